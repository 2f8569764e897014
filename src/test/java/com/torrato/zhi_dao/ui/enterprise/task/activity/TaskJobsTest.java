/*
 * Robolectric tests of enterprise task management, signed in as the admin in @Before against an
 * API server started anew for each test. Helpers build on each other: manager() opens the task
 * manager and waits for its counts, and kind() taps a tile to get that kind's task list. tasks()
 * takes one state tab of that list, and detail() opens the first active task. page() and find()
 * locate tab fragments by their task_state argument or, when a page has none, by position. The
 * seeded tasks are Onboarding (training, active, two courses), Rules exam, Skills check
 * (evaluation) and Survey (an ended questionnaire).
 */
package com.torrato.zhi_dao.ui.enterprise.task.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.tencent.smtt.sdk.WebView;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.zhidao.task.TaskModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.enterprise.task.fragment.EnterpriseExamInfoFragment;
import com.torrato.zhi_dao.ui.enterprise.task.fragment.EnterpriseTaskDetailFragment;
import com.torrato.zhi_dao.ui.enterprise.task.fragment.EnterpriseTaskFragment;
import com.torrato.zhi_dao.ui.enterprise.task.fragment.TrainingCourseFragment;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.call;
import static com.torrato.zhi_dao.TestSupport.choose;
import static com.torrato.zhi_dao.TestSupport.click;
import static com.torrato.zhi_dao.TestSupport.fromMine;
import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static com.torrato.zhi_dao.TestSupport.next;
import static com.torrato.zhi_dao.TestSupport.row;
import static com.torrato.zhi_dao.TestSupport.showsRow;
import static com.torrato.zhi_dao.TestSupport.text;
import static com.torrato.zhi_dao.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    /**
     * Started and signed into before each test and stopped after it, so deletions and saved
     * settings never carry over to another test.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        // Every test starts as the admin; the progress test signs in as Bob and then returns to
        // the admin.
        TestSupport.signIn("13800000001");
    }

    @After
    public void stopServer() throws Exception {
        TestSupport.stopServer(server);
    }

    /** The task manager, its counts loaded. */
    private static EnterpriseTaskManagerActivity manager() throws Exception {
        EnterpriseTaskManagerActivity manager = fromMine(R.id.ll_task_management, EnterpriseTaskManagerActivity.class);
        // Counts come from the server; an empty count text means the manager has not loaded yet.
        idleUntil(() -> !text(manager, R.id.tv_task_train_num).isEmpty(), 5000);
        return manager;
    }

    /** The tasks of one kind (the tile tapped on the task manager), in the tab of this state. */
    private static RecyclerView tasks(EnterpriseTaskListActivity list, int state) throws Exception {
        // State 1 is the tab holding the active tasks and state 2 the tab holding the ended ones,
        // as the listing test shows.
        return page(list, EnterpriseTaskFragment.class, state).getView().findViewById(R.id.rv_enterprise_task);
    }

    /**
     * A new manager is opened for each call, so a test that visits two kinds goes through two
     * managers.
     */
    private static EnterpriseTaskListActivity kind(int tile) throws Exception {
        EnterpriseTaskManagerActivity manager = manager();
        click(manager.findViewById(tile));
        return next(manager, EnterpriseTaskListActivity.class);
    }

    /** The tab page of this kind once its view exists: the one whose task_state is n, or for pages without a state the n-th (from 1). */
    private static Fragment page(AppCompatActivity screen, Class<? extends Fragment> kind, int n) throws Exception {
        // Polls because tab pages create their views only after the activity has loaded.
        idleUntil(() -> find(screen, kind, n) != null, 5000);
        return find(screen, kind, n);
    }

    private static Fragment find(AppCompatActivity screen, Class<? extends Fragment> kind, int n) {
        // seen counts only fragments of the kind that already have views, starting from 1.
        int seen = 0;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Java evaluates ++seen even when task_state is present, so position and state advance
            // together; for two detail pages without a state, the first gets 1 and the second 2.
            // Every matching fragment must have arguments, or getArguments() fails.
            if (kind.isInstance(f) && f.getView() != null && (f.getArguments().getInt("task_state", ++seen) == n)) return f;
        }
        return null;
    }

    private static EnterpriseTaskDetailActivity detail(int tile, String task) throws Exception {
        EnterpriseTaskListActivity list = kind(tile);
        // The task must be the first row of the active tab, which holds for each task this helper
        // opens.
        click(showsRow(tasks(list, 1), 0, R.id.tv_task_name, task));
        EnterpriseTaskDetailActivity detail = next(list, EnterpriseTaskDetailActivity.class);
        // The title is filled once the detail loads; waiting for it keeps later reads from seeing
        // empty fields.
        idleUntil(() -> text(detail, R.id.tv_title).equals(task), 5000);
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static TaskModel serverTask(int type, int state) throws Exception {
        // The first task of page 1 for a type and state; type 1 and state 1 give Onboarding, whose
        // settings the tests save.
        return ((List<TaskModel>) call(bib -> new TaskModel().task_list(type, state, 1, bib))).get(0);
    }

    private static ActivityTrainingSettings settings(EnterpriseTaskListActivity list) throws Exception {
        click(showsRow(tasks(list, 1), 0, R.id.tv_task_name, "Onboarding").findViewById(R.id.iv_operation));
        choose("编辑");
        // The edit screen is started only after the menu choice is handled, so the test polls
        // until a start is pending before taking it with next().
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null, 5000);
        return next(list, ActivityTrainingSettings.class);
    }

    @Test
    public void taskManagerCountsTheTasksOfEachKind() throws Exception {
        EnterpriseTaskManagerActivity manager = manager();
        // The seed has one task of each of the four kinds.
        assertEquals("共1个", text(manager, R.id.tv_task_train_num));
        assertEquals("共1个", text(manager, R.id.tv_task_exam_num));
        assertEquals("共1个", text(manager, R.id.tv_task_evaluate_num));
        assertEquals("共1个", text(manager, R.id.tv_task_questionnaire_num));
    }

    @Test
    public void tasksOfAKindAreListedByState() throws Exception {
        EnterpriseTaskListActivity training = kind(R.id.ll_task_train);
        View onboarding = showsRow(tasks(training, 1), 0, R.id.tv_task_name, "Onboarding");
        assertEquals("共2课程", text(onboarding, R.id.tv_task_num));
        assertEquals("2030-01-01 00:00:00截止", text(onboarding, R.id.tv_end_time));
        // The ended tab of training is empty, so its first row is null.
        assertEquals(null, row(tasks(training, 2), 0));

        EnterpriseTaskListActivity questionnaires = kind(R.id.ll_task_questionnaire);
        showsRow(tasks(questionnaires, 2), 0, R.id.tv_task_name, "Survey");
        // Survey is ended, so it appears only in the state 2 tab.
        assertEquals(null, row(tasks(questionnaires, 1), 0));
    }

    @Test
    public void deletingATaskAfterConfirmingRemovesItFromListAndServer() throws Exception {
        EnterpriseTaskListActivity questionnaires = kind(R.id.ll_task_questionnaire);
        RecyclerView ended = tasks(questionnaires, 2);
        click(showsRow(ended, 0, R.id.tv_task_name, "Survey").findViewById(R.id.iv_operation));
        choose("删除");
        // Choosing delete opens a confirmation dialog; its tv_operation button confirms.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_operation));
        idleUntil(() -> row(ended, 0) == null, 5000);
        assertEquals(null, row(ended, 0));
        // A follow-up read through task_info is used to confirm on the server that the task's data
        // is gone.
        assertEquals(0, ((TaskModel) call(bib -> new TaskModel().task_info(bib))).question_count);
    }

    @Test
    public void antiCheatingSettingsAreSavedOnLeaving() throws Exception {
        EnterpriseTaskListActivity training = kind(R.id.ll_task_train);
        ActivityTrainingSettings settings = settings(training);
        CheckBox on = settings.findViewById(R.id.tv_state);
        // Onboarding starts with anti-cheating off and a count of 0.
        assertFalse(on.isChecked());
        assertEquals("0", text(settings, R.id.tv_num));
        click(on);
        type(settings, R.id.tv_num, "2");
        // There is no save button here; settings are saved when the screen is left, and the toast
        // and finish follow the server's reply.
        settings.onBackPressed();
        idleUntil(settings::isFinishing, 5000);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        TaskModel saved = serverTask(1, 1);
        assertEquals(1, saved.anti_cheating);
        assertEquals(2, saved.cheating_number);
    }

    @Test
    public void taskDetailShowsTheTasksHeader() throws Exception {
        EnterpriseTaskDetailActivity detail = detail(R.id.ll_task_train, "Onboarding");
        assertEquals("Watch the rules", text(detail, R.id.tv_content));
        // Nobody has finished yet, so the count shows 0 of 2 assigned people.
        assertEquals("0/2已完成", text(detail, R.id.tv_done_num));
        assertEquals("共2个课程", text(detail, R.id.tv_question_num));
        assertEquals("2030-01-01 00:00:00截止", text(detail, R.id.tv_deadline));
        assertEquals("2人已指派", text(detail, R.id.tv_send_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_avatar_2).getVisibility());
        // Avatars appear one per assigned person, so with two assigned the second is shown and the
        // third is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_avatar_3).getVisibility());
    }

    @Test
    public void aTrainingTasksCoursesOpenTheirDetailWithinTheTask() throws Exception {
        EnterpriseTaskDetailActivity detail = detail(R.id.ll_task_train, "Onboarding");
        // The course page has no task_state, so n = 1 picks the first such page.
        RecyclerView courses = page(detail, TrainingCourseFragment.class, 1).getView().findViewById(R.id.rv_my_course_list);
        showsRow(courses, 1, R.id.course_name, "Our Product");
        click(showsRow(courses, 0, R.id.course_name, "Company Rules"));
        Intent course = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // The extras carry the course's album id together with this task's and enterprise's ids,
        // so the course opens inside task 1.
        assertEquals(6, course.getIntExtra("ALBUM_ID", 0));
        assertEquals(1, course.getIntExtra("task_id", 0));
        assertEquals(1, course.getIntExtra("ENTERPRISE_ID", 0));
    }

    @Test
    public void anExamTaskShowsItsExamInfo() throws Exception {
        EnterpriseTaskDetailActivity detail = detail(R.id.ll_task_exam, "Rules exam");
        View info = page(detail, EnterpriseExamInfoFragment.class, 1).getView();
        // Exam info loads after the page appears, so the test waits for the total score before
        // reading the other fields.
        idleUntil(() -> text(info, R.id.tv_total_score).equals("100"), 5000);
        assertEquals("30", text(info, R.id.tv_time));
        assertEquals("60", text(info, R.id.tv_pass_score));
        assertEquals("单选5; 多选3; 判断2;", text(info, R.id.tv_question_type));
        assertEquals("发布时间：2023-12-25 09:00:00", text(info, R.id.tv_release_time));
    }

    @Test
    public void aTasksDataPagesLoadTheServersPages() throws Exception {
        EnterpriseTaskDetailActivity detail = detail(R.id.ll_task_exam, "Rules exam");
        WebView data = page(detail, EnterpriseTaskDetailFragment.class, 1).getView().findViewById(R.id.wv_task_detail);
        // Both data pages lack task_state, so 1 and 2 are their positions; each loads a server
        // page for the exam task, whose id is 2.
        assertTrue(data.getUrl(), data.getUrl().endsWith("/api/enttask/show_member.html?id=2"));
        WebView results = page(detail, EnterpriseTaskDetailFragment.class, 2).getView().findViewById(R.id.wv_task_detail);
        assertTrue(results.getUrl(), results.getUrl().endsWith("/api/enttask/exam_total.html?id=2"));
    }

    @Test
    public void thePeopleOfATaskShowTheirProgress() throws Exception {
        TestSupport.signIn("13800000002");
        // Bob's token from the sign-in authorizes a direct request that records a score of 80 for
        // task 4; the evaluation below then shows him as done.
        String exam = "http://127.0.0.1:" + server.port() + "/assess/exam?kind=task&id=4&scores=80&Authorization=" + DatasStore.getCurMember().token;
        assertEquals(200, ((HttpURLConnection) new URL(exam).openConnection()).getResponseCode());
        TestSupport.signIn("13800000001");
        EnterpriseTaskDetailActivity detail = detail(R.id.ll_task_train, "Onboarding");
        click(detail.findViewById(R.id.tv_over_num));
        EnterpriseTaskPersonActivity people = next(detail, EnterpriseTaskPersonActivity.class);
        RecyclerView list = people.findViewById(R.id.rv_enterprise_notice);
        View bob = showsRow(list, 0, R.id.tv_name, "Bob");
        assertEquals("Sales", text(bob, R.id.tv_department));
        // Bob has not finished Onboarding's courses, so he shows 0%.
        assertEquals("0%", text(bob, R.id.tv_progress));
        showsRow(list, 1, R.id.tv_name, "Dave");

        EnterpriseTaskDetailActivity evaluation = detail(R.id.ll_task_evaluate, "Skills check");
        click(evaluation.findViewById(R.id.tv_over_num));
        RecyclerView submitted = next(evaluation, EnterpriseTaskPersonActivity.class).findViewById(R.id.rv_enterprise_notice);
        assertEquals("已完成", text(showsRow(submitted, 0, R.id.tv_name, "Bob"), R.id.tv_state));
        // The done date is today, since the submission happened earlier in this test; it is
        // formatted with the same pattern the row shows.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(row(submitted, 0), R.id.tv_num));
    }

    @Test
    public void settingsStayOpenUntilTheCountIsValidAndOnlyTrainingTasksHaveThem() throws Exception {
        EnterpriseTaskListActivity training = kind(R.id.ll_task_train);
        ActivityTrainingSettings settings = settings(training);
        type(settings, R.id.tv_num, "");
        settings.onBackPressed();
        // An empty count is refused with a toast, and the screen stays open.
        assertEquals("请设置次数", ShadowToast.getTextOfLatestToast());
        type(settings, R.id.tv_num, "4");
        settings.onBackPressed();
        // Counts above 3 are refused; 4 keeps the screen open.
        assertEquals("设置最大次数不大于3次", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
        type(settings, R.id.tv_num, "0");
        settings.onBackPressed();
        // With anti-cheating left off, a count of 0 is accepted and the screen closes.
        assertTrue(settings.isFinishing());
        // The switch was never turned on, so the server still has anti-cheating off.
        assertEquals(0, serverTask(1, 1).anti_cheating);

        EnterpriseTaskListActivity questionnaires = kind(R.id.ll_task_questionnaire);
        click(showsRow(tasks(questionnaires, 2), 0, R.id.tv_task_name, "Survey").findViewById(R.id.iv_operation));
        ArrayList<View> edit = new ArrayList<>();
        // The dialog's view tree is searched by text; finding no edit entry shows that a
        // questionnaire's menu offers no settings.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(edit, "编辑", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, edit.size());
    }
}
