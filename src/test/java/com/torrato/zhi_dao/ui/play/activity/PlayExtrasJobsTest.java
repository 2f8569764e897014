/*
 * Robolectric tests of the work around the player: writing and sharing experiences, notes, the
 * intro tab, batch downloads, paying for an order with coins and a coupon, and the two PDF
 * screens. A local API server is restarted for each test. Screens are never launched by the
 * framework. A test reads the intent a screen recorded and builds the next activity from it with
 * launch, so each screen gets exactly the extras its caller set. The static helpers are shared
 * with PlayExtrasRulesTest. They find text, rows and fragments in live view trees, and they idle
 * the main looper after each click so posted work has run.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.db.DownloadBean;
import com.torrato.zhi_dao.db.DownloadBean_Table;
import com.torrato.zhi_dao.model.zhidao.AlbumExperienceModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.UserFinanceModel;
import com.torrato.zhi_dao.net.Constants;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.mine.activity.ActivitySupplier;
import com.torrato.zhi_dao.ui.play.dialog.ExperienceShare;
import com.torrato.zhi_dao.ui.play.fragment.CourseExperienceFragment;
import com.torrato.zhi_dao.ui.play.fragment.CourseIntroductionFragment;
import com.torrato.zhi_dao.ui.play.fragment.CourseNoteFragment;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyNotesDetail;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyNotesFinish;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

import apiserver.ApiServer;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import static com.torrato.zhi_dao.TestSupport.text;
import static com.torrato.zhi_dao.TestSupport.call;
import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs around the player: experiences, notes, the intro, downloads, orders and PDFs. */
@RunWith(RobolectricTestRunner.class)
public class PlayExtrasJobsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    @Test
    public void anExperienceWrittenWhilePlayingIsStoredAndOneFromTheListIsShared() throws Exception {
        MyPlayActivity player = player("13800000003");
        // While playing, the experience tab shows its input bar, and sending an empty box only
        // raises a toast.
        View tab = fragment(player, CourseExperienceFragment.class).getView();
        assertTrue(tab.findViewById(R.id.ll_bottom).isShown());
        assertEquals("请输入心得内容", TestSupport.clickForToast(tab.findViewById(R.id.send)));
        ((EditText) tab.findViewById(R.id.edit_text)).setText("Clear goals help");
        click(tab.findViewById(R.id.send));
        idleUntil(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The just-written experience is first on page 1 and must carry item id 101.
        AlbumExperienceModel written = experiences(1).get(0);
        assertEquals("Clear goals help", written.content);
        assertEquals(101, written.album_item_id);

        RecyclerView list = tab.findViewById(R.id.rv_my_course_list);
        // Shares the existing "Very useful" entry through its dialog. That entry now sits at index
        // 1, behind the new one, and its share count becomes 1.
        click(row(list, "Very useful").findViewById(R.id.iv_share));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ExperienceShare, 5000);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wecat));
        idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(1, experiences(1).get(1).share_count);
    }

    @Test
    public void aNoteWrittenWhilePlayingShowsInTheNotesTabOpensAndIsDeleted() throws Exception {
        MyPlayActivity player = player("13800000003");
        // The label has no listener of its own, so tap climbs to the clickable parent.
        tap(labelled(player, "写笔记"));
        ActivityMyNotesFinish editor = launch(ActivityMyNotesFinish.class, shadowOf(player).getNextStartedActivity());
        ((EditText) editor.findViewById(R.id.et_content)).setText("One goal a week");
        // Saving finishes the editor, so waiting for isFinishing orders the toast check after the
        // save.
        click(editor.getRightTextView());
        idleUntil(editor::isFinishing, 5000);
        assertEquals("笔记已保存", ShadowToast.getTextOfLatestToast());

        RecyclerView list = fragment(player, CourseNoteFragment.class).getView().findViewById(R.id.rv_my_course_list);
        // The notes tab refreshes asynchronously, so the test waits for the new row before
        // clicking it.
        idleUntil(() -> row(list, "One goal a week") != null, 5000);
        click(row(list, "One goal a week"));
        ActivityMyNotesDetail detail = launch(ActivityMyNotesDetail.class, shadowOf(player).getNextStartedActivity());
        idleUntil(() -> labelled(detail, "One goal a week") != null, 5000);
        assertNotNull(labelled(detail, "One goal a week"));

        // Deleting goes through a confirm dialog. Afterwards the server's note list for album 1 is
        // empty.
        click(row(list, "One goal a week").findViewById(R.id.vt_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_operation));
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(((List<?>) call(bib -> new MemberModel().note_note(1, 1, bib))).isEmpty());
    }

    @Test
    public void theIntroShowsTheCoursePageAndItsSupplierWhoseBarOpensTheSupplier() throws Exception {
        CourseDetailsActivity details = details("13800000003", 1);
        View intro = fragment(details, CourseIntroductionFragment.class).getView();
        com.tencent.smtt.sdk.WebView web = intro.findViewById(R.id.webView);
        // The intro web view loads the course page from the server's weblink path for album 1.
        assertTrue(web.getUrl().endsWith("/api/weblink/album?id=1"));
        assertNotNull(labelled(intro, "Good Courses Ltd"));
        click(intro.findViewById(R.id.ll_bottom));
        ActivitySupplier supplier = launch(ActivitySupplier.class, shadowOf(details).getNextStartedActivity());
        idleUntil(() -> labelled(supplier, "Learning every day") != null, 5000);
        assertNotNull(labelled(supplier, "Good Courses Ltd"));
    }

    @Test
    public void checkedLessonsDownloadIntoTheDownloadFolderWithARecordForTheCourse() throws Exception {
        // Allows downloading without wifi, so the network setting does not stop the batch.
        DatasStore.setNoWifiDownloadState(true);
        MyPlayActivity player = player("13800000003");
        tap(labelled(player, "下载"));
        ActivityDownloadCourse download = launch(ActivityDownloadCourse.class, shadowOf(player).getNextStartedActivity());
        RecyclerView list = download.findViewById(R.id.rv_my_course_list);
        idleUntil(() -> row(list, "Goals") != null, 5000);
        // The check box above the list selects every lesson. The downloads then finish in the
        // background, and the wait lasts until both rows show the downloaded label.
        click(download.findViewById(R.id.course_check_box));
        click(download.findViewById(R.id.tv_all_download));
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> labelled(row(list, "Welcome"), "已下载") != null && labelled(row(list, "Goals"), "已下载") != null, 10000);
        assertNotNull(labelled(row(list, "Goals"), "已下载"));

        // The file lands under Constants.AUDIO_PATH, and the length check shows that content
        // arrived.
        assertTrue(new File(Constants.AUDIO_PATH + "zhidao-1-102.mp4").length() > 44);
        DownloadBean record = SQLite.select().from(DownloadBean.class).where(DownloadBean_Table.album_id.is(1)).querySingle();
        // One record per course, counting the two lessons downloaded above and carrying the course
        // title.
        assertEquals(2, record.getDownload_count());
        assertEquals("Leading a Team", record.getTitle());
    }

    @Test
    public void anOrderPaidWithCoinsUsesTheChosenCouponAndUnlocksTheCourse() throws Exception {
        // 30 coins for this account. The price of 20 drops to 15 with the coupon, so 30 − 15
        // leaves the 15 checked after paying.
        TestSupport.grant(server, "users", 5, "coin", 30);
        CourseDetailsActivity details = details("13800000005", 4);
        assertEquals("立即购买", text(details, R.id.tv_buy));
        click(details.findViewById(R.id.tv_buy));
        ActivitySubmitOrder order = launch(ActivitySubmitOrder.class, shadowOf(details).getNextStartedActivity());
        // The coupon label changes once the coupon list has loaded, so the amount is read only
        // after that.
        idleUntil(() -> "去选择".equals(text(order, R.id.tv_coupon)), 5000);
        assertEquals("20", text(order, R.id.tv_payment_amount));
        click(order.findViewById(R.id.ll_coupon));
        ActivityChoiceCoupon coupons = launch(ActivityChoiceCoupon.class, shadowOf(order).getNextStartedActivity());
        RecyclerView list = coupons.findViewById(R.id.rv_my_course_list);
        idleUntil(() -> row(list, "满10可用") != null, 5000);
        assertEquals(View.GONE, row(list, "满10可用").findViewById(R.id.iv_overdue).getVisibility());
        // Picking a coupon finishes the chooser and passes the choice back to the order screen,
        // which lowers the amount.
        click(row(list, "满10可用"));
        assertTrue(coupons.isFinishing());
        assertEquals("15", text(order, R.id.tv_payment_amount));

        click(order.findViewById(R.id.tv_buy));
        idleUntil(order::isFinishing, 5000);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(15.0, ((UserFinanceModel) call(bib -> new MemberModel().user_finance(bib))).coin_available, 0.001);
        // Reopening the details shows the course as owned.
        assertEquals("立即学习", text(details("13800000005", 4), R.id.tv_buy));
    }

    @Test
    public void aPdfLinkIsFetchedIntoTheCacheAndShownInThePager() throws Exception {
        String link = "http://127.0.0.1:" + server.port() + "/media/7.pdf";
        ActivitySeePdf pdf = launch(ActivitySeePdf.class, startedBy(host -> ActivitySeePdf.start(host, link)));
        ViewGroup root = pdf.findViewById(R.id.rl_pdf_root);
        idleUntil(() -> root.getChildAt(0) instanceof RemotePDFViewPager, 5000);
        assertNotNull(((RemotePDFViewPager) root.getChildAt(0)).getAdapter());
        // ActivitySeePdf downloads the file into the cache dir, here as 7.pdf, and the %PDF header
        // shows that the bytes are a PDF.
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(pdf.getCacheDir(), "7.pdf").toPath())).startsWith("%PDF"));

        ActivitySeePdfNew viewer = launch(ActivitySeePdfNew.class, startedBy(host -> ActivitySeePdfNew.start(host, link)));
        com.tencent.smtt.sdk.WebView web = viewer.findViewById(R.id.webView);
        // ActivitySeePdfNew downloads nothing. It passes the encoded link to the pdf.js viewer
        // page in the app's assets.
        assertEquals("file:///android_asset/pdf_js/web/viewer.html?file=" + android.net.Uri.encode(link), web.getUrl());
    }

    // ---- helpers: the screens are started with the intents the app's own start helpers build

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume, so its first requests are
        // already sent when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs an app start helper against a blank host and returns the intent it recorded, or null if
     * it started nothing.
     */
    static Intent startedBy(Consumer<Activity> start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    static CourseDetailsActivity details(String phone, int albumId) throws Exception {
        TestSupport.signIn(phone);
        CourseDetailsActivity details = launch(CourseDetailsActivity.class, startedBy(host -> CourseDetailsActivity.start(host, albumId)));
        // Ready means the title is bound and the intro fragment is attached, and callers rely on
        // both.
        idleUntil(() -> !text(details, R.id.tv_title).isEmpty() && fragment(details, CourseIntroductionFragment.class) != null, 5000);
        return details;
    }

    /** The player of the free course 1, started from its details, once its experiences have loaded. */
    static MyPlayActivity player(String phone) throws Exception {
        CourseDetailsActivity details = details(phone, 1);
        click(details.findViewById(R.id.tv_buy));
        // The details screen recorded the player intent on its buy click, and the player is built
        // from that intent.
        MyPlayActivity player = launch(MyPlayActivity.class, shadowOf(details).getNextStartedActivity());
        idleUntil(() -> labelled(player, "Very useful") != null, 5000);
        return player;
    }

    static List<AlbumExperienceModel> experiences(int albumId) throws Exception {
        // Page 1 of the album's experiences from the server. The cast to the element type is
        // unchecked.
        return (List<AlbumExperienceModel>) call(bib -> new MemberModel().album_experience(albumId, 1, bib));
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Searches only fragments added to the activity's own manager and returns the first of the
        // type. It returns null while none is attached, which wait conditions use.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The shown TextView with this text under the root, or null. */
    static View labelled(Object root, String text) {
        // An activity is searched from its window's decor view. A null root reaches the null
        // check, so passing a missing row yields null instead of throwing.
        View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        // A view that is not VISIBLE prunes its whole subtree, so hidden text never matches.
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        // Matches only when the whole text is equal.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            // Depth first in child order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view or, as a finger would, the clickable view it lies in. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /** Clicks, then runs the main looper, where ButterKnife's click listeners take clicks again. */
    static void click(View view) {
        // Idling also delivers what the click posted, so toasts and recorded intents are visible
        // to the next line.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list that shows this text, or null. */
    static View row(RecyclerView list, String text) {
        // Only rows currently attached as children are searched, so a row outside the laid-out
        // area is not found.
        for (int i = 0; i < list.getChildCount(); i++) if (labelled(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }
}
