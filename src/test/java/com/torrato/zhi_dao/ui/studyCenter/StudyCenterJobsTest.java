/*
 * Drives the study centre tab of the main screen under Robolectric against an API server that is
 * started fresh for each test and stopped after it. Each test signs in as a seeded phone number
 * and reaches the tab through studyCenter, which waits for the learning-time field to fill. The
 * test then checks the texts shown or clicks through to a follow-on screen. Robolectric records a
 * started screen rather than running it, so open and started turn the recorded Intent into a built
 * activity. Every expectation rests on the server's seeded data, such as which albums each phone
 * number has bought, studied or earned a certificate for.
 */
package com.torrato.zhi_dao.ui.studyCenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.MainActivity;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;
import com.torrato.zhi_dao.ui.play.activity.MyPlayActivity;
import com.torrato.zhi_dao.ui.studyCenter.activity.ActivityCertificateDetails;
import com.torrato.zhi_dao.ui.studyCenter.activity.ActivityMyBought;
import com.torrato.zhi_dao.ui.studyCenter.activity.ActivityMyCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.call;
import static com.torrato.zhi_dao.TestSupport.click;
import static com.torrato.zhi_dao.TestSupport.clickItem;
import static com.torrato.zhi_dao.TestSupport.count;
import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static com.torrato.zhi_dao.TestSupport.started;
import static com.torrato.zhi_dao.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The study centre tab and what it opens: purchased courses, certificates and a certificate's detail. */
@RunWith(RobolectricTestRunner.class)
public class StudyCenterJobsTest {

    /**
     * The current test's server, created in startServer and handed to stopServer; grant writes
     * extra rows into it.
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

    /** Signs in, opens the main screen and goes to its study centre tab; returns the tab's page. */
    private static View studyCenter(String phone) throws InterruptedException {
        // Signing in comes before the MainActivity is built, so the tab's first load already runs
        // as this member.
        TestSupport.signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page is looked up by fragment tag "page3" only after tabRL2 is clicked, because that
        // click is what gives the fragment its view.
        click(main.findViewById(R.id.tabRL2));
        View page = main.getSupportFragmentManager().findFragmentByTag("page3").getView();
        // A learning time of any non-empty length marks the first load as done; tests that need a
        // particular value wait again for it.
        idleUntil(() -> ((TextView) page.findViewById(R.id.tv_learn_time)).length() > 0, 5000);
        return page;
    }

    /**
     * Clicks the entry view on the tab page, then builds the requested screen from the Intent that
     * started returns for the page's host activity.
     */
    private static <T extends Activity> T open(View page, int viewId, Class<T> screen) {
        click(page.findViewById(viewId));
        return Robolectric.buildActivity(screen, started((Activity) page.getContext(), screen)).setup().get();
    }

    @Test
    public void studyCentreShowsLearningTimesAndTheThreeCourseLists() throws Exception {
        // Member 13800000001 has recorded learning, so the times and all three lists are filled.
        View page = studyCenter("13800000001");
        // The field can show another value before the load completes, so the test waits for "5"
        // before it asserts.
        idleUntil(() -> "5".equals(((TextView) page.findViewById(R.id.tv_learn_time)).getText().toString()), 5000);
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_learn_time)).getText().toString());
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_learn_mouth_time)).getText().toString());
        // This is an exact list: the header followed by one course, so a second recent course
        // would fail it.
        assertEquals(Arrays.asList("最近学习", "Leading a Team"), texts(page.findViewById(R.id.recent_learning_view)));
        // containsAll checks presence only, so the order of courses and any extra rows in
        // my_course_view do not matter.
        assertTrue(texts(page.findViewById(R.id.my_course_view)).containsAll(Arrays.asList("Spreadsheets", "已学0%", "Leading a Team", "已学33%")));
        assertTrue(texts(page.findViewById(R.id.recommended_courses_view)).contains("Teams That Work"));
    }

    @Test
    public void purchasedCoursesListWhatTheMemberBoughtAndOpenIt() throws Exception {
        // Adds a purchase row that links user 1 to album 3 before the tab loads, so the bought
        // list has that album.
        TestSupport.grant(server, "purchases", 0, "user_id", 1, "album_id", 3);
        ActivityMyBought bought = open(studyCenter("13800000001"), R.id.layout_my_bought, ActivityMyBought.class);
        idleUntil(() -> count(bought.findViewById(R.id.rv_my_course_list)) > 1, 5000);
        assertTrue(texts(bought.findViewById(R.id.rv_my_course_list)).containsAll(Arrays.asList("Spreadsheets", "有效期至：长期有效")));
        clickItem(bought.findViewById(R.id.rv_my_course_list), 0);
        // The first row opens course details for album 3, the album granted above.
        assertEquals(3, started(bought, CourseDetailsActivity.class).getIntExtra("ALBUM_ID", 0));
    }

    @Test
    public void certificatesOpenTheirDetailWithItsCourses() throws Exception {
        ActivityMyCertificate certificates = open(studyCenter("13800000001"), R.id.layout_certificate, ActivityMyCertificate.class);
        idleUntil(() -> count(certificates.findViewById(R.id.rv_my_course_list)) > 0, 5000);
        assertTrue(texts(certificates.findViewById(R.id.rv_my_course_list)).contains("Leadership Basics"));
        clickItem(certificates.findViewById(R.id.rv_my_course_list), 0);
        // The detail screen is built by hand from the Intent the certificate list fired.
        ActivityCertificateDetails detail = Robolectric.buildActivity(ActivityCertificateDetails.class,
                started(certificates, ActivityCertificateDetails.class)).setup().get();
        // Waiting for exactly three rows marks the detail's load; the texts then show the
        // certificate unfinished with two courses, one at 33%.
        idleUntil(() -> count(detail.findViewById(R.id.rv_my_course_list)) == 3, 5000);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Leadership Basics", "未完成", "共2个课程", "Leading a Team", "已学33%", "Teams That Work")));
    }

    // ---- rules, branches and error paths

    @Test
    public void recentCoursesResumeInThePlayerOnlyWhenTheMemberMayStudyThem() throws Exception {
        TestSupport.signIn("13800000003");
        // Saves progress for album 3 lesson 301 and album 1 lesson 101 under member 13800000003,
        // so both appear among the recent courses.
        call(bib -> new MemberModel().save_progress(3, 301, 0, 30, 0, bib));
        call(bib -> new MemberModel().save_progress(1, 101, 0, 30, 0, bib));
        View page = studyCenter("13800000003");
        Activity main = (Activity) page.getContext();
        RecyclerView recent = page.findViewById(R.id.recentRecycleView);
        idleUntil(() -> texts(recent).contains("Spreadsheets"), 5000);
        // Spreadsheets is album 3, and for this member the click opens course details instead of
        // the player, as its ALBUM_ID shows.
        clickItem(recent, texts(recent).indexOf("Spreadsheets"));
        // The navigation can come after the click returns, so the test waits for a recorded Intent
        // before reading it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        assertEquals(3, started(main, CourseDetailsActivity.class).getIntExtra("ALBUM_ID", 0));
        clickItem(recent, texts(recent).indexOf("Leading a Team"));
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        // Leading a Team resumes straight in MyPlayActivity; the call to started is itself the
        // assertion.
        started(main, MyPlayActivity.class);
    }

    @Test
    public void aNewMemberSeesNoCourseListsAndNothingBought() throws Exception {
        // Member 13800000008 has no learning history.
        View page = studyCenter("13800000008");
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_learn_time)).getText().toString());
        // With no history both lists are hidden as GONE, not shown empty.
        assertEquals(View.GONE, page.findViewById(R.id.recent_learning_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.my_course_view).getVisibility());
        ActivityMyBought bought = open(page, R.id.layout_my_bought, ActivityMyBought.class);
        // The bought screen's list holds only the "暂无数据" row for this member.
        idleUntil(() -> texts(bought.findViewById(R.id.rv_my_course_list)).contains("暂无数据"), 5000);
        assertTrue(texts(bought.findViewById(R.id.rv_my_course_list)).contains("暂无数据"));
    }
}
