/*
 * Robolectric tests that open the workplace college's course, learning history, test and note
 * screens from the main screen's workplace tab against a local ApiServer, then check both the rows
 * shown and what the server returns afterwards. Each test starts its own server and signs in
 * before it runs. The helpers build each screen with a recorded controller and follow the intent
 * the previous screen started. Requests made before or after the screens go straight through model
 * calls. After each test the server is stopped and every recorded screen is destroyed.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.zhidao.AlbumItemModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.ui.MainActivity;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;
import com.torrato.zhi_dao.ui.play.activity.MyPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.call;
import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My courses, learning history, my tests and my notes of the workplace college, against the API server. */
@RunWith(RobolectricTestRunner.class)
public class StudyRecordsJobsTest {

    /**
     * One server per test: set by startServer and stopped again by stopServer.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The server is started before the sign-in call, so every test begins from the same phone
        // number's session on a fresh server.
        server = TestSupport.startServer();
        TestSupport.signIn("13800000001");
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
        // Screens are destroyed only after the server is stopped, and this runs even when the test
        // failed.
        closeScreens();
    }

    /** Screens built by a test; destroyed after it, so that none stays subscribed to the shared EventBus. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    static <T extends Activity> T build(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and first
        // loads exist when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Inserting at the front keeps the newest screen first, so closeScreens tears down a
        // screen before the one that opened it.
        SCREENS.add(0, controller);
        return controller.get();
    }

    static void closeScreens() {
        // Pause, stop and destroy in lifecycle order. SCREENS is static and shared by all tests,
        // so clearing it keeps one test's controllers out of the next.
        for (ActivityController<?> screen : SCREENS) screen.pause().stop().destroy();
        SCREENS.clear();
    }

    /** The screen that a tile of the workplace tab opens, once that tab has loaded Alice's enterprise. */
    static <T extends Activity> T fromWorkplace(Class<T> screen, int tile) throws InterruptedException {
        Activity main = build(MainActivity.class, null);
        // The second tab of the main screen is the workplace tab, and clicking it starts the
        // enterprise load.
        main.findViewById(R.id.tabRL2).performClick();
        TextView name = main.findViewById(R.id.tv_name);
        // The enterprise name appearing means the tab has its data. A tile clicked before then may
        // start no screen at all.
        idleUntil(() -> "Acme Co".contentEquals(name.getText()), 5000);
        main.findViewById(tile).performClick();
        return next(main, screen);
    }

    /** The screen that the activity started last, built from the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call sees
        // the next one. With nothing started it is null, and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return build(screen, intent);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes one tap per frame). */
    static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the click's posted work before the test reads any result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(View root) {
        // The screens under test share this list id, so one lookup serves every tab and screen.
        return (RecyclerView) root.findViewById(R.id.rv_my_course_list);
    }

    /** The list of the index-th tab (fragments with no view, such as Glide's, are skipped). */
    static RecyclerView tab(FragmentActivity activity, int index) {
        List<View> tabs = new ArrayList<>();
        // Fragments are taken in manager order, skipping those without a view. With [viewless,
        // all, courses, books], index 0 gives "all" and index 1 gives "courses".
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f.getView() != null) tabs.add(f.getView());
        return list(tabs.get(index));
    }

    static List<?> rows(RecyclerView rv) {
        // The adapter's data is read rather than its views, so rows can be checked before any
        // layout.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** The titles of a list of albums, as a list or the server gave it. */
    static String titles(Object albums) {
        List<String> out = new ArrayList<>();
        // Every element is cast to AlbumModel, so a list of another type throws
        // ClassCastException. The list's toString gives the "[A, B]" form used in the asserts, and
        // "[]" when empty.
        for (Object o : (List<?>) albums) out.add(((AlbumModel) o).title);
        return out.toString();
    }

    /** The view of a row, once the list has been laid out. */
    static View row(RecyclerView rv, int position) {
        // A fixed 480 by 1600 measure and layout create the view holders. A position outside what
        // is laid out gives a null holder, and reading itemView then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the text view showing this text inside root. */
    static boolean tapText(View root, String text) {
        // Depth-first search that taps the first TextView whose text matches and stops there.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            tap(root);
            return true;
        }
        if (root instanceof ViewGroup) {
            // A true from any child ends the loop at once, so no second match is tapped.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (tapText(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }


    /** Alice studies two of her enterprise's courses in the workplace; her own two courses are not of it. */
    private static void studyEnterpriseCourses() throws InterruptedException {
        // Progress is saved through the model before any screen opens, so the first fetch of the
        // course lists already holds both courses.
        call(bib -> new MemberModel().save_progress(6, 601, 0, 120, 1, bib));
        call(bib -> new MemberModel().save_progress(8, 801, 0, 120, 1, bib));
    }

    @Test
    public void myCoursesInEditModeSelectAllAndDeleteEmptiesTheListOnTheServer() throws Exception {
        studyEnterpriseCourses();
        ActivityMyCourse screen = fromWorkplace(ActivityMyCourse.class, R.id.layout_my_course);
        RecyclerView all = tab(screen, 0);
        idleUntil(() -> rows(all).size() == 2, 5000);
        // The order is the server's order. Tab 2 stays empty because neither course is in that
        // tab's list.
        assertEquals("[Our Product, Company Rules]", titles(rows(all)));
        assertEquals("[]", titles(rows(tab(screen, 2))));

        // The right text view switches the list into edit mode, which shows a check box on each
        // row.
        tap(screen.getRightTextView());
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.course_check_box).getVisibility());
        // Select all, then delete. Each tap idles the looper, so the delete sees both rows
        // checked.
        tap(screen.findViewById(R.id.tv_all_check));
        tap(screen.findViewById(R.id.tv_all_delete));
        idleUntil(() -> rows(all).isEmpty(), 5000);
        // The deletion reached the server: the "1" listing is empty while the "0" listing still
        // holds two other titles, so only the courses under "1" were removed.
        assertEquals("[]", titles(call(bib -> new MemberModel().my_course_list(0, 1, "1", bib))));
        assertEquals("[Spreadsheets, Leading a Team]", titles(call(bib -> new MemberModel().my_course_list(0, 1, "0", bib))));
    }

    @Test
    public void learningHistoryPlaysACourseAgainAndDeletesItFromEveryTab() throws Exception {
        // Only one course is studied, so exactly one history row is expected.
        call(bib -> new MemberModel().save_progress(6, 601, 0, 120, 1, bib));
        ActivityLearnHistory screen = fromWorkplace(ActivityLearnHistory.class, R.id.layout_learn_history);
        RecyclerView all = tab(screen, 0), courses = tab(screen, 1);
        // This waits on tab 1 only, then reads tab 0 directly.
        idleUntil(() -> !rows(courses).isEmpty(), 5000);
        assertEquals("[Company Rules]", titles(rows(all)));
        assertEquals("[]", titles(rows(tab(screen, 2))));

        // A plain click with no idle. The wait below gives the started intent time to appear.
        row(all, 0).performClick();
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity returns that same intent.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Company Rules", ((CourseModel) play.getSerializableExtra("COURSE_MODEL")).title);

        tap(screen.getRightTextView());
        tap(row(all, 0).findViewById(R.id.course_check_box));
        tap(screen.findViewById(R.id.tv_all_delete));
        // One checked row deleted from the "all" tab must empty the course tab as well.
        idleUntil(() -> rows(all).isEmpty() && rows(courses).isEmpty(), 5000);
        assertEquals("[]", titles(rows(courses)));
        // The history is also gone from the server, not only from the screen.
        assertEquals("[]", titles(call(bib -> new MemberModel().userlearn_list(0, 1, 1, bib))));
    }

    @Test
    public void myTestsShowAnExamsResultAndOpenIt() throws Exception {
        CourseModel course = (CourseModel) call(bib -> new MemberModel().album_detailNew(1, 0, 0, bib));
        String examUrl = null;
        // If no item has id 103, examUrl stays null and the URL "null&scores=80" makes new URL
        // throw MalformedURLException.
        for (AlbumItemModel item : course.all_item) if (item.id == 103) examUrl = item.exam_url;
        HttpURLConnection submit = (HttpURLConnection) new URL(examUrl + "&scores=80").openConnection();
        // getResponseCode sends the request. A 200 is required before the screen opens, so the
        // result exists when the list loads.
        assertEquals(200, submit.getResponseCode());

        ActivityMyTest screen = fromWorkplace(ActivityMyTest.class, R.id.layout_test);
        // These screens hold their list outside any fragment, so it is looked up from the window's
        // decor view.
        RecyclerView tests = list(screen.getWindow().getDecorView());
        idleUntil(() -> !rows(tests).isEmpty(), 5000);
        View result = row(tests, 0);
        assertEquals("Leading a Team", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Quiz", ((TextView) result.findViewById(R.id.tv_desc)).getText().toString());
        // The score 80 submitted above comes back as "80分".
        assertEquals("80分", ((TextView) result.findViewById(R.id.tv_grade)).getText().toString());
        assertEquals("共5道题", ((TextView) result.findViewById(R.id.tv_course_count)).getText().toString());

        // A click on the result row opens the exam URL in the web screen, titled "考试结果".
        result.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(TbsWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(examUrl, web.getStringExtra("URL"));
        assertEquals("考试结果", web.getStringExtra("TITLE"));
    }

    @Test
    public void myNotesOpenTheirCourseAndDeleteANoteOnTheServer() throws Exception {
        // The note is added before the screen opens. Its first argument 6 and last argument 1 come
        // back below as the ALBUM_ID and ENTERPRISE_ID extras.
        call(bib -> new MemberModel().usernote_add(6, 601, "Rules matter", 1, bib));
        ActivityMyNotes screen = fromWorkplace(ActivityMyNotes.class, R.id.layout_note);
        RecyclerView notes = list(screen.getWindow().getDecorView());
        idleUntil(() -> !rows(notes).isEmpty(), 5000);
        assertEquals("Rules matter", ((TextView) row(notes, 0).findViewById(R.id.tv_note)).getText().toString());

        tap(row(notes, 0).findViewById(R.id.ll_note_course));
        Intent course = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(6, course.getIntExtra("ALBUM_ID", 0));
        assertEquals(1, course.getIntExtra("ENTERPRISE_ID", 0));

        tap(row(notes, 0).findViewById(R.id.vt_delete));
        // The delete button opens a confirm dialog whose "删除" button is found by its text.
        // tapText's result is not checked, so the wait below is what fails if the button is
        // missing.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        idleUntil(() -> rows(notes).isEmpty(), 5000);
        // Notes come back as AlbumModel, so titles() can read the server's note list.
        assertEquals("[]", titles(call(bib -> new MemberModel().user_note(1, 1, bib))));
    }

    @Test
    public void aNotesDetailIsCopiedOpensItsCourseAndIsEdited() throws Exception {
        call(bib -> new MemberModel().usernote_add(6, 601, "Rules matter", 1, bib));
        ActivityMyNotes notes = fromWorkplace(ActivityMyNotes.class, R.id.layout_note);
        RecyclerView list = list(notes.getWindow().getDecorView());
        idleUntil(() -> !rows(list).isEmpty(), 5000);
        // The note's id is kept to read the note back from the server at the end.
        int id = ((AlbumModel) rows(list).get(0)).id;
        row(list, 0).performClick();
        ActivityMyNotesDetail detail = next(notes, ActivityMyNotesDetail.class);
        TextView text = detail.findViewById(R.id.tv_note);
        // The detail screen loads its note after it opens, so the text is waited for.
        idleUntil(() -> "Rules matter".contentEquals(text.getText()), 5000);
        assertEquals("Company Rules", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        tap(detail.findViewById(R.id.iv_copy));
        // The copy button puts the note's text on the application's clipboard.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Rules matter", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(detail.findViewById(R.id.ll_course));
        // The course link starts a screen carrying the note's album id.
        assertEquals(6, shadowOf(detail).getNextStartedActivity().getIntExtra("ALBUM_ID", 0));

        tap(detail.getRightTextView());
        // The edit screen opens prefilled with the current note.
        ActivityMyNotesEdit edit = next(detail, ActivityMyNotesEdit.class);
        EditText content = edit.findViewById(R.id.et_content);
        assertEquals("Rules matter", content.getText().toString());
        content.setText("Rules matter most");
        tap(edit.getRightTextView());
        // Saving closes the edit screen, and the detail's text then shows the new note without
        // reopening it.
        idleUntil(edit::isFinishing, 5000);
        idleUntil(() -> "Rules matter most".contentEquals(text.getText()), 5000);
        assertEquals("Rules matter most", text.getText().toString());
        // The edit is saved on the server as well.
        assertEquals("Rules matter most", ((AlbumModel) call(bib -> new MemberModel().usernote_detail(id, bib))).note);
    }

    @Test
    public void deletingNoCourseIsRefusedAndOneCheckedCourseGoesFromEveryTab() throws Exception {
        studyEnterpriseCourses();
        ActivityMyCourse screen = fromWorkplace(ActivityMyCourse.class, R.id.layout_my_course);
        RecyclerView all = tab(screen, 0), courses = tab(screen, 1);
        idleUntil(() -> rows(all).size() == 2 && rows(courses).size() == 2, 5000);
        tap(screen.getRightTextView());
        // Delete with nothing checked only shows a toast asking to pick a course or book.
        tap(screen.findViewById(R.id.tv_all_delete));
        assertEquals("请选择要删除的课程或书籍", ShadowToast.getTextOfLatestToast());

        // Checking the first row, "Our Product", and deleting it leaves "Company Rules" in both
        // tabs and on the server.
        tap(row(all, 0).findViewById(R.id.course_check_box));
        tap(screen.findViewById(R.id.tv_all_delete));
        idleUntil(() -> rows(courses).size() == 1 && rows(all).size() == 1, 5000);
        assertEquals("[Company Rules]", titles(rows(all)));
        assertEquals("[Company Rules]", titles(rows(courses)));
        assertEquals("[Company Rules]", titles(call(bib -> new MemberModel().my_course_list(0, 1, "1", bib))));
    }

    @Test
    public void anEmptyNoteIsNotSaved() throws Exception {
        Activity host = build(Activity.class, null);
        // The static start is called from a bare host activity, and next follows the intent it
        // started. Note 1 already exists in the server's data.
        ActivityMyNotesDetail.start(host, 1, 0);
        ActivityMyNotesDetail detail = next(host, ActivityMyNotesDetail.class);
        idleUntil(() -> "Lead by example".contentEquals(((TextView) detail.findViewById(R.id.tv_note)).getText()), 5000);
        tap(detail.getRightTextView());
        ActivityMyNotesEdit edit = next(detail, ActivityMyNotesEdit.class);
        ((EditText) edit.findViewById(R.id.et_content)).setText("");
        // Saving empty content shows "请输入笔记内容", keeps the edit screen open and leaves the server's
        // note unchanged.
        tap(edit.getRightTextView());
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("Lead by example", ((AlbumModel) call(bib -> new MemberModel().usernote_detail(1, bib))).note);
    }
}
