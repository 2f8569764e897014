/*
 * Covers group management for the enterprise admin (13800000001) against a local ApiServer started
 * before each test. groups opens the group list from the Mine tab, detail opens the first group,
 * New hires, and page waits for a tab fragment of a given class on the detail screen. removeRow
 * opens a row's menu, picks an entry and confirms it in the dialog that follows. Each flow is
 * checked both on screen and through direct model calls to the server, such as serverGroups. The
 * last tests cover refused input and a non-admin user.
 */
package com.torrato.zhi_dao.ui.enterprise.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseMyGroup;
import com.torrato.zhi_dao.model.zhidao.EnterpriseNoticeModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.MainActivity;
import com.torrato.zhi_dao.ui.enterprise.EnterpriseDepartmentUserListActivity;
import com.torrato.zhi_dao.ui.enterprise.group.fragment.GroupManageRecommendedLearningFragment;
import com.torrato.zhi_dao.ui.enterprise.group.fragment.ManageGroupTaskFragment;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityTrainingDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.backTo;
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
public class GroupJobsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        TestSupport.signIn("13800000001");
    }

    @After
    public void stopServer() throws Exception {
        TestSupport.stopServer(server);
    }

    /**
     * Each call opens a new group management screen from the Mine tab.
     */
    private static ActivityGroupManage groups() throws Exception {
        return fromMine(R.id.ll_group_management, ActivityGroupManage.class);
    }

    /**
     * Several of these screens use the same list id, so one helper serves the group list, the
     * member list and the group picker.
     */
    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv_my_course_list);
    }

    /** The titles of the enterprise's groups that the server holds. */
    @SuppressWarnings("unchecked")
    private static String serverGroups() throws Exception {
        StringBuilder out = new StringBuilder();
        // Each group becomes title:member count plus a space, for example "New hires:2 Sales
        // team:3" after a three-member group is added.
        for (EnterpriseMyGroup g : (List<EnterpriseMyGroup>) call(bib -> new MemberModel().group_manage(bib))) {
            out.append(g.title).append(':').append(g.employee_count).append(' ');
        }
        return out.toString().trim();
    }

    /** The list of the tab page of this kind on a screen with tabs. */
    private static RecyclerView page(AppCompatActivity screen, Class<? extends Fragment> kind) throws Exception {
        // The tab fragment creates its view after the detail screen is set up, so this waits up to
        // 5000 ms before reading its list.
        idleUntil(() -> tab(screen, kind) != null, 5000);
        return tab(screen, kind).getView().findViewById(R.id.rv_my_course_list);
    }

    private static Fragment tab(AppCompatActivity screen, Class<? extends Fragment> kind) {
        // The first fragment of the class that already has a view is taken; each kind here has
        // only one page, so no further argument is needed to tell them apart.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (kind.isInstance(f) && f.getView() != null) return f;
        return null;
    }

    private static ActivityGroupManageDetail detail() throws Exception {
        ActivityGroupManage screen = groups();
        click(showsRow(list(screen), 0, R.id.tv_title, "New hires"));
        return next(screen, ActivityGroupManageDetail.class);
    }

    /** Opens the menu of a row, picks this entry and confirms it in the dialog that follows. */
    private static void removeRow(View row, String entry) {
        click(row.findViewById(R.id.iv_operation));
        choose(entry);
        // The confirming tap goes to tv_operation in the dialog shown most recently, which is the
        // confirmation that choose opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_operation));
    }

    @Test
    public void groupListShowsEachGroupWithItsMemberCount() throws Exception {
        RecyclerView list = list(groups());
        showsRow(list, 0, R.id.tv_title, "New hires");
        assertEquals("First month", text(row(list, 0), R.id.tv_description));
        assertEquals("成员：2人", text(row(list, 0), R.id.tv_employee_count));
    }

    @Test
    public void creatingAGroupWithPickedEmployeesAddsItToTheList() throws Exception {
        ActivityGroupManage screen = groups();
        // The eject button opens a dialog; its iv_grant_vip_code entry is the one that starts
        // ActivityAddGroup here.
        click(screen.findViewById(R.id.iv_dialog_eject));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_grant_vip_code));
        ActivityAddGroup add = next(screen, ActivityAddGroup.class);
        type(add, R.id.tv_group_name, "Sales team");
        type(add, R.id.tv_group_decs, "Q3 push");
        click(add.findViewById(R.id.ll_group_member));
        EnterpriseDepartmentUserListActivity picker = next(add, EnterpriseDepartmentUserListActivity.class);
        showsRow(picker.findViewById(R.id.rv_list), 0, R.id.tv_title, "Head Office");
        // Selecting everything and confirming picks all three employees, and backTo delivers the
        // picker's result to the add screen.
        click(picker.findViewById(R.id.tv_select_all));
        click(picker.findViewById(R.id.tv_sure));
        backTo(add, picker);
        assertEquals("3人", text(add, R.id.tv_receiver_num));
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_free_avatar).getVisibility());

        click(add.findViewById(R.id.tv_add));
        // The add screen finishes only after the server accepts the group, so the server check
        // follows this wait.
        idleUntil(add::isFinishing, 5000);
        assertEquals("New hires:2 Sales team:3", serverGroups());
        showsRow(list(screen), 1, R.id.tv_title, "Sales team");
    }

    @Test
    public void editingAGroupsNameAndDescriptionShowsInTheList() throws Exception {
        ActivityGroupManage screen = groups();
        click(showsRow(list(screen), 0, R.id.tv_title, "New hires").findViewById(R.id.iv_operation));
        choose("编辑");
        ActivityEditGroup edit = next(screen, ActivityEditGroup.class);
        assertEquals("New hires", text(edit, R.id.tv_group_name));
        type(edit, R.id.tv_group_name, "Newcomers");
        type(edit, R.id.tv_group_decs, "Month one");
        click(edit.findViewById(R.id.tv_add));
        idleUntil(edit::isFinishing, 5000);
        showsRow(list(screen), 0, R.id.tv_title, "Newcomers");
        assertEquals("Month one", text(row(list(screen), 0), R.id.tv_description));
        assertEquals("Newcomers:2", serverGroups());
    }

    @Test
    public void deletingAGroupAfterConfirmingRemovesItFromListAndServer() throws Exception {
        RecyclerView list = list(groups());
        removeRow(showsRow(list, 0, R.id.tv_title, "New hires"), "删除");
        // Accepts either an empty adapter or a list without a first row.
        idleUntil(() -> list.getAdapter().getItemCount() == 0 || row(list, 0) == null, 5000);
        assertEquals("", serverGroups());
        assertEquals(null, row(list, 0));
    }

    @Test
    public void groupDetailShowsTheGroupAndItsMembers() throws Exception {
        ActivityGroupManageDetail detail = detail();
        idleUntil(() -> text(detail, R.id.tv_title).equals("New hires"), 5000);
        assertEquals("First month", text(detail, R.id.tv_desc));
        assertEquals("共2人", text(detail, R.id.tv_learn_num));
        assertEquals("Bob", text(detail, R.id.tv_avatar1));
        assertEquals("Dave", text(detail, R.id.tv_avatar2));
        // With two members only the first two avatar slots are filled; the third slot is
        // invisible.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.ll_member3).getVisibility());
    }

    @Test
    public void groupMembersAreAddedFromThePickerAndRemovedFromTheirMenu() throws Exception {
        ActivityGroupManageDetail detail = detail();
        idleUntil(() -> text(detail, R.id.tv_learn_num).equals("共2人"), 5000);
        click(detail.findViewById(R.id.ll_more));
        ActivityEnterpriseGroupMembers members = next(detail, ActivityEnterpriseGroupMembers.class);
        RecyclerView list = list(members);
        showsRow(list, 1, R.id.tv_name, "Dave");
        // The title bar's right text opens the employee picker to add members.
        click(members.getRightTextView());
        EnterpriseDepartmentUserListActivity picker = next(members, EnterpriseDepartmentUserListActivity.class);
        showsRow(picker.findViewById(R.id.rv_list), 0, R.id.tv_title, "Head Office");
        click(picker.findViewById(R.id.tv_select_all));
        click(picker.findViewById(R.id.tv_sure));
        backTo(members, picker);
        showsRow(list, 2, R.id.tv_name, "Alice");
        // The detail screen opened earlier must refresh its count from 共2人 to 共3人 once Alice
        // joins.
        idleUntil(() -> text(detail, R.id.tv_learn_num).equals("共3人"), 5000);
        assertEquals("共3人", text(detail, R.id.tv_learn_num));

        // Removing the first row, Alice, leaves Dave on top and brings the group back to two
        // members on the server.
        removeRow(row(list, 0), "删除");
        showsRow(list, 0, R.id.tv_name, "Dave");
        assertEquals("New hires:2", serverGroups());
        assertEquals(2, ((List<?>) call(bib -> new MemberModel().group_member(1, bib))).size());
    }

    @Test
    public void groupTasksOpenByKindAndAreRemovedFromTheGroup() throws Exception {
        ActivityGroupManageDetail detail = detail();
        RecyclerView tasks = page(detail, ManageGroupTaskFragment.class);
        View training = showsRow(tasks, 0, R.id.tv_title, "Onboarding");
        assertEquals("共2个课程", text(training, R.id.tv_count));
        assertEquals("共10道题", text(row(tasks, 1), R.id.tv_count));
        // A training task opens ActivityTrainingDetails with its task_id, while the exam task in
        // the second row opens a web view.
        click(training);
        assertEquals(1, next(detail, ActivityTrainingDetails.class).getIntent().getIntExtra("task_id", 0));
        click(row(tasks, 1));
        Intent exam = shadowOf(detail).getNextStartedActivity();
        assertEquals(TbsWebViewActivity.class.getName(), exam.getComponent().getClassName());
        // The exam is identified only by the id in the web view's URL.
        assertTrue(exam.getStringExtra("URL").contains("id=2"));

        removeRow(row(tasks, 0), "删除");
        showsRow(tasks, 0, R.id.tv_title, "Rules exam");
        // After the first task is removed the server lists one task for the group.
        assertEquals(1, ((List<?>) call(bib -> new MemberModel().group_task(1, 1, bib))).size());
    }

    @Test
    public void recommendedCoursesOpenTheirDetailAndAreRemovedFromTheGroup() throws Exception {
        ActivityGroupManageDetail detail = detail();
        RecyclerView courses = page(detail, GroupManageRecommendedLearningFragment.class);
        click(showsRow(courses, 0, R.id.course_name, "Company Rules"));
        Intent course = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(6, course.getIntExtra("ALBUM_ID", 0));

        removeRow(row(courses, 0), "删除");
        showsRow(courses, 0, R.id.course_name, "Our Product");
        // One recommended course is left after the first is removed, and Our Product moves up to
        // the first row.
        assertEquals(1, ((List<?>) call(bib -> new MemberModel().group_recommend(1, 1, bib))).size());
    }

    @Test
    public void aNoticeGoesToTheMembersOfThePickedGroup() throws Exception {
        ActivityGroupManage screen = groups();
        click(screen.findViewById(R.id.iv_dialog_eject));
        // In this dialog the iv_use_exchange_code entry starts the notice sender.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_use_exchange_code));
        SendEnterpriseGroupNoticeActivity send = next(screen, SendEnterpriseGroupNoticeActivity.class);
        click(send.findViewById(R.id.tv_receiver_num));
        ActivitySelectGroup pick = next(send, ActivitySelectGroup.class);
        click(showsRow(list(pick), 0, R.id.tv_title, "New hires"));
        // Tapping a group closes the picker at once and shows the group name as the receiver.
        assertTrue(pick.isFinishing());
        assertEquals("New hires", text(send, R.id.tv_receiver_num));
        type(send, R.id.et_content, "Training on Friday");
        // The counter shows typed characters against a limit of 200; "Training on Friday" is 8 + 1
        // + 2 + 1 + 6 = 18 characters.
        assertEquals("18/200", text(send, R.id.tv_number));
        click(send.getRightTextView());
        idleUntil(send::isFinishing, 5000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The first notice the server lists for the enterprise is the one just sent, addressed to
        // both members of New hires.
        EnterpriseNoticeModel sent = ((List<EnterpriseNoticeModel>) call(bib -> new EnterpriseModel().message_list(1, bib))).get(0);
        assertEquals("Training on Friday", sent.content);
        assertEquals(2, sent.receiver_count);
    }

    @Test
    public void theDialogComesBackAfterCancelAGroupNeedsANameAndEmployeesAndANoticeTextAndAGroup() throws Exception {
        ActivityGroupManage screen = groups();
        click(screen.findViewById(R.id.iv_dialog_eject));
        // The eject button hides while the dialog is open and must come back once the dialog is
        // closed with back.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_dialog_eject).getVisibility());
        ShadowDialog.getLatestDialog().onBackPressed();
        idleUntil(() -> screen.findViewById(R.id.iv_dialog_eject).getVisibility() == View.VISIBLE, 1000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_dialog_eject).getVisibility());
        click(screen.findViewById(R.id.iv_dialog_eject));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_grant_vip_code));
        ActivityAddGroup add = next(screen, ActivityAddGroup.class);
        click(add.findViewById(R.id.tv_add));
        // Validation checks the name before the receivers, so an empty form reports the name first
        // and the screen stays open.
        assertEquals("群组名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tv_group_name, "Empty");
        click(add.findViewById(R.id.tv_add));
        assertEquals("请选择发送对象", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        click(screen.findViewById(R.id.iv_dialog_eject));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_use_exchange_code));
        SendEnterpriseGroupNoticeActivity send = next(screen, SendEnterpriseGroupNoticeActivity.class);
        click(send.getRightTextView());
        // An empty notice is refused before the receiver check.
        assertEquals("请输入通知内容", ShadowToast.getTextOfLatestToast());
        type(send, R.id.et_content, "Nobody to tell");
        click(send.getRightTextView());
        // This refusal is awaited rather than read at once, as it may arrive after the click
        // returns.
        idleUntil(() -> "请选择接收人".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        // None of the refused attempts created a group on the server.
        assertEquals("New hires:2", serverGroups());
    }

    @Test
    public void pickingOnlyPresentMembersSendsNothingAndOnlyTheAdminManagesGroups() throws Exception {
        ActivityGroupManageDetail detail = detail();
        idleUntil(() -> text(detail, R.id.tv_learn_num).equals("共2人"), 5000);
        click(detail.findViewById(R.id.ll_more));
        ActivityEnterpriseGroupMembers members = next(detail, ActivityEnterpriseGroupMembers.class);
        showsRow(list(members), 1, R.id.tv_name, "Dave");
        click(members.getRightTextView());
        EnterpriseDepartmentUserListActivity picker = next(members, EnterpriseDepartmentUserListActivity.class);
        showsRow(picker.findViewById(R.id.rv_list), 0, R.id.tv_title, "Head Office");
        // Confirming the picker without changing its selection adds no member: no toast appears
        // and the server still counts two.
        click(picker.findViewById(R.id.tv_sure));
        backTo(members, picker);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("New hires:2", serverGroups());

        // As the second user, Bob, the Mine tab hides the enterprise card, and the server refuses
        // the group list to non-admins.
        TestSupport.signIn("13800000002");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tabRL3));
        idleUntil(() -> text(main, R.id.tv_name).equals("Bob"), 5000);
        assertEquals(View.GONE, main.findViewById(R.id.cv_enterprise).getVisibility());
        assertEquals("仅企业管理员可操作", ((ResultsModel) call(bib -> new MemberModel().group_manage(bib))).getErrorMsg());
    }
}
