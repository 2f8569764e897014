/*
 * Picks the count label for a task from its numeric type: training tasks count courses, and exam,
 * evaluation and questionnaire tasks count questions.
 */
package com.torrato.zhi_dao.ui.enterprise.task;

import android.widget.TextView;

import com.torrato.zhi_dao.model.zhidao.task.TaskModel;

public class TaskHelper {
    public static final int TASK_TRAIN = 1;
    public static final int TASK_EXAM = 2;
    public static final int TASK_EVALUATE = 3;
    public static final int TASK_QUESTIONNAIRE = 4;

    /**
     * Type 1 shows "共N课程" and types 2 to 4 show "共N题目"; for any other type the view's text is left
     * unchanged.
     */
    public static void setTaskNum(TextView view, TaskModel model) {
        switch (model.type) {
            case TASK_TRAIN:
                view.setText("共" + model.total_count + "课程");
                break;
            case TASK_EXAM:
            case TASK_EVALUATE:
            case TASK_QUESTIONNAIRE:
                view.setText("共" + model.total_count + "题目");
                break;
        }
    }
}
