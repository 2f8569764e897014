/*
 * Exercises the list screens of the "mine" section: coupons, orders, followed suppliers,
 * collections and feedback. Each test signs in a seeded member and opens a screen through open(),
 * which builds the activity and waits until its loading ends. list() then lays out the screen's
 * RecyclerView, or the one on a view pager page, so that row() can read views at adapter
 * positions. Actions go through click(), which returns the toast the tap produced after any
 * loading it set off has finished. Server state is then read back through call() to show the
 * action reached the server.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.smtt.sdk.WebView;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.AttentionListModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.text;
import static com.torrato.zhi_dao.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons, orders, followed suppliers, collections and feedback from the "mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    /**
     * Started before each test and stopped after it; each test's sign-in and grants go to it.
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

    private static <T extends Activity> T open(Intent intent, Class<T> screen) throws InterruptedException {
        // setup() runs the activity through create, start and resume; the wait after it lets the
        // screen's first server load finish before tests read it.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.idleWhileLoading();
        return activity;
    }

    private static <T extends Activity> T open(String phone, Class<T> screen) throws InterruptedException {
        // Sign-in comes first so the screen's first load runs as this member.
        TestSupport.signIn(phone);
        return open(new Intent(RuntimeEnvironment.getApplication(), screen), screen);
    }

    /** The list of a screen, or of the tab page at index of its view pager. */
    private static RecyclerView list(FragmentActivity activity, int page) {
        // A negative page means the screen has its list directly; otherwise the list is looked up
        // inside that page of the view pager.
        View root = page < 0 ? activity.getWindow().getDecorView()
                : TestSupport.page((ViewPager) activity.findViewById(R.id.view_pager), page);
        RecyclerView rv = root.findViewById(R.id.rv_my_course_list);
        // Measure and layout at a fixed 1080 by 1920 create the view holders that row() relies on.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Only positions laid out by list() have a holder; for any other position this is null and
        // the test fails with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String click(View view) throws InterruptedException {
        // The toast is captured before the wait, then loading is let finish so later reads see the
        // state after the action.
        String toast = TestSupport.clickForToast(view);
        TestSupport.idleWhileLoading();
        return toast;
    }

    @Test
    public void couponTabsShowUsableAndExpiredCoupons() throws Exception {
        ActivityMyCoupon coupons = open("13800000002", ActivityMyCoupon.class);
        RecyclerView all = list(coupons, 0);
        // Bob has two coupons on the first tab: the first one usable, the second one marked
        // overdue.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size());
        assertEquals("5.0", text(row(all, 0), R.id.tv_balance));
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.iv_overdue).getVisibility());
        assertEquals(View.VISIBLE, row(all, 1).findViewById(R.id.iv_overdue).getVisibility());
        // Page 2 of the pager holds another coupon list, whose first entry, worth 20.0, is
        // overdue.
        RecyclerView books = list(coupons, 2);
        assertEquals("20.0", text(row(books, 0), R.id.tv_balance));
        assertEquals(View.VISIBLE, row(books, 0).findViewById(R.id.iv_overdue).getVisibility());
    }

    @Test
    public void orderListOpensTheOrderDetail() throws Exception {
        // Grants user 1 an order for album 3 with both status fields set to 1, which the list must
        // show as completed.
        TestSupport.grant(server, "orders", 0, "user_id", 1, "album_id", 3, "order_sn", "SN0000000001", "order_amount", 80, "payment_amount", 80,
                "order_status", 1, "payment_status", 1);
        ActivityMyOrder orders = open("13800000001", ActivityMyOrder.class);
        View first = row(list(orders, -1), 0);
        assertEquals("订单号：SN0000000001", text(first, R.id.tv_order_id));
        assertEquals("Spreadsheets", text(first, R.id.course_name));
        assertEquals("已完成", text(first, R.id.tv_order_state));

        first.performClick();
        // Tapping the row starts the detail screen, which is built here from that Intent so it
        // loads the same order.
        ActivityMyOrderDetail detail = open(shadowOf(orders).getNextStartedActivity(), ActivityMyOrderDetail.class);
        assertEquals("SN0000000001", text(detail.getWindow().getDecorView(), R.id.tv_order_sn));
        assertEquals("Spreadsheets", text(detail.getWindow().getDecorView(), R.id.course_name));
        // The detail shows the paid amount as a whole number, 80, with no decimal part.
        assertEquals("80", text(detail.getWindow().getDecorView(), R.id.tv_payment_amount));
    }

    private static List<AttentionListModel> followed() throws InterruptedException {
        // The server returns an untyped list, so the cast to the model type is unchecked.
        return (List<AttentionListModel>) call(bib -> new MemberModel().attention_list(1, bib));
    }

    @Test
    public void followedSupplierPageListsItsCoursesAndFollowsOrUnfollows() throws Exception {
        ActivityMyConcerns concerns = open("13800000001", ActivityMyConcerns.class);
        // Alice follows one supplier, shown as the first row.
        View first = row(list(concerns, -1), 0);
        assertEquals("Good Courses Ltd", text(first, R.id.tv_supplier_name));

        first.performClick();
        ActivitySupplier supplier = open(shadowOf(concerns).getNextStartedActivity(), ActivitySupplier.class);
        assertEquals("Good Courses Ltd", text(supplier.getWindow().getDecorView(), R.id.tv_title));
        // Page 0 of the supplier screen lists its courses, and page 1 holds a web view of its
        // introduction.
        assertEquals("Leading a Team", text(row(list(supplier, 0), 0), R.id.course_name));
        View intro = TestSupport.page((ViewPager) supplier.findViewById(R.id.view_pager), 1);
        assertTrue(((WebView) intro.findViewById(R.id.webView)).getUrl().endsWith("/api/weblink/supplier?id=1"));

        // Alice already follows this supplier, so the first tap unfollows it and the second
        // follows it again, each with its own toast.
        assertEquals("取消关注成功", click(supplier.findViewById(R.id.iv_attention)));
        assertTrue(followed().isEmpty());
        assertEquals("关注成功", click(supplier.findViewById(R.id.iv_attention)));
        // The follow made here puts supplier 1 back on the server's list.
        assertEquals(1, followed().get(0).id);
    }

    @Test
    public void cancellingFromTheFollowedListEmptiesIt() throws Exception {
        ActivityMyConcerns concerns = open("13800000001", ActivityMyConcerns.class);
        // Cancelling from the followed list empties it on the server and also drops the row from
        // the adapter.
        assertEquals("取消关注成功", click(row(list(concerns, -1), 0).findViewById(R.id.tv_cancel_attention)));
        assertTrue(followed().isEmpty());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list(concerns, -1).getAdapter()).getData().size());
    }

    private static List<AlbumModel> collected() throws InterruptedException {
        // As in followed(), the cast is unchecked.
        return (List<AlbumModel>) call(bib -> new MemberModel().collection_list(0, 1, bib));
    }

    @Test
    public void selectAllAndCancelOnTheCourseTabKeepsTheCollectedBooks() throws Exception {
        TestSupport.signIn("13800000001");
        // Adds a second collected item through the server before the screen loads, so page 0 shows
        // two entries.
        call(bib -> new MemberModel().add_collection(5, 2, 0, bib));
        ActivityMyCollection collection = open(new Intent(RuntimeEnvironment.getApplication(), ActivityMyCollection.class), ActivityMyCollection.class);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list(collection, 0).getAdapter()).getData().size());

        // The right-hand title button switches on edit mode, which shows the bottom bar and a
        // check box on each row.
        collection.getRightTextView().performClick();
        assertEquals(View.VISIBLE, collection.findViewById(R.id.ll_edit_bottom).getVisibility());
        assertEquals(View.VISIBLE, row(list(collection, 1), 0).findViewById(R.id.course_check_box).getVisibility());
        ((ViewPager) collection.findViewById(R.id.view_pager)).setCurrentItem(1);
        collection.findViewById(R.id.tv_all_check).performClick();
        // The condition never holds, so this waits 100 ms, long enough for the click debounce to
        // let the next tap through.
        TestSupport.idleUntil(() -> false, 100);
        // Select-all and delete act on page 1, the page the pager was moved to, so only one
        // collected item, Free Book, is left.
        assertEquals("删除成功", click(collection.findViewById(R.id.tv_all_delete)));
        assertEquals(1, collected().size());
        assertEquals("Free Book", collected().get(0).title);
    }

    @Test
    public void deletingWithNothingCheckedAsksForASelection() throws Exception {
        ActivityMyCollection collection = open("13800000001", ActivityMyCollection.class);
        collection.getRightTextView().performClick();
        // Delete with no row checked is refused with a toast and removes nothing, so the one
        // collected item stays.
        assertEquals("请选择要取消收藏的课程或书籍", click(collection.findViewById(R.id.tv_all_delete)));
        assertEquals(1, collected().size());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        ActivityFeedback feedback = open("13800000003", ActivityFeedback.class);
        ((TextView) feedback.findViewById(R.id.et_content)).setText("More books please");
        // "More books please" has 17 characters, and the counter shows them out of 200.
        assertEquals("17/200", text(feedback.getWindow().getDecorView(), R.id.tv_number));
        assertEquals("提交反馈成功", click(feedback.findViewById(R.id.tv_submit)));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        ActivityFeedback feedback = open("13800000003", ActivityFeedback.class);
        // An empty submission is refused on the device and the screen stays open.
        assertEquals("请输入反馈意见", click(feedback.findViewById(R.id.tv_submit)));
        assertFalse(feedback.isFinishing());
    }
}
