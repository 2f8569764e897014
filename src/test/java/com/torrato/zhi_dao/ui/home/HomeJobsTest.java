/*
 * Robolectric tests that sign a member in against a local ApiServer and drive the home tab's
 * screens through real click handlers. Each test starts from home, which waits until the home
 * strips have rows, and then usually calls open, which taps a view and builds the target activity
 * from the Intent that tap recorded. Checks read visible texts and list counts through TestSupport
 * helpers, and check the extras handed to CourseDetailsActivity. Server state and the search
 * history kept in DatasStore are shared across steps, so setup starts a server and empties the
 * history before each test.
 */
package com.torrato.zhi_dao.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.UserMessageModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.MessageModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.MainActivity;
import com.torrato.zhi_dao.ui.home.Activity.ActivityNoticeMessage;
import com.torrato.zhi_dao.ui.home.Activity.ActivityNoticeMessageDetails;
import com.torrato.zhi_dao.ui.home.Activity.HomeFreeActivity;
import com.torrato.zhi_dao.ui.home.Activity.HomeVipActivity;
import com.torrato.zhi_dao.ui.home.Activity.SearchActivity;
import com.torrato.zhi_dao.ui.home.Activity.SelectZoneActivity;
import com.torrato.zhi_dao.ui.home.Activity.StudyClassifyActivity;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.call;
import static com.torrato.zhi_dao.TestSupport.click;
import static com.torrato.zhi_dao.TestSupport.clickItem;
import static com.torrato.zhi_dao.TestSupport.count;
import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static com.torrato.zhi_dao.TestSupport.page;
import static com.torrato.zhi_dao.TestSupport.started;
import static com.torrato.zhi_dao.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab and what it opens: search, the free list, the VIP and selected zones, the category browser, messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Server for the current test: startServer sets it, stopServer receives it, and the VIP test
     * passes it to grant to change a user's row.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        // Search history outlives a test in DatasStore, so every stored key is removed here;
        // otherwise the history assertions would see keys left by an earlier test.
        for (String key : DatasStore.getSearchHistory()) DatasStore.removeSearcHistory(key);
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    /** Signs in and opens the app's main screen on its home tab, with the home page loaded. */
    private static MainActivity home(String phone) throws InterruptedException {
        TestSupport.signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the selected strip and the VIP strip load over the network, so callers wait up to
        // 5000 ms for rows in each before tapping items or opening screens.
        idleUntil(() -> count(main.findViewById(R.id.rv_home_select)) > 0 && count(main.findViewById(R.id.rv_vip)) > 0, 5000);
        return main;
    }

    /** The screen a tap on this view asked for, started as the system would. */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        click(from.findViewById(viewId));
        // started looks up the Intent the click asked for, so any extras set by the tap reach the
        // new screen.
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    @Test
    public void homeTabShowsItsStripsAndATapOpensTheCourse() throws Exception {
        MainActivity main = home("13800000009");
        // All strips sit under the refresh layout, so its texts hold titles from several of them
        // at once.
        assertTrue(texts(main.findViewById(R.id.srl_home)).containsAll(Arrays.asList(
                "Leading a Team", "Free Book", "Teams That Work", "Spreadsheets", "Management", "Skills")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_top_home).getVisibility());
        // Position 2 of the selected strip must start CourseDetailsActivity with ALBUM_ID 3; the
        // default of 0 makes a missing extra fail the check.
        clickItem(main.findViewById(R.id.rv_home_select), 2);
        assertEquals(3, started(main, CourseDetailsActivity.class).getIntExtra("ALBUM_ID", 0));
    }

    @Test
    public void searchFindsCoursesAndBooksAndKeepsAndClearsItsHistory() throws Exception {
        SearchActivity search = open(home("13800000009"), R.id.iv_home_search, SearchActivity.class);
        ((EditText) search.findViewById(R.id.content)).setText("s");
        click(search.findViewById(R.id.tv_go_search));
        ViewPager pages = search.findViewById(R.id.search_result_vp);
        // Each result page gets its view lazily and rows reports 0 until it does, so the wait only
        // ends when the three pages hold 3, 2 and 1 rows for the key s.
        idleUntil(() -> rows(pages, 0) == 3 && rows(pages, 1) == 2 && rows(pages, 2) == 1, 5000);
        assertEquals(Arrays.asList("Teams That Work", "Spreadsheets", "Selling Stories"), titles(page(pages, 0)));
        assertEquals(Arrays.asList("Teams That Work", "Spreadsheets"), titles(page(pages, 1)));
        assertEquals(Collections.singletonList("Selling Stories"), titles(page(pages, 2)));
        // A search that ran stores its key once in DatasStore.
        assertEquals(Collections.singletonList("s"), DatasStore.getSearchHistory());

        // After ig_search_clean the history view is shown and must list s.
        click(search.findViewById(R.id.ig_search_clean));
        assertTrue(texts(search.findViewById(R.id.hot_search_history)).contains("s"));
        // tv_clear_history must empty both the stored history and the history view.
        click(search.findViewById(R.id.tv_clear_history));
        assertTrue(DatasStore.getSearchHistory().isEmpty());
        assertEquals(0, count(search.findViewById(R.id.hot_search_history)));
    }

    /** Rows in the list of the pager's page at this position (0 before the page has a view). */
    private static int rows(ViewPager pages, int position) {
        View view = page(pages, position);
        return view == null ? 0 : count(view.findViewById(R.id.rv_my_course_list));
    }

    /**
     * Collects the course_name text of each laid-out child of the first rv_my_course_list under
     * the given view, skipping children without that view. On a ViewPager, findViewById stops at
     * the first page that has such a list. Only attached children count, so rows scrolled off
     * screen are not returned.
     */
    private static ArrayList<String> titles(View page) {
        ArrayList<String> out = new ArrayList<>();
        RecyclerView list = page.findViewById(R.id.rv_my_course_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.course_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    @Test
    public void freeListOpensACourseAsFree() throws Exception {
        HomeFreeActivity free = open(home("13800000009"), R.id.tv_free_go_study, HomeFreeActivity.class);
        // The unfiltered free list holds 3 rows before any tap.
        idleUntil(() -> count(free.findViewById(R.id.rv_free)) == 3, 5000);
        assertTrue(texts(free.findViewById(R.id.rv_free)).containsAll(Arrays.asList("Leading a Team", "Free Book")));
        // Row 1 starts album 1 with COURSE_FREE set to 1, and the test checks both extras.
        clickItem(free.findViewById(R.id.rv_free), 1);
        Intent course = started(free, CourseDetailsActivity.class);
        assertEquals(1, course.getIntExtra("ALBUM_ID", 0));
        assertEquals(1, course.getIntExtra("COURSE_FREE", 0));
    }

    @Test
    public void vipZoneListsTheVipCoursesOfEachCategory() throws Exception {
        HomeVipActivity vip = open(home("13800000009"), R.id.ll_vip, HomeVipActivity.class);
        // The VIP list has 2 rows for this member: one shows the notice text for a member without
        // VIP, the other Teams That Work, which row 1 opens as album 2.
        idleUntil(() -> count(vip.findViewById(R.id.rv_my_course_list)) == 2, 5000);
        assertTrue(texts(vip.findViewById(R.id.magic_indicator)).containsAll(Arrays.asList("Management", "Skills")));
        assertTrue(texts(vip.findViewById(R.id.rv_my_course_list)).containsAll(Arrays.asList("您还未开通VIP哦！", "Teams That Work")));
        clickItem(vip.findViewById(R.id.rv_my_course_list), 1);
        assertEquals(2, started(vip, CourseDetailsActivity.class).getIntExtra("ALBUM_ID", 0));
    }

    @Test
    public void selectedZoneListsTheAlbumsOfEachCategory() throws Exception {
        SelectZoneActivity zone = open(home("13800000009"), R.id.rl_select, SelectZoneActivity.class);
        // Three children are counted, but titles finds only two course names, so one child has no
        // course_name view; position 1 still starts album 1.
        idleUntil(() -> count(zone.findViewById(R.id.rv_my_course_list)) == 3, 5000);
        assertEquals(Arrays.asList("Leading a Team", "Teams That Work"), titles(zone.findViewById(R.id.srl_my_course_list)));
        clickItem(zone.findViewById(R.id.rv_my_course_list), 1);
        assertEquals(1, started(zone, CourseDetailsActivity.class).getIntExtra("ALBUM_ID", 0));
    }

    @Test
    public void categoryBrowserShowsTheSubcategoriesOfTheChosenCategory() throws Exception {
        StudyClassifyActivity classify = open(home("13800000009"), R.id.rl_study_classify, StudyClassifyActivity.class);
        // The browser first shows the subcategories of the first category, Leadership and Teamwork
        // among the indicator texts.
        idleUntil(() -> count(classify.findViewById(R.id.rv_study_classify)) > 0, 5000);
        assertTrue(texts(classify.findViewById(R.id.magic_indicator)).containsAll(Arrays.asList("Leadership", "Teamwork")));
        assertTrue(texts(classify.findViewById(R.id.rv_study_classify)).contains("Leading a Team"));

        // Picking first-level category 1 reloads the indicator and the list. Waiting for
        // Spreadsheets makes sure the new data arrived before the indicator is checked.
        clickItem(classify.findViewById(R.id.rv_study_classify_first), 1);
        idleUntil(() -> texts(classify.findViewById(R.id.rv_study_classify)).contains("Spreadsheets"), 5000);
        assertTrue(texts(classify.findViewById(R.id.magic_indicator)).containsAll(Arrays.asList("Office", "Sales")));
        clickItem(classify.findViewById(R.id.rv_study_classify), 0);
        assertEquals(3, started(classify, CourseDetailsActivity.class).getIntExtra("ALBUM_ID", 0));
    }

    @Test
    public void tappingAMessageMarksItReadAndOpensItsDetail() throws Exception {
        ActivityNoticeMessage messages = open(home("13800000009"), R.id.iv_home_message, ActivityNoticeMessage.class);
        // Waits for more than one row and for the indicator label to carry a count of 1.
        idleUntil(() -> count(messages.findViewById(R.id.rv_my_course_list)) > 1
                && texts(messages.findViewById(R.id.magic_indicator)).contains("消息(1)"), 5000);
        assertTrue(texts(messages.findViewById(R.id.magic_indicator)).contains("消息(1)"));
        clickItem(messages.findViewById(R.id.rv_my_course_list), 0);
        // The start Intent arrives after the tap's async work, so the detail screen is only built
        // once an Intent is pending.
        idleUntil(() -> shadowOf(messages).peekNextStartedActivity() != null, 5000);

        ActivityNoticeMessageDetails detail = Robolectric.buildActivity(ActivityNoticeMessageDetails.class,
                started(messages, ActivityNoticeMessageDetails.class)).setup().get();
        assertEquals("Welcome to the app", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // call runs message_list with arguments 1, 1 against the server; the first message
        // returned must now have is_read equal to 1.
        ArrayList<MessageModel> list = (ArrayList<MessageModel>) call(bib -> new MemberModel().message_list(1, 1, bib));
        assertEquals(1, list.get(0).is_read);
    }

    // ---- rules, branches and error paths

    @Test
    public void anEmptySearchOnlyAsksForAKeyAndASecondSearchReplacesTheResults() throws Exception {
        SearchActivity search = open(home("13800000009"), R.id.iv_home_search, SearchActivity.class);
        // With nothing typed, the search only shows a toast: the result area stays GONE and no
        // history is stored.
        click(search.findViewById(R.id.tv_go_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_result).getVisibility());
        assertTrue(DatasStore.getSearchHistory().isEmpty());

        ((EditText) search.findViewById(R.id.content)).setText("Sales");
        click(search.findViewById(R.id.tv_go_search));
        // The condition never holds, so this lets pending work run for the full 1000 ms before the
        // empty result is checked.
        idleUntil(() -> false, 1000);
        // Sales matches none of this member's titles, so the first list under the pager is empty.
        assertEquals(0, titles(search.findViewById(R.id.search_result_vp)).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) search.findViewById(R.id.content)).setText("Book");
        click(search.findViewById(R.id.tv_go_search));
        idleUntil(() -> titles(search.findViewById(R.id.search_result_vp)).contains("Free Book"), 5000);
        assertEquals(Arrays.asList("Free Book"), titles(search.findViewById(R.id.search_result_vp)));
        // History keeps keys in the order they were searched, and the empty search added none.
        assertEquals(Arrays.asList("Sales", "Book"), DatasStore.getSearchHistory());
    }

    @Test
    public void aSearchForAnotherKeyWithinASecondOfTheLastStillReplacesTheResults() throws Exception {
        SearchActivity search = open(home("13800000009"), R.id.iv_home_search, SearchActivity.class);
        ((EditText) search.findViewById(R.id.content)).setText("s");
        // Three searches follow one another with no fixed pause, and each result set must replace
        // the previous one, ending with Free Book alone.
        click(search.findViewById(R.id.tv_go_search));
        idleUntil(() -> titles(search.findViewById(R.id.search_result_vp)).contains("Teams That Work"), 5000);
        ((EditText) search.findViewById(R.id.content)).setText("Sales");
        click(search.findViewById(R.id.tv_go_search));
        idleUntil(() -> titles(search.findViewById(R.id.search_result_vp)).isEmpty(), 5000);
        ((EditText) search.findViewById(R.id.content)).setText("Book");
        click(search.findViewById(R.id.tv_go_search));
        idleUntil(() -> titles(search.findViewById(R.id.search_result_vp)).contains("Free Book"), 5000);
        assertEquals(Arrays.asList("Free Book"), titles(search.findViewById(R.id.search_result_vp)));
    }

    @Test
    public void theFreeListFiltersByKind() throws Exception {
        HomeFreeActivity free = open(home("13800000009"), R.id.tv_free_go_study, HomeFreeActivity.class);
        idleUntil(() -> count(free.findViewById(R.id.rv_free)) == 3, 5000);
        // tv_right_title opens a dialog. The loop below taps the touchable TextView in it whose
        // text is the book kind label, because the option is found by its text.
        click(free.findViewById(R.id.tv_right_title));
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (View v : popup.getTouchables()) if (v instanceof TextView && "书籍".equals(((TextView) v).getText().toString())) v.performClick();
        // The book filter leaves 2 rows: Free Book stays, Leading a Team goes, and the title text
        // becomes the chosen label.
        idleUntil(() -> count(free.findViewById(R.id.rv_free)) == 2, 5000);
        assertTrue(texts(free.findViewById(R.id.rv_free)).contains("Free Book"));
        assertFalse(texts(free.findViewById(R.id.rv_free)).contains("Leading a Team"));
        assertEquals("书籍", ((TextView) free.findViewById(R.id.tv_right_title)).getText().toString());
    }

    @Test
    public void theVipZoneTellsAVipMemberTheEndOfTheirVip() throws Exception {
        // grant sets vip_end_time in users row 1 on the server before sign-in, so 13800000001 is
        // taken to be that row.
        TestSupport.grant(server, "users", 1, "vip_end_time", 1893456000);
        HomeVipActivity vip = open(home("13800000001"), R.id.rl_vip, HomeVipActivity.class);
        idleUntil(() -> count(vip.findViewById(R.id.rv_my_course_list)) == 2, 5000);
        // tv_date starts with the validity prefix once an end time is present.
        assertTrue(((TextView) vip.findViewById(R.id.tv_date)).getText().toString().startsWith("有效期至"));
    }

    @Test
    public void allReadMarksEveryMessageReadAndTheNoticeTabHoldsTheMembersOwn() throws Exception {
        ActivityNoticeMessage messages = open(home("13800000002"), R.id.iv_home_message, ActivityNoticeMessage.class);
        ViewPager pages = messages.findViewById(R.id.view_pager);
        // Page 1 of the pager is the notice tab. Its 2 rows include this member's training task,
        // and the tab label carries a count of 1.
        idleUntil(() -> rows(pages, 1) == 2
                && texts(messages.findViewById(R.id.magic_indicator)).contains("通知(1)"), 5000);
        assertTrue(texts(page(pages, 1)).contains("You have a training task"));
        assertTrue(texts(messages.findViewById(R.id.magic_indicator)).contains("消息(1)"));

        // The all-read control is found by its text among the window's touchables, and each match
        // is clicked.
        for (View v : messages.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "全部已读".equals(((TextView) v).getText().toString())) click(v);
        }
        // contains compares whole strings, so this holds only once a label is the bare tab name
        // without a count.
        idleUntil(() -> texts(messages.findViewById(R.id.magic_indicator)).contains("通知"), 5000);
        assertTrue(texts(messages.findViewById(R.id.magic_indicator)).contains("消息"));
        // The server's unread total must be 0 once every message has been marked read.
        assertEquals(0, ((UserMessageModel) call(bib -> new MemberModel().message_unread(bib))).all);
    }

    @Test
    public void theCareerTestOpensTheMembersExamAndAnAnswerAfterTheHomeClosedIsDropped() throws Exception {
        MainActivity main = home("13800000002");
        click(main.findViewById(R.id.ll_career_test));
        // The career test opens the web view on a URL for this member's exam, with kind task and
        // id 2.
        assertTrue(started(main, TbsWebViewActivity.class).getStringExtra("URL").contains("/assess/exam?kind=task&id=2"));

        // A second home screen is tapped and then paused, stopped and destroyed before its answer
        // is handled.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        again.get().findViewById(R.id.ll_career_test).performClick();
        again.pause().stop().destroy();
        idleUntil(() -> true, 0);
        // With that screen destroyed, handling the answer must start nothing.
        assertEquals(null, shadowOf(again.get()).getNextStartedActivity());
    }
}
