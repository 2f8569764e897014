/*
 * Robolectric tests of the course details screen against a local server, restarted for each test.
 * They cover what the screen shows, collecting and uncollecting a course, and which screen each
 * button starts for a given course and account. Results are checked through toasts and recorded
 * intents, and stored state through call. Screens are opened through PlayerJobsTest's helpers or
 * started from a blank host activity.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.app.Activity;
import android.view.View;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.enterprise.course.fragment.CourseInfoFragment;
import com.torrato.zhi_dao.ui.mine.activity.ActivityOpenVip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.text;
import static com.torrato.zhi_dao.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course details: what it shows, collecting, and where its button leads. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsJobsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        PlayerJobsTest.closeScreens();
        TestSupport.stopServer(server);
    }

    /**
     * Reads the course's collection flag from the server detail. The assertions treat 1 as
     * collected and 0 as not collected.
     */
    private static int collected(int albumId) throws InterruptedException {
        return ((CourseModel) call(bib -> new MemberModel().album_detailNew(albumId, 0, 0, bib))).is_collection;
    }

    /**
     * Returns the class name of the screen the click started, or null when it started none.
     * getNextStartedActivity removes the intent it returns, so each call sees only its own click.
     */
    private static String startedBy(Activity a, int clicked) {
        TestSupport.click(a.findViewById(clicked));
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aPaidCourseShowsItsPriceAndIsCollectedThenUncollected() throws Exception {
        TestSupport.signIn("13800000003");
        // Album 3 is a paid course with price 100, so its button reads as a buy button.
        CourseDetailsActivity details = PlayerJobsTest.openDetails(3);
        assertEquals("Spreadsheets", text(details, R.id.tv_title));
        assertEquals("100", text(details, R.id.tv_price));
        assertEquals("立即购买", text(details, R.id.tv_buy));

        TestSupport.click(details.findViewById(R.id.ll_collection));
        // The toast marks the end of the server round trip, and only then is the stored flag read.
        // A second click on the same view toggles the flag back.
        TestSupport.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(1, collected(3));
        TestSupport.click(details.findViewById(R.id.ll_collection));
        TestSupport.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(0, collected(3));
    }

    @Test
    public void theButtonOpensVipBuyingOrThePlayerAsTheStatusSays() throws Exception {
        TestSupport.signIn("13800000003");
        // The same area leads to different screens by course: album 2 to VIP buying, album 3's
        // play icon to the order screen, and album 6 to no screen, only a toast.
        assertEquals(ActivityOpenVip.class.getName(), startedBy(PlayerJobsTest.openDetails(2), R.id.tv_buy));
        assertEquals(ActivitySubmitOrder.class.getName(), startedBy(PlayerJobsTest.openDetails(3), R.id.iv_play_icon));
        // An enterprise course of an enterprise Carol is not in: only a word to ask the admin.
        assertNull(startedBy(PlayerJobsTest.openDetails(6), R.id.tv_buy));
        assertEquals("请通知管理员购买课程", ShadowToast.getTextOfLatestToast());

        TestSupport.signIn("13800000001");
        // The free course 1, for this account, reads as ready to study and opens the player
        // directly.
        CourseDetailsActivity free = PlayerJobsTest.openDetails(1);
        assertEquals("立即学习", text(free, R.id.tv_buy));
        assertEquals(MyPlayActivity.class.getName(), startedBy(free, R.id.tv_buy));
    }

    @Test
    public void fromCourseManagementTheInfoTabLeadsAndTheBuyBarIsHidden() throws Exception {
        TestSupport.signIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened the way course management opens it. The buy bar is hidden and the first fragment
        // is the info tab.
        CourseDetailsActivity.startFromManager(host, 8, 0, 1, 3);
        CourseDetailsActivity details = PlayerJobsTest.open(CourseDetailsActivity.class, shadowOf(host).getNextStartedActivity());
        TestSupport.idleUntil(() -> text(details, R.id.tv_title).length() > 0, 5000);
        assertEquals("企业自建", text(details, R.id.tv_free));
        assertEquals(View.GONE, details.llBottom.getVisibility());
        assertTrue(details.getSupportFragmentManager().getFragments().get(0) instanceof CourseInfoFragment);
    }

    @Test
    public void aCourseThatIsGoneSaysSoAndClosesTheScreen() throws Exception {
        TestSupport.signIn("13800000003");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailsActivity.start(host, 9);
        CourseDetailsActivity details = PlayerJobsTest.open(CourseDetailsActivity.class, shadowOf(host).getNextStartedActivity());
        // Album 9 is missing on the server, so the screen toasts and finishes itself.
        TestSupport.idleUntil(details::isFinishing, 5000);
        assertTrue(details.isFinishing());
        assertEquals("课程不存在或已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectingWhileSignedOutAsksToSignInAndKeepsNothing() throws Exception {
        TestSupport.signIn("13800000003");
        // The member is removed after signing in, so the screen opens signed out. Signing in again
        // is needed only so collected can ask the server.
        DatasStore.removeCurMember();
        CourseDetailsActivity details = PlayerJobsTest.openDetails(3);
        TestSupport.click(details.findViewById(R.id.ll_collection));
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        TestSupport.signIn("13800000003");
        assertEquals(0, collected(3));
    }
}
