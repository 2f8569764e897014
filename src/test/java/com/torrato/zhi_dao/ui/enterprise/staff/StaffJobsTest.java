/*
 * Robolectric tests of the staff management screen and the forms it opens, signed in as the
 * enterprise admin against an API server started anew for each test. The screen hosts its tabs as
 * fragments. list() finds a tab's RecyclerView by fragment class, menu() drives a row's operation
 * dialog, and pickDepartment() chooses a department in the picker that a form opens. Each test
 * acts through the UI and then waits for rows to appear, move or vanish. Some tests confirm the
 * result with direct model calls. The seeded data has Bob in Sales, Dave in Support, Eve among the
 * resigned, and departments under Head Office.
 */
package com.torrato.zhi_dao.ui.enterprise.staff;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EmployeeModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.EnterpriseDepartmentListActivity;
import com.torrato.zhi_dao.ui.enterprise.staff.activity.ActivityAddDepartment;
import com.torrato.zhi_dao.ui.enterprise.staff.activity.ActivityAddEmployee;
import com.torrato.zhi_dao.ui.enterprise.staff.activity.ActivityAdjustmentDepartment;
import com.torrato.zhi_dao.ui.enterprise.staff.activity.ActivityEditDepartment;
import com.torrato.zhi_dao.ui.enterprise.staff.activity.ActivityStaffDetails;
import com.torrato.zhi_dao.ui.enterprise.staff.activity.ActivityStaffManage;
import com.torrato.zhi_dao.ui.enterprise.staff.fragment.ApplyFragment;
import com.torrato.zhi_dao.ui.enterprise.staff.fragment.DepartmentManagementFragment;
import com.torrato.zhi_dao.ui.enterprise.staff.fragment.QuitFragment;
import com.torrato.zhi_dao.ui.enterprise.staff.fragment.StaffListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.answer;
import static com.torrato.zhi_dao.TestSupport.call;
import static com.torrato.zhi_dao.TestSupport.click;
import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static com.torrato.zhi_dao.TestSupport.next;
import static com.torrato.zhi_dao.TestSupport.text;
import static com.torrato.zhi_dao.TestSupport.row;
import static com.torrato.zhi_dao.TestSupport.signIn;
import static com.torrato.zhi_dao.TestSupport.tapInDialog;
import static com.torrato.zhi_dao.TestSupport.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Staff management as the enterprise admin Alice: employees, departments, join applications, resignations. */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {

    /**
     * Started anew before each test and stopped after it, so moves, resignations and deletions
     * never carry over to another test.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    /**
     * setup() creates the tab fragments' views; list() reads f.getView() and needs them to exist.
     */
    private static ActivityStaffManage openStaff() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityStaffManage.class);
        return Robolectric.buildActivity(ActivityStaffManage.class, start).setup().get();
    }

    /** The list of the staff screen's tab of this fragment class. */
    private static RecyclerView list(ActivityStaffManage staff, Class<? extends Fragment> tab) {
        // Every tab uses the same list id, rv_my_course_list, so the fragment's class is what
        // tells the tabs apart; the first fragment of that class wins.
        for (Fragment f : staff.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.rv_my_course_list);
        }
        // Failing with the tab's class name makes a missing tab show up as a clear test failure
        // rather than a later null pointer.
        throw new AssertionError(tab.getSimpleName());
    }

    /**
     * Polls for up to 5000 ms and then looks once more; if the row never appears the result is
     * null, so callers that need the row assert it or use it directly.
     */
    private static View waitRow(RecyclerView list, String text) throws InterruptedException {
        idleUntil(() -> row(list, text) != null, 5000);
        return row(list, text);
    }

    /** Taps the row's menu icon and then the menu entry. */
    private static void menu(RecyclerView list, String rowText, String entry) throws InterruptedException {
        // The row is awaited first so the menu is never opened on a list that is still loading.
        waitRow(list, rowText).findViewById(R.id.iv_operation).performClick();
        tapInDialog(entry);
    }

    /** Answers the department picker that from opened with the department of this name. */
    private static void pickDepartment(Activity from, String name) throws Exception {
        // The picker is found through answer() from the activity that opened it; the tap waits for
        // the named row, because the tree loads from the server.
        answer(from, EnterpriseDepartmentListActivity.class, picker -> waitRow(picker.findViewById(R.id.rv_list), name).performClick());
    }

    /**
     * Page 1 of the server's employees in the given state; the tests use state 1 for current staff
     * (three after Eve is refused) and state 2 for resigned staff (only Bob once Eve's record is
     * deleted).
     */
    @SuppressWarnings("unchecked")
    private static List<EmployeeModel> employees(int state) throws InterruptedException {
        return (List<EmployeeModel>) call(bib -> new MemberModel().ent_employee(state, 1, bib));
    }

    @Test
    public void theStaffListShowsEachEmployeeAndARowOpensTheirDetails() throws Exception {
        signIn("13800000001");
        ActivityStaffManage staff = openStaff();
        RecyclerView list = list(staff, StaffListFragment.class);
        // Waiting for Dave's row is meant to let the list finish loading before Bob's row is read.
        assertNotNull(waitRow(list, "Dave"));
        assertTrue(texts(row(list, "Bob")).containsAll(asList("Bob", "男", "Sales", "13800000002")));

        row(list, "Bob").performClick();
        ActivityStaffDetails details = next(staff, ActivityStaffDetails.class);
        // Details load after the screen opens, so the test waits for the mobile number before
        // reading the other fields; a seeded employee has no finished exams and zero minutes of
        // learning.
        idleUntil(() -> "13800000002".equals(text(details, R.id.tv_mobile)), 5000);
        assertEquals("Bob", text(details, R.id.tv_name));
        assertEquals("Sales", text(details, R.id.tv_department));
        assertEquals("0", text(details, R.id.tv_finish_exam_task));
        assertEquals("0分钟", text(details, R.id.tv_learn_total_duration));
    }

    @Test
    public void anEmployeeMovedToADepartmentPickedInTheTreeShowsThereInTheList() throws Exception {
        signIn("13800000001");
        ActivityStaffManage staff = openStaff();
        RecyclerView list = list(staff, StaffListFragment.class);
        menu(list, "Bob", "调整部门");
        ActivityAdjustmentDepartment adjust = next(staff, ActivityAdjustmentDepartment.class);
        // The adjustment screen starts with the employee's current department.
        assertEquals("Sales", text(adjust, R.id.tv_department));

        click(adjust.findViewById(R.id.tv_department));
        pickDepartment(adjust, "Support");
        // Picking in the tree only fills the field; nothing is saved until the save action and its
        // confirmation dialog.
        assertEquals("Support", text(adjust, R.id.tv_department));
        click(adjust.getRightTextView());
        tapInDialog("确定");
        idleUntil(adjust::isFinishing, 5000);
        // The staff list refreshes after the adjustment screen closes, so the test waits for Bob's
        // row to show Support.
        idleUntil(() -> texts(row(list, "Bob")).contains("Support"), 5000);
        assertTrue(texts(row(list, "Bob")).contains("Support"));
    }

    @Test
    public void aResignedEmployeeMovesToTheResignationRecordsWhereARecordCanBeDeleted() throws Exception {
        signIn("13800000001");
        ActivityStaffManage staff = openStaff();
        RecyclerView list = list(staff, StaffListFragment.class), quit = list(staff, QuitFragment.class);
        // Eve is a seeded resignation record, which the second half of the test deletes.
        assertNotNull(waitRow(quit, "Eve"));
        menu(list, "Bob", "离职");
        tapInDialog("确定");
        // Both lists must change, Bob leaving one and joining the other, and they refresh
        // separately, so the test waits for both.
        idleUntil(() -> row(list, "Bob") == null && row(quit, "Bob") != null, 5000);
        assertNull(row(list, "Bob"));
        assertNotNull(row(quit, "Bob"));

        menu(quit, "Eve", "删除");
        tapInDialog("确定");
        idleUntil(() -> row(quit, "Eve") == null, 5000);
        assertNull(row(quit, "Eve"));
        // Names are mapped to an array and wrapped with asList so the list comparison checks the
        // elements; Bob is left once Eve's record is deleted.
        assertEquals(asList("Bob"), asList(employees(2).stream().map(e -> e.user_name).toArray()));
    }

    @Test
    public void aDepartmentIsAddedUnderAPickedParentThenRenamedThenDeleted() throws Exception {
        signIn("13800000001");
        ActivityStaffManage staff = openStaff();
        RecyclerView departments = list(staff, DepartmentManagementFragment.class);
        // Each department row shows its parent; Sales sits under Head Office.
        assertTrue(texts(waitRow(departments, "Sales")).containsAll(asList("Head Office", "1")));

        // This icon opens the staff screen's own menu dialog, where both the add-department and
        // add-employee entries live.
        click(staff.findViewById(R.id.iv_dialog_eject));
        tapInDialog("添加部门");
        ActivityAddDepartment add = next(staff, ActivityAddDepartment.class);
        ((EditText) add.findViewById(R.id.tv_department)).setText("Training");
        click(add.findViewById(R.id.tv_parent_department));
        pickDepartment(add, "Sales");
        // Adding asks for confirmation, and the new row shows its chosen parent, Sales.
        click(add.findViewById(R.id.tv_add));
        tapInDialog("确定");
        assertTrue(texts(waitRow(departments, "Training")).contains("Sales"));

        menu(departments, "Training", "编辑");
        ActivityEditDepartment edit = next(staff, ActivityEditDepartment.class);
        // The edit form opens with the existing parent filled in; only the name is changed, so the
        // renamed row must still show Sales.
        assertEquals("Sales", text(edit, R.id.tv_parent_department));
        ((EditText) edit.findViewById(R.id.tv_department)).setText("Coaching");
        click(edit.findViewById(R.id.tv_add));
        tapInDialog("确定");
        assertTrue(texts(waitRow(departments, "Coaching")).contains("Sales"));

        menu(departments, "Coaching", "删除");
        tapInDialog("确定");
        idleUntil(() -> row(departments, "Coaching") == null, 5000);
        assertNull(row(departments, "Coaching"));
        // The server's department page is read to prove the deletion reached the server, not only
        // the list.
        List<?> left = (List<?>) call(bib -> new MemberModel().ent_department(1, bib));
        assertEquals(3, left.size());
    }

    @Test
    public void anAddedEmployeeJoinsTheStaffList() throws Exception {
        signIn("13800000001");
        ActivityStaffManage staff = openStaff();
        RecyclerView list = list(staff, StaffListFragment.class);
        // The list must have loaded before the form opens, so that the row awaited later comes
        // from the refresh after the add.
        waitRow(list, "Bob");
        click(staff.findViewById(R.id.iv_dialog_eject));
        tapInDialog("添加员工");
        ActivityAddEmployee add = next(staff, ActivityAddEmployee.class);
        click(add.findViewById(R.id.tv_sex));
        // Sex is chosen in a dialog rather than typed; the form refuses to save without it.
        tapInDialog("男");
        ((EditText) add.findViewById(R.id.tv_name)).setText("Frank");
        ((EditText) add.findViewById(R.id.tv_mobile)).setText("13800000009");
        click(add.findViewById(R.id.tv_department));
        pickDepartment(add, "Support");
        click(add.findViewById(R.id.tv_add));
        // No confirmation dialog follows tv_add here, unlike the department forms.
        assertTrue(texts(waitRow(list, "Frank")).containsAll(asList("男", "Support", "13800000009")));
    }

    @Test
    public void anAgreedApplicationJoinsTheStaffInThePickedDepartment() throws Exception {
        signIn("13800000003");
        // Carol, signed in with her own number, applies to join through bind_enterprise, which
        // creates the application the admin handles below.
        call(bib -> new MemberModel().bind_enterprise("13800000003", "ENT001", "1", "Carol", bib));
        signIn("13800000001");
        ActivityStaffManage staff = openStaff();
        RecyclerView applies = list(staff, ApplyFragment.class), list = list(staff, StaffListFragment.class);
        assertTrue(texts(waitRow(applies, "Carol")).containsAll(asList("男", "13800000003")));

        menu(applies, "Carol", "同意");
        // Agreeing opens the department picker from the staff screen itself, and a confirmation
        // dialog follows the pick.
        pickDepartment(staff, "Sales");
        tapInDialog("确定");
        // Carol must leave the application tab and join the staff list; the two refresh
        // separately, so the test waits for both.
        idleUntil(() -> row(applies, "Carol") == null && row(list, "Carol") != null, 5000);
        assertNull(row(applies, "Carol"));
        assertTrue(texts(row(list, "Carol")).containsAll(asList("男", "Sales")));
    }

    @Test
    public void formsRefuseMissingFieldsAndTheServerRefusesWhatItMustNot() throws Exception {
        signIn("13800000005");
        // Eve applies again, giving the refusal step at the end of this test an application to
        // refuse.
        call(bib -> new MemberModel().bind_enterprise("13800000005", "ENT001", "2", "Eve", bib));
        signIn("13800000001");
        ActivityStaffManage staff = openStaff();
        RecyclerView list = list(staff, StaffListFragment.class), departments = list(staff, DepartmentManagementFragment.class),
                applies = list(staff, ApplyFragment.class);

        click(staff.findViewById(R.id.iv_dialog_eject));
        tapInDialog("添加部门");
        ActivityAddDepartment add = next(staff, ActivityAddDepartment.class);
        // With no name entered, adding a department is refused on the device with a toast.
        click(add.findViewById(R.id.tv_add));
        assertEquals("请输入部门名称", ShadowToast.getTextOfLatestToast());
        tapInDialog("添加员工");
        ActivityAddEmployee employee = next(staff, ActivityAddEmployee.class);
        ((EditText) employee.findViewById(R.id.tv_name)).setText("Frank");
        // With a name but no sex, the toast asks for sex first.
        click(employee.findViewById(R.id.tv_add));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        menu(list, "Bob", "调整部门");
        // Saving an adjustment without picking a new department is refused.
        click(next(staff, ActivityAdjustmentDepartment.class).getRightTextView());
        assertEquals("请去调整部门", ShadowToast.getTextOfLatestToast());

        menu(departments, "Support", "删除");
        tapInDialog("确定");
        // The delete goes to the server, which refuses it because Support still has Dave; the
        // toast comes from the reply, so the test polls for it.
        idleUntil(() -> "该部门下还有员工".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNotNull(row(departments, "Support"));
        menu(list, "Alice", "离职");
        tapInDialog("确定");
        // The server refuses to let the admin resign, and her row stays.
        idleUntil(() -> "管理员不能离职".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNotNull(row(list, "Alice"));

        menu(applies, "Eve", "拒绝");
        tapInDialog("确定");
        idleUntil(() -> row(applies, "Eve") == null, 5000);
        // Refusing Eve removes her application without adding her, so current staff stays at
        // three.
        assertEquals(3, employees(1).size());

        signIn("13800000002");
        // As Bob, a non-admin, the call returns a ResultsModel carrying the server's error instead
        // of a list.
        Object refused = call(bib -> new MemberModel().ent_employee(1, 1, bib));
        assertEquals("仅企业管理员可操作", ((ResultsModel) refused).getErrorMsg());
    }
}
