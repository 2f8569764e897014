/*
 * Exercises the workplace-college tab of the main screen and the screens reached from it, under
 * Robolectric and against a fresh API server for each test. The workplace helper signs in and
 * opens the tab. Every click goes through the local click helper, which pauses briefly afterwards.
 * Each screen a click starts is read from the shadow's recorded Intent and built by open, which
 * waits for a text that shows its data has arrived. rowWithText and find locate list rows by their
 * visible text, so tests do not depend on row order. Phone 13800000002 is bound to an enterprise
 * with tasks and groups; 13800000003 is not bound.
 */
package com.torrato.zhi_dao.ui.workplace_college;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.workplace.MyEnterpriseInfo;
import com.torrato.zhi_dao.ui.MainActivity;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityApplyBindEnterprise;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityCompanyFreeCourse;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityCompanyVipCourse;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityEvaluationTask;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityTrainingDetails;

import foundation.base.activity.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.texts;
import static com.torrato.zhi_dao.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workplace-college tab's jobs, each from the tab of the main screen, against the API server. */
@RunWith(RobolectricTestRunner.class)
public class WorkplaceJobsTest {
    /**
     * Replaced in setUp before every test and stopped in tearDown.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    @Test
    public void workplaceTabShowsEnterpriseCountersBannerAndCompanyCourses() throws Exception {
        Activity main = workplace("13800000002");
        // The swipe-refresh root of the tab; its texts include the VIP section heading checked at
        // the end.
        View tab = main.findViewById(R.id.swipeRefreshLayout);
        // tv_name holds the enterprise name, the same field that workplace waits on.
        assertEquals("Acme Co", text(main, R.id.tv_name));
        assertEquals("Sales", text(main, R.id.tv_department_name));
        assertEquals("3个待完成", text(main, R.id.tv_task));
        assertEquals("1个群组", text(main, R.id.tv_group));
        assertTrue(texts(main.findViewById(R.id.company_vip_view)).contains("Advanced Sales"));
        assertTrue(texts(main.findViewById(R.id.company_free_view)).contains("Company Rules"));

        // The banner's first child is its ViewPager; clicking the pager's first page opens course
        // details for album 6 in enterprise 1.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        click(banner.getChildAt(0));
        assertCourse(shadowOf(main).getNextStartedActivity(), 6, 1);
        // row needs position 0 already bound; otherwise findViewHolderForAdapterPosition returns
        // null and reading its itemView throws.
        click(row(main.findViewById(R.id.company_vip_view).findViewById(R.id.mediaRecycleView), 0));
        assertCourse(shadowOf(main).getNextStartedActivity(), 7, 1);
        assertTrue(texts(tab).contains("企业VIP课程"));
    }

    @Test
    public void searchWithinTheEnterpriseFindsItsCourses() throws Exception {
        Activity main = workplace("13800000002");
        click(main.findViewById(R.id.iv_search));
        // The search screen is treated as ready once "Sales" is shown, before the query is typed.
        Activity search = open(shadowOf(main).getNextStartedActivity(), "Sales");
        ((TextView) search.findViewById(R.id.content)).setText("Sales");
        click(search.findViewById(R.id.tv_go_search));
        // waitText already asserts, so the following line repeats the check on the whole decor
        // view.
        waitText(search, "Advanced Sales");
        assertTrue(texts(search.getWindow().getDecorView()).contains("Advanced Sales"));
    }

    @Test
    public void applyToJoinAnEnterprise() throws Exception {
        Activity main = workplace("13800000003");
        click(main.findViewById(R.id.tv_binding_company));
        // The bind screen counts as loaded once it shows the signed-in phone number.
        Activity bind = open(shadowOf(main).getNextStartedActivity(), "13800000003");
        ((TextView) bind.findViewById(R.id.et_enterprise_id)).setText("ENT001");
        click(bind.findViewById(R.id.layout_choice_sex));
        // The sex dialog's T_1 option fills the field with "男".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.T_1));
        assertEquals("男", text(bind, R.id.et_choice_sex));
        click(bind.findViewById(R.id.tv_submit_application));
        // A successful application closes the bind screen; after that come the toast and the
        // pending-review text on the tab.
        TestSupport.idleUntil(bind::isFinishing, 5000);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        waitText(main, "绑定申请审核中...");
        // apply_status reads 1 after applying, against 0 after a refused application and 2 after
        // registering an enterprise.
        assertEquals(1, ((MyEnterpriseInfo) TestSupport.call(bib -> new MemberModel().enterprise_info(bib))).apply_status);
    }

    @Test
    public void registerANewEnterprise() throws Exception {
        Activity main = workplace("13800000003");
        click(main.findViewById(R.id.tv_binding_company));
        Activity bind = open(shadowOf(main).getNextStartedActivity(), "13800000003");
        click(bind.findViewById(R.id.tv_registered_enterprise));
        Activity form = open(shadowOf(bind).getNextStartedActivity(), "注册企业");
        ((TextView) form.findViewById(R.id.et_enterprise_name)).setText("Carol Ltd");
        ((TextView) form.findViewById(R.id.et_enterprise_abbreviation_name)).setText("Carol");
        click(form.findViewById(R.id.layout_choice_industry));
        // The industry dialog and its list appear asynchronously, so the test waits for both
        // before it reads the list.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null, 5000);
        ListView industries = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Row 1 is picked, and the form shows it as "Retail".
        industries.performItemClick(industries.getChildAt(1), 1, 1);
        assertEquals("Retail", text(form, R.id.et_choice_industry));
        ((TextView) form.findViewById(R.id.et_name)).setText("Carol");
        ((TextView) form.findViewById(R.id.et_phone_num)).setText("13800000003");
        click(form.findViewById(R.id.btn_verify_code));
        // The code button stops being clickable once the code request has gone out, which is the
        // only sign the test waits for.
        TestSupport.idleUntil(() -> !form.findViewById(R.id.btn_verify_code).isClickable(), 5000);
        ((TextView) form.findViewById(R.id.ed_login_code)).setText(ApiServer.codeFor("13800000003"));
        click(form.findViewById(R.id.tv_submit_application));
        TestSupport.idleUntil(form::isFinishing, 5000);
        // After registering, the tab shows the new enterprise's name, and the member's info
        // reports apply_status 2 with that name.
        waitText(main, "Carol Ltd");
        MyEnterpriseInfo info = (MyEnterpriseInfo) TestSupport.call(bib -> new MemberModel().enterprise_info(bib));
        assertEquals(2, info.apply_status);
        assertEquals("Carol Ltd", info.enterprise.name);
    }

    @Test
    public void myTasksByTabAndStatusFilter() throws Exception {
        Activity main = workplace("13800000002");
        click(main.findViewById(R.id.layout_task));
        // The task screen counts as loaded once "Rules exam" shows.
        Activity tasks = open(shadowOf(main).getNextStartedActivity(), "Rules exam");
        ViewPager pager = tasks.findViewById(R.id.view_pager);
        // Page 0 of the pager lists all three of this member's tasks.
        waitText(TestSupport.page(pager, 0), "Survey");
        assertTrue(texts(TestSupport.page(pager, 0)).containsAll(java.util.Arrays.asList("Onboarding", "Rules exam", "Survey")));
        TestSupport.idleWhileLoading();
        // The right text view opens a status-filter dialog; picking "已过期" reloads the list and
        // becomes the right text.
        click(((BaseActivity) tasks).getRightTextView());
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已过期"));
        // Onboarding leaving the list marks the filtered reload: Survey stays and Rules exam is
        // gone.
        TestSupport.idleUntil(() -> !texts(pager).contains("Onboarding"), 5000);
        assertEquals("已过期", ((BaseActivity) tasks).getRightTextView().getText().toString());
        assertTrue(texts(pager).contains("Survey"));
        assertFalse(texts(pager).contains("Rules exam"));
    }

    @Test
    public void openATrainingTaskAndItsTeamMembers() throws Exception {
        TestSupport.signIn("13800000002");
        // Saves progress on album 6 lesson 601 before the task screen loads, so the training's
        // Company Rules row is expected to show "已学50%".
        TestSupport.call(bib -> new MemberModel().save_progress(6, 601, 1, 300, 1, bib));
        Activity tasks = myTasks();
        click(rowWithText(tasks, "Onboarding"));
        Activity training = open(shadowOf(tasks).getNextStartedActivity(), "Company Rules");
        assertEquals("Onboarding", text(training, R.id.tv_title));
        // The task's own progress stays "0%" while one of its courses is half learned.
        assertEquals("0%", text(training, R.id.iv_progress));
        assertEquals("2人正在学习", text(training, R.id.tv_learn_num));
        assertTrue(texts(rowWithText(training, "Company Rules")).contains("已学50%"));
        click(rowWithText(training, "Company Rules"));
        assertCourse(shadowOf(training).getNextStartedActivity(), 6, 1);
        // tv_finish_num opens the team screen, ready once "Dave" shows, where Bob is still "未完成".
        click(training.findViewById(R.id.tv_finish_num));
        Activity team = open(shadowOf(training).getNextStartedActivity(), "Dave");
        assertTrue(texts(team.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Bob", "未完成")));
    }

    @Test
    public void openAnExamTaskItsRelatedTrainingAndTheExam() throws Exception {
        Activity tasks = myTasks();
        click(rowWithText(tasks, "Rules exam"));
        Activity exam = open(shadowOf(tasks).getNextStartedActivity(), "Ten questions");
        assertEquals("考试详情", exam.getTitle().toString());
        assertEquals("共10道题", text(exam, R.id.tv_course_count));
        assertEquals("30", text(exam, R.id.tv_time));
        assertEquals("60", text(exam, R.id.tv_pass_score));
        // The related training row opens ActivityTrainingDetails for task 1.
        click(rowWithText(exam, "Onboarding"));
        Intent training = shadowOf(exam).getNextStartedActivity();
        assertEquals(ActivityTrainingDetails.class.getName(), training.getComponent().getClassName());
        assertEquals(1, training.getIntExtra("task_id", 0));
        // tv_start opens the web view at the exam URL for task 2, the exam task itself.
        click(exam.findViewById(R.id.tv_start));
        Intent web = shadowOf(exam).getNextStartedActivity();
        assertEquals(TbsWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("URL").contains("/assess/exam?kind=task&id=2"));
    }

    @Test
    public void myGroupsAGroupsTasksRecommendationsAndMembers() throws Exception {
        Activity main = workplace("13800000002");
        click(main.findViewById(R.id.layout_group));
        Activity groups = open(shadowOf(main).getNextStartedActivity(), "New hires");
        click(rowWithText(groups, "New hires"));
        Activity group = open(shadowOf(groups).getNextStartedActivity(), "First month");
        ViewPager pager = group.findViewById(R.id.view_pager);
        // The group's pages load separately: Company Rules on page 1 and Onboarding on page 0, so
        // the test waits for each.
        waitText(pager, "Company Rules");
        assertEquals("共2人", text(group, R.id.tv_learn_num));
        waitText(pager, "Onboarding");
        assertTrue(texts(TestSupport.page(pager, 0)).contains("Onboarding"));
        click(rowWithText(TestSupport.page(pager, 1), "Company Rules"));
        assertCourse(shadowOf(group).getNextStartedActivity(), 6, 1);
        // ll_more opens the member list, which shows names and department names.
        click(group.findViewById(R.id.ll_more));
        Activity members = open(shadowOf(group).getNextStartedActivity(), "Dave");
        assertTrue(texts(members.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Bob", "Sales", "Support")));
    }

    @Test
    public void browseTheKnowledgeBase() throws Exception {
        Activity main = workplace("13800000002");
        click(main.findViewById(R.id.layout_knowledge_base));
        // The knowledge base first lists its top categories; tapping Skills goes one level down.
        Activity kb = open(shadowOf(main).getNextStartedActivity(), "Skills");
        click(rowWithText(kb, "Skills"));
        waitText(kb, "Office");
        RecyclerView crumbs = kb.findViewById(R.id.rv_knowledge_title);
        // One step down gives two crumbs, and tapping the first crumb returns to the top with one
        // crumb and Management listed again.
        assertEquals(2, crumbs.getAdapter().getItemCount());
        assertTrue(texts(kb.findViewById(R.id.rv_knowledge_list)).contains("Advanced Sales"));
        click(rowWithText(kb, "Advanced Sales"));
        assertCourse(shadowOf(kb).getNextStartedActivity(), 7, 1);
        click(row(crumbs, 0));
        waitText(kb, "Management");
        assertEquals(1, crumbs.getAdapter().getItemCount());
    }

    @Test
    public void fullCompanyVipAndFreeCourseLists() throws Exception {
        Activity main = workplace("13800000002");
        // Each section's moreLayout opens its full list; the VIP list leaves out the free course
        // and the free list leaves out the VIP course.
        click(main.findViewById(R.id.company_vip_view).findViewById(R.id.moreLayout));
        Intent vipIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityCompanyVipCourse.class.getName(), vipIntent.getComponent().getClassName());
        Activity vip = open(vipIntent, "Advanced Sales");
        assertFalse(texts(vip.getWindow().getDecorView()).contains("Company Rules"));
        click(rowWithText(vip, "Advanced Sales"));
        assertCourse(shadowOf(vip).getNextStartedActivity(), 7, 1);
        click(main.findViewById(R.id.company_free_view).findViewById(R.id.moreLayout));
        Intent freeIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityCompanyFreeCourse.class.getName(), freeIntent.getComponent().getClassName());
        Activity free = open(freeIntent, "Our Product");
        assertTrue(texts(free.getWindow().getDecorView()).contains("Company Rules"));
        assertFalse(texts(free.getWindow().getDecorView()).contains("Advanced Sales"));
    }

    @Test
    public void recommendedSurveyPopupOnTheMainScreenOpensTheExam() throws Exception {
        TestSupport.signIn("13800000002");
        // No tab is clicked: the recommendation popup comes from the main screen itself.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // popup() is polled because the dialog only shows after the recommendation loads.
        TestSupport.idleUntil(() -> popup() != null, 5000);
        Dialog popup = popup();
        assertEquals("Rules exam", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        click(popup.findViewById(R.id.tv_go));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(TbsWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Rules exam", web.getStringExtra("TITLE"));
        // Going to the exam also dismisses the popup.
        assertFalse(popup.isShowing());
    }

    // ---- rules, branches and error paths

    @Test
    public void unboundUserIsSentToBindingAndSeesNoCompanyCourses() throws Exception {
        Activity main = workplace("13800000003");
        // An unbound member gets the not-bound text, and the company VIP section is GONE.
        assertEquals("您还未绑定企业哦！", text(main, R.id.tv_company_name));
        assertEquals(View.GONE, main.findViewById(R.id.company_vip_view).getVisibility());
        // Each of the four entries sends an unbound member to the binding screen instead of its
        // own screen.
        for (int id : new int[]{R.id.iv_search, R.id.layout_task, R.id.layout_group, R.id.layout_knowledge_base}) {
            click(main.findViewById(id));
            assertEquals(ActivityApplyBindEnterprise.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bindingFormChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        TestSupport.signIn("13800000003");
        Activity bind = Robolectric.buildActivity(ActivityApplyBindEnterprise.class).setup().get();
        // With no enterprise ID the ID check fires first; the phone check only runs once an ID is
        // present.
        click(bind.findViewById(R.id.tv_submit_application));
        assertEquals(bind.getString(R.string.enterprise_id_null), ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.et_enterprise_id)).setText("NOPE");
        ((TextView) bind.findViewById(R.id.et_phone_num)).setText("1380000");
        click(bind.findViewById(R.id.tv_submit_application));
        assertEquals(bind.getString(R.string.mobile_style_false), ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.et_phone_num)).setText("13800000003");
        click(bind.findViewById(R.id.tv_submit_application));
        // The server's refusal arrives later as a toast; the screen stays open and apply_status
        // stays 0.
        TestSupport.idleUntil(() -> "企业码不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("企业码不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        assertEquals(0, ((MyEnterpriseInfo) TestSupport.call(bib -> new MemberModel().enterprise_info(bib))).apply_status);
    }

    @Test
    public void registerFormChecksItsFieldsBeforeAnyRequest() throws Exception {
        TestSupport.signIn("13800000003");
        Activity form = Robolectric.buildActivity(com.torrato.zhi_dao.ui.workplace_college.activity.ActivityRegisteredEnterprise.class).setup().get();
        // An empty enterprise name is the first field checked.
        click(form.findViewById(R.id.tv_submit_application));
        assertEquals(form.getString(R.string.enterprise_name_null), ShadowToast.getTextOfLatestToast());
        // The code button with no phone shows the format toast and keeps its get_code label, so no
        // request was made.
        click(form.findViewById(R.id.btn_verify_code));
        assertEquals(form.getString(R.string.mobile_style_false), ShadowToast.getTextOfLatestToast());
        assertEquals(form.getString(R.string.get_code), text(form, R.id.btn_verify_code));
    }

    @Test
    public void evaluationTaskOpensItsPageWithoutBarAndAFailedTrainingLoadCloses() throws Exception {
        Activity host = myTasks();
        ViewPager pager = host.findViewById(R.id.view_pager);
        // Page 3 of the task pager holds the evaluation task.
        pager.setCurrentItem(3);
        waitText(TestSupport.page(pager, 3), "Skills check");
        click(rowWithText(TestSupport.page(pager, 3), "Skills check"));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityEvaluationTask.class.getName(), started.getComponent().getClassName());
        Activity evaluation = open(started, "Rate your skills");
        assertEquals("测评详情", evaluation.getTitle().toString());
        click(evaluation.findViewById(R.id.tv_start));
        // getBooleanExtra defaults to true here, so only an explicit WITH_BAR false passes.
        assertFalse(shadowOf(evaluation).getNextStartedActivity().getBooleanExtra("WITH_BAR", true));
        // Task 99 does not exist on the server, so the training screen shows "任务不存在" and closes
        // itself.
        ActivityTrainingDetails.start(host, 99);
        Activity training = Robolectric.buildActivity(ActivityTrainingDetails.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestSupport.idleUntil(training::isFinishing, 5000);
        assertEquals("任务不存在", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers

    /** Signs in, starts the main screen and opens the workplace tab once it has loaded. */
    private static Activity workplace(String phone) throws Exception {
        TestSupport.signIn(phone);
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // tabRL1 is the workplace tab.
        click(main.findViewById(R.id.tabRL1));
        // The tab's load counts as done once tv_name holds any text.
        TestSupport.idleUntil(() -> !"".equals(text(main, R.id.tv_name)), 5000);
        // The condition is never true, so this idles the whole 300 as a settling pause for the
        // tab's other requests.
        TestSupport.idleUntil(() -> false, 300);
        return main;
    }

    private static Activity myTasks() throws Exception {
        // Always opens the task list of member 13800000002, ready once "Rules exam" shows.
        Activity main = workplace("13800000002");
        click(main.findViewById(R.id.layout_task));
        return open(shadowOf(main).getNextStartedActivity(), "Rules exam");
    }

    /** The course detail screen was started for this album with this enterprise. */
    private static void assertCourse(Intent intent, int albumId, int enterpriseId) {
        assertEquals(CourseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing extra fails against any nonzero expected id.
        assertEquals(albumId, intent.getIntExtra("ALBUM_ID", 0));
        assertEquals(enterpriseId, intent.getIntExtra("ENTERPRISE_ID", 0));
    }

    private static Dialog popup() {
        // Looks through every dialog shown so far for one still showing and holding tv_go; returns
        // null if there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_go) != null) return d;
        }
        return null;
    }

    private static Activity open(Intent intent, String loaded) throws Exception {
        assertNotNull(intent);
        // Loads the class the Intent names; asSubclass throws ClassCastException if it is not an
        // Activity.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(c, intent).setup().get();
        waitText(activity, loaded);
        return activity;
    }

    private static void waitText(Activity activity, String text) throws InterruptedException {
        waitText(activity.getWindow().getDecorView(), text);
    }

    private static void waitText(View root, String text) throws InterruptedException {
        // Waits for the text, then asserts it, with a message that lists every text found.
        TestSupport.idleUntil(() -> texts(root).contains(text), 5000);
        assertTrue(text + " in " + texts(root), texts(root).contains(text));
    }

    /** Clicks and lets the click's debounce pass. */
    private static void click(View view) throws InterruptedException {
        // A null view fails here instead of throwing inside performClick.
        assertNotNull(view);
        view.performClick();
        // The condition is never true, so this idles the full 50 so that the next click is not
        // swallowed.
        TestSupport.idleUntil(() -> false, 50);
    }

    private static View row(View list, int position) {
        // Throws if list is not a RecyclerView or the position has no bound holder.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list row, in any list under root, that shows this text. */
    private static View rowWithText(Activity activity, String text) {
        return rowWithText(activity.getWindow().getDecorView(), text);
    }

    private static View rowWithText(View root, String text) {
        // Climbs from the matching TextView to the direct child of a RecyclerView; gives null when
        // no visible text matches or no RecyclerView lies above it.
        View v = find(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String text) {
        // Depth-first search that returns the first shown TextView whose whole text equals the
        // given text, so hidden views are skipped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
