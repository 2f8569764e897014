/*
 * Drives the "mine" tab of the main screen under Robolectric, against a local API server that each
 * test starts and stops. Each test builds the tab for one seeded member by phone number, then
 * reads its header texts and card visibility, or taps a row. Taps go through open(), which waits
 * out the click debounce and returns the Intent that the tap started. Tests that go further build
 * the started screen from that Intent and check what it shows, using data the server has seeded or
 * granted.
 */
package com.torrato.zhi_dao.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.ui.MainActivity;
import com.torrato.zhi_dao.ui.enterprise.staff.activity.ActivityStaffManage;
import com.torrato.zhi_dao.ui.im.activity.ChatActivity;
import com.torrato.zhi_dao.ui.mine.activity.ActivityReferralCode;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab: its header, the admin card, and the entries that open the QR code, the chat and web pages. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Set up before each test and closed after it; tests use it to grant rows and to build URLs
     * from its port.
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
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(View mine, int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** Clicks a row and returns the screen it started (the click debounce is let go first). */
    private static Intent open(View mine, int id) throws Exception {
        // The condition never holds, so this waits the full 100 ms and lets the click debounce
        // expire before the tap.
        TestSupport.idleUntil(() -> false, 100);
        mine.findViewById(id).performClick();
        // The Intent comes from the application shadow's queue of started activities, so it is
        // null when the tap started nothing, and callers that read getComponent() on it then fail.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void hubShowsTheMemberVipTermAndTheAdminCard() throws Exception {
        // Sets a VIP end time on row 1 of users before the tab loads, so the hub reads it when it
        // builds the header.
        TestSupport.grant(server, "users", 1, "vip_end_time", 1893456000);
        View mine = TestSupport.mineTab("13800000001");
        assertEquals("Alice", text(mine, R.id.tv_name));
        assertEquals("Enterprise admin", text(mine, R.id.tv_my_word));
        // The hub has to render the granted end time in this dated form.
        assertEquals("VIP有效期至：2030年01月01日", text(mine, R.id.tv_vip_time));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.cv_enterprise).getVisibility());
        assertEquals(ActivityStaffManage.class.getName(), open(mine, R.id.ll_staff_management).getComponent().getClassName());
    }

    @Test
    public void adminCardAndBadgesFollowTheMembersRoles() throws Exception {
        // The card belongs to user 2 through enterprise 1; it gives Bob the company badge without
        // a personal VIP term.
        TestSupport.grant(server, "vip_cards", 0, "enterprise_id", 1, "user_id", 2, "type", 1, "end_time", "2030-01-01 00:00:00");
        View bob = TestSupport.mineTab("13800000002");
        assertEquals(View.GONE, bob.findViewById(R.id.cv_enterprise).getVisibility());
        assertEquals(View.VISIBLE, bob.findViewById(R.id.iv_company_vip).getVisibility());
        // With only a company card, the VIP line still shows the prompt to open VIP.
        assertEquals("开通VIP，观看专属课程", text(bob, R.id.tv_vip_time));

        View carol = TestSupport.mineTab("13800000003");
        assertEquals(View.GONE, carol.findViewById(R.id.cv_enterprise).getVisibility());
        // INVISIBLE rather than GONE: Carol's badge is hidden but still takes up its space in the
        // layout.
        assertEquals(View.INVISIBLE, carol.findViewById(R.id.iv_company_vip).getVisibility());
    }

    @Test
    public void qrCodeEntryShowsTheReferralCode() throws Exception {
        View mine = TestSupport.mineTab("13800000002");
        ActivityReferralCode screen = Robolectric.buildActivity(ActivityReferralCode.class, open(mine, R.id.tv_my_qr_code)).setup().get();
        assertEquals("推荐码：A0002", ((TextView) screen.findViewById(R.id.tv_referral_code)).getText().toString());
    }

    @Test
    public void onlineServiceOpensTheChatOnceItsPermissionsAreHeld() throws Exception {
        View mine = TestSupport.mineTab("13800000003");
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Without the permissions held, the first tap starts the system permission request instead
        // of the chat.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", open(mine, R.id.online_service).getAction());
        ((MainActivity) mine.getContext()).onRequestPermissionsResult(99, perms, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Feeding back four denials, under the request code the test uses, must produce this
        // refusal toast and no chat.
        assertEquals("请同意联系客服所需权限", ShadowToast.getTextOfLatestToast());

        // Once the application holds all four permissions, the same tap goes straight to the chat.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        Intent chat = open(mine, R.id.online_service);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(mine.getContext().getString(R.string.online_customer_service), Robolectric.buildActivity(ChatActivity.class, chat).setup().get().getTitle().toString());
    }

    @Test
    public void cooperationEntriesOpenTheirPages() throws Exception {
        View mine = TestSupport.mineTab("13800000003");
        Intent page = open(mine, R.id.ll_adv_cooperation);
        assertEquals(TbsWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL is built from the port that this test run's server listens on.
        String url = "http://127.0.0.1:" + server.port() + "/api/weblink/cooperation?type=advert";
        assertEquals(url, page.getStringExtra("URL"));
        // The page is fetched from the test server itself to check that the link leads to real
        // content with this heading.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>广告合作</h3>"));
        }
        // Building the web screen from the started Intent checks that its title matches the
        // cooperation heading.
        TbsWebViewActivity screen = Robolectric.buildActivity(TbsWebViewActivity.class, page).setup().get();
        assertEquals("广告合作", screen.getTitle().toString());
    }
}
