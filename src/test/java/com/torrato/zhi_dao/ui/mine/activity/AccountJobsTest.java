/*
 * Walks the account screens of the "mine" section end to end: picking interests, the settings
 * page, logging out, account security, changing the password and rebinding the phone. Each test
 * signs in a seeded member through TestSupport and builds the screen under test with Robolectric.
 * It taps views with the shared helpers, then follows any screen that the tap started, usually
 * through next(). Outcomes are checked twice, once on screen through texts, toasts and whether the
 * screen is finishing, and once on the server through call(), which invokes a model request and
 * hands back its result. The local API server is started before each test and stopped after it.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.CategoryModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.MainActivity;
import com.torrato.zhi_dao.ui.login.BindPhoneActivity;
import com.torrato.zhi_dao.ui.login.CodeLoginActivity;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.call;
import static com.torrato.zhi_dao.TestSupport.click;
import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static com.torrato.zhi_dao.TestSupport.next;
import static com.torrato.zhi_dao.TestSupport.sentCode;
import static com.torrato.zhi_dao.TestSupport.text;
import static com.torrato.zhi_dao.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Started before each test and stopped after it; each test signs in against it.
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

    /** Taps the hobby chip with this name once the list has loaded. */
    private static void tapHobby(SelectHobbyActivity screen, String name) throws Exception {
        // The list has to exist before the wait, because the adapter loads its items from the
        // server after setup.
        RecyclerView list = screen.findViewById(R.id.rv_hobby);
        // The wait blocks until at least one chip has arrived, for up to 5000 ms.
        idleUntil(() -> list.getAdapter().getItemCount() > 0, 5000);
        // Without an explicit measure and layout the RecyclerView creates no child views, so the
        // loop below would find nothing to tap.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Only children laid out inside the fixed 1080 by 1920 frame are searched, so a chip
        // placed beyond it counts as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView chip = list.getChildAt(i).findViewById(R.id.tv_inner_title);
            if (chip != null && chip.getText().toString().equals(name)) {
                click(list.getChildAt(i));
                return;
            }
        }
        // Reached when no laid-out chip carries this name, which fails the test with the name in
        // the message.
        throw new AssertionError("no hobby " + name);
    }

    /** The names of the interests that the server holds for the signed-in member. */
    private static String interests() throws Exception {
        // The server returns each top category with its children, and only the children carry the
        // is_choice flag.
        StringBuilder chosen = new StringBuilder();
        for (Object top : (List<?>) call(bib -> new HomeModel().get_interest_list(bib))) {
            for (CategoryModel c : ((CategoryModel) top).child) {
                // Names are joined with one space in the order the server lists them; with nothing
                // chosen the result is the empty string, after trim.
                if (c.is_choice == 1) chosen.append(c.name).append(' ');
            }
        }
        return chosen.toString().trim();
    }

    @Test
    public void hobbiesArePickedAfterFirstSignInAndAdjustedFromSettings() throws Exception {
        TestSupport.signIn("13800000003");
        // TYPE 0 opens the picker in the mode used after the first sign-in, whose submit leads on
        // to MainActivity.
        Intent first = new Intent(RuntimeEnvironment.getApplication(), SelectHobbyActivity.class).putExtra(SelectHobbyActivity.TYPE, 0);
        SelectHobbyActivity pick = Robolectric.buildActivity(SelectHobbyActivity.class, first).setup().get();
        tapHobby(pick, "Leadership");
        click(pick.findViewById(R.id.tv_submit_hobby));
        // Submitting saves through the server, so the wait lasts until the picker closes itself,
        // for up to 5000 ms.
        idleUntil(pick::isFinishing, 5000);
        assertEquals(MainActivity.class.getName(), shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
        // The server must now hold exactly the one interest picked.
        assertEquals("Leadership", interests());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.rl_select_hobby));
        // Coming from settings, the picker shows a right-hand button to confirm instead of the
        // submit view.
        SelectHobbyActivity adjust = next(settings, SelectHobbyActivity.class);
        tapHobby(adjust, "Sales");
        click(adjust.getRightTextView());
        idleUntil(adjust::isFinishing, 5000);
        // The earlier choice survives: adjusting adds Sales to Leadership instead of replacing it.
        assertEquals("Leadership Sales", interests());
    }

    @Test
    public void settingsSwitchesDownloadsOffWifiClearsTheCacheAndOpensItsPages() throws Exception {
        TestSupport.signIn("13800000003");
        // Writes 2048 bytes into the app cache so the settings screen has a known size to report.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // 2048 bytes over 1024 gives the 2.0KB shown.
        assertEquals("2.0KB", text(settings, R.id.tv_file_size));
        click(settings.findViewById(R.id.rl_clean));
        assertEquals("0B", text(settings, R.id.tv_file_size));
        assertFalse(cached.exists());

        // One tap flips the off-Wi-Fi download flag in DatasStore to true and confirms it with a
        // toast.
        click(settings.findViewById(R.id.tv_wifi_download_state));
        assertTrue(DatasStore.getNoWifiDownloadState());
        assertEquals("允许非WIFI网络下载", ShadowToast.getTextOfLatestToast());

        // The arrays are indexed together: each row must open the web screen with a URL that ends
        // in its own type parameter.
        int[] pages = {R.id.rl_privacy_agreement, R.id.rl_connect_us, R.id.about_me, R.id.help};
        String[] types = {"privacy", "contact", "about", "help"};
        for (int i = 0; i < pages.length; i++) {
            click(settings.findViewById(pages[i]));
            // The activity shadow's queue holds one Intent per tap, so each pass reads the page
            // started by that pass's click.
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(TbsWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("URL").endsWith("type=" + types[i]));
        }
        click(settings.findViewById(R.id.version));
        // The version row opens VersionActivity, which shows the app version in this form.
        assertEquals("V 1.0", text(next(settings, VersionActivity.class), R.id.tv_version));
    }

    @Test
    public void loggingOutFromSettingsEndsTheSessionAndReturnsToTheSignInScreen() throws Exception {
        // The signed-in member is kept so that the ended session can be tried against the server
        // once logout is done.
        MemberModel carol = TestSupport.signIn("13800000003");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(settings.findViewById(R.id.logout));
        // Logout does nothing until it is confirmed in this dialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The local session is cleared at once, but the server's answer comes later as a toast, so
        // the next line waits for it.
        assertFalse(DatasStore.isLogin());
        idleUntil(() -> ShadowToast.getTextOfLatestToast().equals("已退出登录"), 5000);
        // Restoring the old member reuses the ended session, and the server must answer it with
        // state -2 instead of the profile.
        DatasStore.setCurMember(carol);
        assertEquals(-2, ((ResultsModel) call(bib -> new MemberModel().user_info(bib))).getState().intValue());
    }

    @Test
    public void accountAndSecurityBindsAndUnbindsQqAndChangesThePassword() throws Exception {
        TestSupport.signIn("13800000003");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.rl_account_safe));
        SaftyAccountActivity safety = next(settings, SaftyAccountActivity.class);
        // The QQ row is empty until the account info loads, so the wait is for any text.
        idleUntil(() -> text(safety, R.id.tv_QQ_state).length() > 0, 5000);
        // The phone number shows with its middle four digits masked.
        assertEquals("138****0003", text(safety, R.id.tv_phone_state));
        assertEquals("去绑定", text(safety, R.id.tv_QQ_state));

        // Binding goes to the server, and the label changes only after it answers, for up to 5000
        // ms.
        click(safety.findViewById(R.id.rl_QQ));
        idleUntil(() -> text(safety, R.id.tv_QQ_state).equals("已绑定"), 5000);
        assertTrue(((MemberModel) call(bib -> new MemberModel().user_info(bib))).qq_openid.length() > 0);
        click(safety.findViewById(R.id.rl_QQ));
        idleUntil(() -> text(safety, R.id.tv_QQ_state).equals("去绑定"), 5000);
        // Unbinding leaves the server with no openid at all rather than an empty one.
        assertEquals(null, ((MemberModel) call(bib -> new MemberModel().user_info(bib))).qq_openid);

        click(safety.findViewById(R.id.rl_change_psw));
        ChangePsdActivity change = next(safety, ChangePsdActivity.class);
        // Old password first, then the new one typed twice alike.
        type(change, R.id.et_old_pwd, "123456");
        type(change, R.id.et_new_pwd, "abcdef");
        type(change, R.id.et_new_pwd_again, "abcdef");
        click(change.findViewById(R.id.tv_sure));
        idleUntil(change::isFinishing, 5000);
        // Signing in with the new password must succeed and return Carol's profile, which proves
        // the change reached the server.
        Object signedIn = call(bib -> new MemberModel().Login("13800000003", "abcdef", bib));
        assertEquals("Carol", ((MemberModel) signedIn).nickname);
    }

    @Test
    public void changingThePhoneVerifiesTheOldNumberThenBindsTheNewOne() throws Exception {
        TestSupport.signIn("13800000003");
        // The security screen stays open throughout, because the last step checks that it
        // refreshes after the phone is rebound.
        SaftyAccountActivity safety = Robolectric.buildActivity(SaftyAccountActivity.class).setup().get();
        click(safety.findViewById(R.id.rl_phone));
        VerifyOldPhoneActivity verify = next(safety, VerifyOldPhoneActivity.class);
        assertEquals("138****0003", text(verify, R.id.tv_phone));
        // The old number is proved with the code that sentCode gets after tapping that screen's
        // send button.
        type(verify, R.id.ed_old_phone_code, sentCode(verify.findViewById(R.id.btn_verify_code), "13800000003"));
        click(verify.findViewById(R.id.tv_sure));
        idleUntil(verify::isFinishing, 5000);

        // Closing the verify screen starts the bind screen, and the new number is entered there.
        BindPhoneActivity bind = next(verify, BindPhoneActivity.class);
        type(bind, R.id.ed_phone, "13900000007");
        type(bind, R.id.ed_code, sentCode(bind.findViewById(R.id.btn_verify_code), "13900000007"));
        click(bind.findViewById(R.id.btn_next));
        // The security screen, left open earlier, updates to the new number in masked form.
        idleUntil(() -> text(safety, R.id.tv_phone_state).equals("139****0007"), 5000);
        assertEquals("139****0007", text(safety, R.id.tv_phone_state));
        // The server now holds the new number unmasked.
        assertEquals("13900000007", ((MemberModel) call(bib -> new MemberModel().user_info(bib))).mobile);
    }

    @Test
    public void hobbyPickerSkipsOrAsksForAChoiceAndPasswordPhoneAndLogoutMistakesAreRefused() throws Exception {
        TestSupport.signIn("13800000003");
        Intent first = new Intent(RuntimeEnvironment.getApplication(), SelectHobbyActivity.class).putExtra(SelectHobbyActivity.TYPE, 0);
        SelectHobbyActivity pick = Robolectric.buildActivity(SelectHobbyActivity.class, first).setup().get();
        // In the first-sign-in mode Back is swallowed, so the member has to either pick or skip.
        pick.onBackPressed();
        assertFalse(pick.isFinishing());
        assertEquals("跳过", pick.getRightTextView().getText().toString());
        // Skipping finishes the picker, still moves on to MainActivity and saves no interests.
        click(pick.getRightTextView());
        assertTrue(pick.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", interests());
        // TYPE 1 is the settings mode, where confirming with nothing picked is refused with a
        // toast and nothing is saved.
        Intent adjust = new Intent(RuntimeEnvironment.getApplication(), SelectHobbyActivity.class).putExtra(SelectHobbyActivity.TYPE, 1);
        SelectHobbyActivity settingsPick = Robolectric.buildActivity(SelectHobbyActivity.class, adjust).setup().get();
        idleUntil(() -> ((RecyclerView) settingsPick.findViewById(R.id.rv_hobby)).getAdapter().getItemCount() > 0, 5000);
        click(settingsPick.getRightTextView());
        assertEquals("请选择兴趣", ShadowToast.getTextOfLatestToast());

        ChangePsdActivity change = Robolectric.buildActivity(ChangePsdActivity.class).setup().get();
        // Each mistake is caught on the device before any request: empty old password first, then
        // the two new passwords differing.
        click(change.findViewById(R.id.tv_sure));
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_pwd, "000000");
        type(change, R.id.et_new_pwd, "abcdef");
        type(change, R.id.et_new_pwd_again, "abcdeg");
        click(change.findViewById(R.id.tv_sure));
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_pwd_again, "abcdef");
        click(change.findViewById(R.id.tv_sure));
        // This refusal comes from the server, since the old password is wrong, so the screen stays
        // open.
        idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        // Opens the bind screen straight from the password screen, with the arguments as passed
        // here.
        BindPhoneActivity.into(change, "", "", 0, 1);
        BindPhoneActivity bind = next(change, BindPhoneActivity.class);
        type(bind, R.id.ed_phone, "13800000002");
        // 13800000002 is Bob's number, so binding it to Carol must be refused.
        type(bind, R.id.ed_code, sentCode(bind.findViewById(R.id.btn_verify_code), "13800000002"));
        click(bind.findViewById(R.id.btn_next));
        idleUntil(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("该手机号已被绑定", ShadowToast.getTextOfLatestToast());
        // The local member keeps Carol's own number after the refusal.
        assertEquals("13800000003", DatasStore.getCurMember().mobile);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.logout));
        // Cancelling the logout dialog leaves the session and the settings screen as they were.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(DatasStore.isLogin());
        assertFalse(settings.isFinishing());
    }
}
