/*
 * Exercises the enterprise course-management screens against a local ApiServer, signed in as
 * 13800000001 before each test. tile opens the management menu from the Mine tab and returns the
 * screen one of its tiles starts. tab taps a titled tab and returns the list of the fragment page
 * that matches both its class and its COURSE_TYPE argument. Tests compare what the lists and
 * detail screens show with what the server returns through direct model calls (serverSelfBuilt,
 * call). The operations test unpublishes, republishes and deletes a course in order, and waits
 * each time for the toast, the server state and the list to agree.
 */
package com.torrato.zhi_dao.ui.enterprise.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.course.fragment.CourseInfoFragment;
import com.torrato.zhi_dao.ui.enterprise.course.fragment.PlatformBookFragment;
import com.torrato.zhi_dao.ui.enterprise.course.fragment.PlatformCourseFragment;
import com.torrato.zhi_dao.ui.enterprise.course.fragment.SelfBuiltCourseFragment;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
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
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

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

    /** The screen that this tile of the course management menu opens. */
    private static <T extends Activity> T tile(int id, Class<T> screen) throws Exception {
        // fromMine builds a new menu on every call, so each tile call starts from a fresh menu
        // screen.
        ActivityEnterpriseCourseManagement menu = fromMine(R.id.ll_course_management, ActivityEnterpriseCourseManagement.class);
        click(menu.findViewById(id));
        return next(menu, screen);
    }

    /** Taps the tab with this title and returns the list of its page (pages are told apart by their COURSE_TYPE). */
    private static RecyclerView tab(AppCompatActivity screen, String title, Class<? extends Fragment> kind, int courseType) throws Exception {
        ArrayList<View> titles = new ArrayList<>();
        // Only the first view whose text matches the title is tapped, so tab titles must be unique
        // on the screen.
        screen.getWindow().getDecorView().findViewsWithText(titles, title, View.FIND_VIEWS_WITH_TEXT);
        click(titles.get(0));
        // The page fragment and its view appear only after the tab switch is processed, so this
        // waits up to 5000 ms before reading its list.
        idleUntil(() -> page(screen, kind, courseType) != null, 5000);
        return page(screen, kind, courseType).getView().findViewById(R.id.rv_my_course_list);
    }

    private static Fragment page(AppCompatActivity screen, Class<? extends Fragment> kind, int courseType) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Several pages share one fragment class and differ only by their COURSE_TYPE
            // argument; fragments without a view yet are skipped because their list cannot be
            // read.
            if (kind.isInstance(f) && f.getView() != null && f.getArguments().getInt("COURSE_TYPE") == courseType) return f;
        }
        return null;
    }

    /** The status of the course shown first in the list (1 published, 2 not). */
    private static int status(RecyclerView list) {
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Returns 0 for an empty list, so a wait on status 1 or 2 keeps polling until the list has
        // reloaded with data.
        return shown.isEmpty() ? 0 : ((AlbumModel) shown.get(0)).status;
    }

    @SuppressWarnings("unchecked")
    private static String serverSelfBuilt(int state) throws Exception {
        StringBuilder out = new StringBuilder();
        // Asks the server directly for the self-built courses in the given state and formats each
        // as title:status followed by a space, for example "Our Product:2 ".
        for (AlbumModel a : (List<AlbumModel>) call(bib -> new MemberModel().ent_album(1, state, "", bib))) {
            out.append(a.title).append(':').append(a.status).append(' ');
        }
        // Trimming drops the last space, so a single course reads "Our Product:1" and no courses
        // give an empty string.
        return out.toString().trim();
    }

    @Test
    public void theCourseManagementMenuOpensItsThreeLists() throws Exception {
        ActivityEnterpriseCourseManagement menu = fromMine(R.id.ll_course_management, ActivityEnterpriseCourseManagement.class);
        click(menu.findViewById(R.id.ll_platform_course));
        next(menu, ActivityPlatformCourse.class);
        click(menu.findViewById(R.id.ll_platform_book));
        next(menu, ActivityPlatformBook.class);
        click(menu.findViewById(R.id.ll_my_build_course));
        next(menu, ActivitySelfBuiltCourses.class);
    }

    @Test
    public void platformVideoCoursesAreListedByPriceAndOpenInManagerMode() throws Exception {
        ActivityPlatformCourse courses = tile(R.id.ll_platform_course, ActivityPlatformCourse.class);
        // The VIP tab is the PlatformCourseFragment page with COURSE_TYPE 2; the free tab below
        // has 1 and the bought tab has 4.
        RecyclerView vip = tab(courses, "VIP课程", PlatformCourseFragment.class, 2);
        assertEquals("讲师·Li Lei", text(showsRow(vip, 0, R.id.course_name, "Teams That Work"), R.id.course_lecturer));
        RecyclerView free = tab(courses, "免费课程", PlatformCourseFragment.class, 1);
        click(showsRow(free, 0, R.id.course_name, "Leading a Team"));
        Intent detail = shadowOf(courses).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the album id, a position type of 3 and the enterprise id 1.
        assertEquals(1, detail.getIntExtra("ALBUM_ID", 0));
        assertEquals(3, detail.getIntExtra("COURSE_POSITION_TYPE", 0));
        assertEquals(1, detail.getIntExtra("ENTERPRISE_ID", 0));
        // row returns null when the list has no first row, so the bought-course tab must be empty.
        assertEquals(null, row(tab(courses, "已购课程", PlatformCourseFragment.class, 4), 0));
    }

    @Test
    public void platformBooksAreListedByPriceIncludingTheBoughtOnes() throws Exception {
        // Writes the enterprise's bought field on the server before the screen opens, so the
        // bought-books tab lists Selling Stories.
        TestSupport.grant(server, "enterprises", 1, "bought", "4");
        ActivityPlatformBook books = tile(R.id.ll_platform_book, ActivityPlatformBook.class);
        showsRow(tab(books, "免费书籍", PlatformBookFragment.class, 1), 0, R.id.course_name, "Free Book");
        showsRow(tab(books, "收费书籍", PlatformBookFragment.class, 3), 0, R.id.course_name, "Selling Stories");
        showsRow(tab(books, "已购书籍", PlatformBookFragment.class, 4), 0, R.id.course_name, "Selling Stories");
    }

    @Test
    public void selfBuiltCoursesAreListedByReviewState() throws Exception {
        ActivitySelfBuiltCourses own = tile(R.id.ll_my_build_course, ActivitySelfBuiltCourses.class);
        showsRow(tab(own, "已通过", SelfBuiltCourseFragment.class, 1), 0, R.id.course_name, "Our Product");
        showsRow(tab(own, "待审核", SelfBuiltCourseFragment.class, 2), 0, R.id.course_name, "Draft Course");
        assertEquals(null, row(tab(own, "已拒绝", SelfBuiltCourseFragment.class, 3), 0));
    }

    @Test
    public void aSelfBuiltCourseIsUnpublishedRepublishedAndDeletedFromItsMenu() throws Exception {
        ActivitySelfBuiltCourses own = tile(R.id.ll_my_build_course, ActivitySelfBuiltCourses.class);
        RecyclerView passed = tab(own, "已通过", SelfBuiltCourseFragment.class, 1);
        click(showsRow(passed, 0, R.id.course_name, "Our Product").findViewById(R.id.iv_operation));
        choose("下架");
        // The toast confirms the unpublish request; only then is the server checked for status 2.
        idleUntil(() -> "已下架".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("Our Product:2", serverSelfBuilt(1));
        // The list reloads separately from the server change, so this waits until its first row
        // also shows status 2 before opening the menu again.
        idleUntil(() -> status(passed) == 2, 5000);
        click(row(passed, 0).findViewById(R.id.iv_operation));
        choose("上架");
        idleUntil(() -> "已上架".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("Our Product:1", serverSelfBuilt(1));
        idleUntil(() -> status(passed) == 1, 5000);
        click(row(passed, 0).findViewById(R.id.iv_operation));
        choose("删除");
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Deletion is confirmed by the toast, and the row disappears only after the list reloads,
        // so this waits for it before checking.
        idleUntil(() -> row(passed, 0) == null, 5000);
        assertEquals(null, row(passed, 0));
        // After deletion the server holds no course in state 1, which serverSelfBuilt turns into
        // an empty string.
        assertEquals("", serverSelfBuilt(1));
    }

    @Test
    public void aCoursesLearningDataShowsItsLearners() throws Exception {
        ActivityPlatformCourse courses = tile(R.id.ll_platform_course, ActivityPlatformCourse.class);
        RecyclerView free = tab(courses, "免费课程", PlatformCourseFragment.class, 1);
        // The operation icon opens the row's menu, and choose taps the entry with this text.
        click(showsRow(free, 0, R.id.course_name, "Leading a Team").findViewById(R.id.iv_operation));
        choose("学习数据");
        ActivityLearningData data = next(courses, ActivityLearningData.class);
        assertEquals("Leading a Team", text(data, R.id.course_name));
        View alice = showsRow(data.findViewById(R.id.rv_my_course_list), 0, R.id.tv_name, "Alice");
        assertEquals("33%", text(alice, R.id.tv_progress));
        assertEquals("5分钟", text(alice, R.id.tv_start_time));
        // Besides Alice's row, the header fields show the course totals.
        assertEquals("1", text(data, R.id.tv_learn_people_num));
        assertEquals("5分钟", text(data, R.id.tv_learn_time));
        assertEquals("120", text(data, R.id.tv_play_state));
        assertEquals("1", text(data, R.id.tv_learn_experience));
    }

    /** The course-info tab of a course detail opened from course management, once the course has loaded. */
    private static View courseInfo(CourseDetailsActivity detail) throws Exception {
        // The detail activity's own COURSE_TYPE extra selects which CourseInfoFragment page to
        // read, so the same helper works for self-built and platform courses.
        idleUntil(() -> page(detail, CourseInfoFragment.class, detail.getIntent().getIntExtra("COURSE_TYPE", 0)) != null, 5000);
        return page(detail, CourseInfoFragment.class, detail.getIntent().getIntExtra("COURSE_TYPE", 0)).getView();
    }

    @Test
    public void theCourseInfoTabShowsASelfBuiltCoursesStates() throws Exception {
        ActivitySelfBuiltCourses own = tile(R.id.ll_my_build_course, ActivitySelfBuiltCourses.class);
        click(showsRow(tab(own, "已通过", SelfBuiltCourseFragment.class, 1), 0, R.id.course_name, "Our Product"));
        View info = courseInfo(next(own, CourseDetailsActivity.class));
        assertEquals("Office", text(info, R.id.tv_name));
        assertEquals("1课时", text(info, R.id.tv_esipodes));
        assertEquals("已发布", text(info, R.id.tv_status));
        assertEquals("已通过", text(info, R.id.tv_check_status));
    }

    @Test
    public void courseInfoTellsPendingUnpublishedCoursesToTheAdminOnlyAndShowsNoStatesForPlatformCourses() throws Exception {
        ActivitySelfBuiltCourses own = tile(R.id.ll_my_build_course, ActivitySelfBuiltCourses.class);
        click(showsRow(tab(own, "待审核", SelfBuiltCourseFragment.class, 2), 0, R.id.course_name, "Draft Course"));
        View pending = courseInfo(next(own, CourseDetailsActivity.class));
        assertEquals("审核中", text(pending, R.id.tv_check_status));
        assertEquals("未发布", text(pending, R.id.tv_status));

        ActivityPlatformCourse courses = tile(R.id.ll_platform_course, ActivityPlatformCourse.class);
        click(showsRow(tab(courses, "免费课程", PlatformCourseFragment.class, 1), 0, R.id.course_name, "Leading a Team"));
        View platform = courseInfo(next(courses, CourseDetailsActivity.class));
        assertEquals("Leadership", text(platform, R.id.tv_name));
        assertEquals("3课时", text(platform, R.id.tv_esipodes));
        assertEquals("22分钟00秒", text(platform, R.id.tv_lesson_long));
        assertEquals("05分钟00秒", text(platform, R.id.tv_study_duration));
        // For platform courses the review-state and publish-state rows are hidden rather than left
        // blank.
        assertEquals(View.GONE, platform.findViewById(R.id.ll_check_status).getVisibility());
        assertEquals(View.GONE, platform.findViewById(R.id.ll_status).getVisibility());

        // Switching to the second user, who is not the enterprise admin, makes the server refuse
        // both the album detail request and the self-built course list with these messages.
        TestSupport.signIn("13800000002");
        assertEquals("课程不存在或已下架", ((ResultsModel) call(bib -> new MemberModel().album_detailNew(9, 1, 0, bib))).getErrorMsg());
        assertEquals("仅企业管理员可操作", ((ResultsModel) call(bib -> new MemberModel().ent_album(1, 2, "", bib))).getErrorMsg());
    }
}
