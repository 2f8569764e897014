/*
 * Robolectric tests of the refusals, branches and failures around the player, reusing
 * PlayExtrasJobsTest's helpers against a local server restarted for each test. They cover empty
 * notes and experiences, the rules that decide whether a lesson can be downloaded, orders refused
 * for low balance or a course already owned, and PDFs that cannot be shown. Each refusal is
 * checked on screen through a toast, a dialog or a screen left open, and where data could change,
 * also on the server through call.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.net.Constants;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.mine.activity.ActivityVirtualCurrencyRecharge;
import com.torrato.zhi_dao.ui.mine.activity.SettingActivity;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityMyNotesFinish;

import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import static com.torrato.zhi_dao.TestSupport.call;
import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static com.torrato.zhi_dao.ui.play.activity.PlayExtrasJobsTest.click;
import static com.torrato.zhi_dao.ui.play.activity.PlayExtrasJobsTest.details;
import static com.torrato.zhi_dao.ui.play.activity.PlayExtrasJobsTest.experiences;
import static com.torrato.zhi_dao.ui.play.activity.PlayExtrasJobsTest.labelled;
import static com.torrato.zhi_dao.ui.play.activity.PlayExtrasJobsTest.launch;
import static com.torrato.zhi_dao.ui.play.activity.PlayExtrasJobsTest.player;
import static com.torrato.zhi_dao.ui.play.activity.PlayExtrasJobsTest.row;
import static com.torrato.zhi_dao.ui.play.activity.PlayExtrasJobsTest.startedBy;
import static com.torrato.zhi_dao.ui.play.activity.PlayExtrasJobsTest.tap;
import static com.torrato.zhi_dao.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, branches and error paths of the jobs around the player. */
@RunWith(RobolectricTestRunner.class)
public class PlayExtrasRulesTest {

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
    public void anEmptyNoteOrExperienceIsRefusedAndNothingIsStored() throws Exception {
        MyPlayActivity player = player("13800000003");
        tap(labelled(player, "写笔记"));
        ActivityMyNotesFinish editor = launch(ActivityMyNotesFinish.class, shadowOf(player).getNextStartedActivity());
        // Saving with an empty editor raises a toast and leaves the editor open.
        click(editor.getRightTextView());
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // This experience path is a dialog opened from the player, separate from the tab's input
        // bar.
        tap(labelled(player, "写心得"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.send));
        idleUntil(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // After both refusals the server still holds one experience for album 1 and no notes.
        assertEquals(1, experiences(1).size());
        assertTrue(((java.util.List<?>) call(bib -> new MemberModel().note_note(1, 1, bib))).isEmpty());
    }

    @Test
    public void downloadsNeedWifiOrTheSettingACheckedLessonAndACourseTheUserHas() throws Exception {
        // With the no-wifi setting off, the download button opens a popup whose action starts the
        // settings screen.
        DatasStore.setNoWifiDownloadState(false);
        ActivityDownloadCourse download = downloads("13800000003", 5);
        RecyclerView list = download.findViewById(R.id.rv_my_course_list);
        idleUntil(() -> row(list, "Listen") != null, 5000);
        click(download.findViewById(R.id.tv_all_download));
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(labelled(popup, "仅wifi可以下载课程") != null);
        click(labelled(popup, "去设置"));
        assertEquals(SettingActivity.class.getName(), shadowOf(download).getNextStartedActivity().getComponent().getClassName());

        DatasStore.setNoWifiDownloadState(true);
        click(download.findViewById(R.id.tv_all_download));
        // With the setting on, an empty selection is refused.
        assertEquals("请至少选择一条下载", ShadowToast.getTextOfLatestToast());
        // The select-all box marks every row, and unticking one row clears the select-all box
        // again.
        click(download.findViewById(R.id.course_check_box));
        assertTrue(row(list, "Listen").findViewById(R.id.tv_course_check).isSelected());
        click(row(list, "Listen").findViewById(R.id.tv_course_check));
        assertFalse(((CheckBox) download.findViewById(R.id.course_check_box)).isChecked());

        // Album 3 is a paid course this account lacks, so no lessons are listed.
        ActivityDownloadCourse locked = downloads("13800000003", 3);
        idleUntil(() -> labelled(locked, "暂无数据") != null, 5000);
        assertNull(row(locked.findViewById(R.id.rv_my_course_list), "Cells"));

        // A file already at the lesson's download path makes the row read as downloaded. That row
        // is left out of the selection, so select-all still selects nothing.
        File done = new File(Constants.AUDIO_PATH + "zhidao-5-501.mp3");
        done.getParentFile().mkdirs();
        assertTrue(done.createNewFile());
        ActivityDownloadCourse had = downloads("13800000003", 5);
        idleUntil(() -> labelled(row(had.findViewById(R.id.rv_my_course_list), "Listen"), "已下载") != null, 5000);
        click(had.findViewById(R.id.course_check_box));
        click(had.findViewById(R.id.tv_all_download));
        assertEquals("请至少选择一条下载", ShadowToast.getTextOfLatestToast());

        // Removing the file and then stopping the server before the click makes the fetch fail,
        // which the screen reports with a toast.
        assertTrue(done.delete());
        ActivityDownloadCourse failing = downloads("13800000003", 5);
        idleUntil(() -> row(failing.findViewById(R.id.rv_my_course_list), "Listen") != null, 5000);
        click(failing.findViewById(R.id.course_check_box));
        TestSupport.stopServer(server);
        click(failing.findViewById(R.id.tv_all_download));
        idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    /** The batch download screen of a course, as the player's download button opens it. */
    private static ActivityDownloadCourse downloads(String phone, int albumId) throws Exception {
        // Reads the course from the server first, because the screen's start helper takes the
        // course model rather than an id.
        TestSupport.signIn(phone);
        CourseModel course = (CourseModel) call(bib -> new MemberModel().album_detailNew(albumId, 0, 0, bib));
        return launch(ActivityDownloadCourse.class, startedBy(host -> ActivityDownloadCourse.start(host, course, 0)));
    }

    @Test
    public void anOrderNeedsEnoughCoinsTakesTheVipPriceAndIsRefusedForACourseAlreadyHad() throws Exception {
        CourseDetailsActivity details = details("13800000003", 4);
        click(details.findViewById(R.id.tv_buy));
        ActivitySubmitOrder order = launch(ActivitySubmitOrder.class, shadowOf(details).getNextStartedActivity());
        // This account has no coupons, so the coupon row is not clickable. Without coins, buying
        // opens the low-balance dialog, and its button starts the recharge screen.
        idleUntil(() -> "无优惠券可用".equals(text(order, R.id.tv_coupon)), 5000);
        assertFalse(order.findViewById(R.id.ll_coupon).isClickable());
        click(order.findViewById(R.id.tv_buy));
        Dialog low = ShadowDialog.getLatestDialog();
        assertEquals("您账户的余额不足哦！", ((android.widget.TextView) low.findViewById(R.id.tv_content)).getText().toString());
        click(low.findViewById(R.id.tv_operation));
        assertEquals(ActivityVirtualCurrencyRecharge.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());

        // Makes user 1 a VIP and records album 3 as bought. The order then shows 80, the VIP
        // price, where the details show 100.
        TestSupport.grant(server, "users", 1, "vip_end_time", 1893456000);
        TestSupport.grant(server, "purchases", 0, "user_id", 1, "album_id", 3);
        TestSupport.signIn("13800000001");
        CourseModel bought = (CourseModel) call(bib -> new MemberModel().album_detailNew(3, 0, 0, bib));
        ActivitySubmitOrder again = launch(ActivitySubmitOrder.class, startedBy(host -> ActivitySubmitOrder.start(host, bought, 0, 0)));
        assertEquals("80", text(again, R.id.tv_payment_amount));
        // The condition never holds, so the whole window is spent idling before the buy click.
        idleUntil(() -> false, 500); // the balance arrives unseen
        click(again.findViewById(R.id.tv_buy));
        // The server refuses a course already owned, and the order screen stays open.
        idleUntil(() -> "您已拥有该课程".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(again.isFinishing());
    }

    @Test
    public void aPdfThatCannotBeFetchedShowsNoPagesAndOnlyWebLinksGoToTheViewer() throws Exception {
        String missing = "http://127.0.0.1:" + server.port() + "/media/none.pdf";
        ActivitySeePdf pdf = launch(ActivitySeePdf.class, startedBy(host -> ActivitySeePdf.start(host, missing)));
        // The fetch fails, so the progress bar hides but no pager is added.
        idleUntil(() -> pdf.findViewById(R.id.pb_bar).getVisibility() == View.GONE, 5000);
        assertFalse(((ViewGroup) pdf.findViewById(R.id.rl_pdf_root)).getChildAt(0) instanceof RemotePDFViewPager);

        ActivitySeePdfNew viewer = launch(ActivitySeePdfNew.class, startedBy(host -> ActivitySeePdfNew.start(host, "/sdcard/a.pdf")));
        // A local path is not passed to the viewer, so the web view loads no URL.
        assertNull(((com.tencent.smtt.sdk.WebView) viewer.findViewById(R.id.webView)).getUrl());
    }
}
