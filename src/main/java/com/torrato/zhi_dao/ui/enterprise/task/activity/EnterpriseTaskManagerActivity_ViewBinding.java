/*
 * Butter Knife binding for the task manager screen. It finds four count labels and four category
 * rows and assigns them to the activity. Each row also gets a debounced click listener that
 * forwards to onViewClicked. The row views are kept in fields of this binding so unbind can detach
 * those listeners after clearing the activity's fields.
 */
package com.torrato.zhi_dao.ui.enterprise.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class EnterpriseTaskManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private EnterpriseTaskManagerActivity target;

  /**
   * These four fields are kept only so unbind can remove the listeners installed below.
   */
  private View trainClickView;
  private View examClickView;
  private View evaluateClickView;
  private View questionnaireClickView;

  @UiThread
  public EnterpriseTaskManagerActivity_ViewBinding(EnterpriseTaskManagerActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseTaskManagerActivity_ViewBinding(final EnterpriseTaskManagerActivity target,
      View source) {
    // target is final because the anonymous listeners below capture it.
    this.target = target;

    target.tvTaskTrainNum = Utils.findRequiredViewAsType(source, R.id.tv_task_train_num, "field 'tvTaskTrainNum'", TextView.class);
    // One local is reused for all four rows. Each row is first found as a plain View so the same
    // reference can be cast into the activity field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_task_train, "field 'llTaskTrain' and method 'onViewClicked'");
    target.llTaskTrain = Utils.castView(view, R.id.ll_task_train, "field 'llTaskTrain'", LinearLayout.class);
    trainClickView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap opens one list
    // screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exam, evaluate and questionnaire rows repeat the same find, cast, store and listen
    // sequence as the train row.
    target.tvTaskExamNum = Utils.findRequiredViewAsType(source, R.id.tv_task_exam_num, "field 'tvTaskExamNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_task_exam, "field 'llTaskExam' and method 'onViewClicked'");
    target.llTaskExam = Utils.castView(view, R.id.ll_task_exam, "field 'llTaskExam'", LinearLayout.class);
    examClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTaskEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_task_evaluate_num, "field 'tvTaskEvaluateNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_task_evaluate, "field 'llTaskEvaluate' and method 'onViewClicked'");
    target.llTaskEvaluate = Utils.castView(view, R.id.ll_task_evaluate, "field 'llTaskEvaluate'", LinearLayout.class);
    evaluateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTaskQuestionnaireNum = Utils.findRequiredViewAsType(source, R.id.tv_task_questionnaire_num, "field 'tvTaskQuestionnaireNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_task_questionnaire, "field 'llTaskQuestionnaire' and method 'onViewClicked'");
    target.llTaskQuestionnaire = Utils.castView(view, R.id.ll_task_questionnaire, "field 'llTaskQuestionnaire'", LinearLayout.class);
    questionnaireClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseTaskManagerActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskTrainNum = null;
    target.llTaskTrain = null;
    target.tvTaskExamNum = null;
    target.llTaskExam = null;
    target.tvTaskEvaluateNum = null;
    target.llTaskEvaluate = null;
    target.tvTaskQuestionnaireNum = null;
    target.llTaskQuestionnaire = null;

    // Removing the listeners stops the rows from keeping the activity reachable through the
    // captured target.
    trainClickView.setOnClickListener(null);
    trainClickView = null;
    examClickView.setOnClickListener(null);
    examClickView = null;
    evaluateClickView.setOnClickListener(null);
    evaluateClickView = null;
    questionnaireClickView.setOnClickListener(null);
    questionnaireClickView = null;
  }
}
