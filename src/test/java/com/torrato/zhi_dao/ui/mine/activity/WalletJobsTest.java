/*
 * Robolectric tests of the wallet screens, run against a local API server that is started before
 * each test and stopped after it. Each test seeds rows with TestSupport.grant, signs in and builds
 * a screen through open, then checks the views. Where money moves, the test also reads the server
 * again through call, so stored state is checked as well as what the screen shows.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.UserFinanceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.text;
import static com.torrato.zhi_dao.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP bought with coins, the coin ledger and its recharge, and the points log. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Tests write rows into this server before opening a screen, because the screen loads its data
     * during setup.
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
     * Signs in before building the activity because setup starts the screen's requests.
     * idleWhileLoading then lets those requests finish before the caller asserts.
     */
    private static <T extends Activity> T open(String phone, Class<T> screen) throws InterruptedException {
        TestSupport.signIn(phone);
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        TestSupport.idleWhileLoading();
        return activity;
    }

    /**
     * A RecyclerView creates and binds view holders only during layout, so the list is measured
     * and laid out on a 1080 by 1920 frame first. Without this, findViewHolderForAdapterPosition
     * would return null.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads the balance from the server rather than the screen, so a stored debit can be told
     * apart from a display change.
     */
    private static double coins() throws InterruptedException {
        return ((UserFinanceModel) call(bib -> new MemberModel().user_finance(bib))).coin_available;
    }

    /**
     * Returns the toast the click raised, then waits for any loading the click started.
     */
    private static String click(Activity activity, int id) throws InterruptedException {
        String toast = TestSupport.clickForToast(activity.findViewById(id));
        TestSupport.idleWhileLoading();
        return toast;
    }

    @Test
    public void vipPackageIsBoughtWithCoins() throws Exception {
        // The account starts with 50 coins and 20 remain after buying, so the default package
        // costs 30 (50 − 30 = 20).
        TestSupport.grant(server, "users", 2, "coin", 50);
        ActivityOpenVip vip = open("13800000002", ActivityOpenVip.class);
        assertEquals(2, ((RecyclerView) vip.findViewById(R.id.rv_vip_package)).getAdapter().getItemCount());
        assertEquals("开通VIP", text(vip, R.id.tv_open));

        assertEquals("开通成功", click(vip, R.id.tv_open));
        // The label changes only after the refresh that follows the purchase, so waiting for it
        // keeps the server checks after the purchase.
        TestSupport.idleUntil(() -> "续费VIP".equals(text(vip, R.id.tv_open)), 5000);
        assertEquals(1, ((MemberModel) call(bib -> new MemberModel().user_info(bib))).vip_status);
        assertEquals(20, coins(), 0);
        assertEquals("20", text(vip, R.id.tv_balance));
        assertTrue(text(vip, R.id.tv_vip_date).startsWith("VIP有效期至："));
        assertEquals("续费VIP", text(vip, R.id.tv_open));
    }

    @Test
    public void vipStaysClosedWhenTheCoinsDoNotCoverThePackage() throws Exception {
        ActivityOpenVip vip = open("13800000003", ActivityOpenVip.class);
        // Picks the second package; no coins were granted here, so the purchase is refused.
        row(vip, R.id.rv_vip_package, 1).itemView.performClick();
        assertEquals("您账户的余额不足哦！", click(vip, R.id.tv_open));
        assertEquals(0, ((MemberModel) call(bib -> new MemberModel().user_info(bib))).vip_status);
        assertEquals(vip.getString(R.string.vip_not_opened_yet), text(vip, R.id.tv_vip_date));
    }

    @Test
    public void coinLedgerShowsTheBalanceAndSignedEntries() throws Exception {
        TestSupport.grant(server, "users", 1, "coin", 500);
        // A spend of 80 and a credit of 580. The list shows the later-inserted row first and puts
        // a plus sign before positive amounts.
        TestSupport.grant(server, "coin_logs", 0, "user_id", 1, "coin", -80, "type", 2);
        TestSupport.grant(server, "coin_logs", 0, "user_id", 1, "coin", 580, "type", 1);
        ActivityVirtualCurrency coins = open("13800000001", ActivityVirtualCurrency.class);
        assertEquals("500", text(coins, R.id.tv_balance));
        assertEquals("+580", ((TextView) row(coins, R.id.rv_my_course_list, 0).itemView.findViewById(R.id.tv_integral)).getText().toString());
        assertEquals("-80", ((TextView) row(coins, R.id.rv_my_course_list, 1).itemView.findViewById(R.id.tv_integral)).getText().toString());
        coins.findViewById(R.id.tv_recharge).performClick();
        assertEquals(ActivityVirtualCurrencyRecharge.class.getName(), shadowOf(coins).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeGoesToTheBillingStandInAndCreditsNothing() throws Exception {
        ActivityVirtualCurrencyRecharge recharge = open("13800000001", ActivityVirtualCurrencyRecharge.class);
        assertEquals("0", text(recharge, R.id.tv_balance));
        assertEquals("300", ((TextView) row(recharge, R.id.rv, 1).itemView.findViewById(R.id.tv_virtual)).getText().toString());
        // Selects the row priced 300. Both payment choices then fail with a toast, and the server
        // balance stays 0.
        row(recharge, R.id.rv, 1).itemView.performClick();

        assertEquals("未安装支付宝，无法支付", click(recharge, R.id.tv_recharge));
        recharge.findViewById(R.id.wechat_cb).performClick();
        assertEquals("未安装微信，无法支付", click(recharge, R.id.tv_recharge));
        assertEquals(0, coins(), 0);
    }

    @Test
    public void pointsShowTheBalanceAndTheLog() throws Exception {
        ActivityIntegral points = open("13800000001", ActivityIntegral.class);
        assertEquals("120", text(points, R.id.tv_balance));
        assertEquals("+120积分", ((TextView) row(points, R.id.rv_my_course_list, 0).itemView.findViewById(R.id.tv_integral)).getText().toString());
    }
}
