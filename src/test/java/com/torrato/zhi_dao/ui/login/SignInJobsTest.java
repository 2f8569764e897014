/*
 * Robolectric tests of the sign-in screens against a local ApiServer; setup removes the stored
 * member so each test begins signed out. Tests move between screens with next, which builds the
 * activity the previous one started, and fill fields with type. sentCode taps a verify-code button
 * and its result is typed as the code for that phone. Success paths end on SelectHobbyActivity and
 * check the member held in DatasStore; refusal paths check the latest toast and that no member is
 * stored.
 */
package com.torrato.zhi_dao.ui.login;

import android.app.Activity;
import android.app.Dialog;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.helper.SharedPreferencesHelper;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.MainActivity;
import com.torrato.zhi_dao.ui.mine.activity.SelectHobbyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.call;
import static com.torrato.zhi_dao.TestSupport.click;
import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static com.torrato.zhi_dao.TestSupport.next;
import static com.torrato.zhi_dao.TestSupport.sentCode;
import static com.torrato.zhi_dao.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /**
     * Server for the current test, started and stopped around each one.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        // A member left by an earlier test would make CodeLoginActivity finish and start
        // MainActivity at once, as the end of the refusal test shows.
        DatasStore.removeCurMember();
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    @Test
    public void codeLoginAfterAcceptingThePrivacyPolicyOpensTheHobbyPicker() throws Exception {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        // A fresh CodeLoginActivity shows the privacy dialog. Tapping tv_operation closes it and
        // stores 1 under privacy_policy_dialog, and the refusal test sets that same value so no
        // dialog appears.
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        click(policy.findViewById(R.id.tv_operation));
        assertFalse(policy.isShowing());
        assertEquals(1, SharedPreferencesHelper.get("privacy_policy_dialog", 0));

        type(login, R.id.ed_login_phone, "13900000001");
        type(login, R.id.ed_login_code, sentCode(login.findViewById(R.id.btn_verify_code), "13900000001"));
        click(login.findViewById(R.id.btn_login));
        // The screen finishes once the server accepts the code; next then builds the screen it
        // started.
        idleUntil(login::isFinishing, 5000);

        next(login, SelectHobbyActivity.class);
        // A phone not yet known to the server is signed in with a nickname the server makes, here
        // 用户0001 for 13900000001.
        assertEquals("用户0001", DatasStore.getCurMember().nickname);
    }

    @Test
    public void passwordLoginAndResettingAForgottenPasswordWithACode() throws Exception {
        CodeLoginActivity codeLogin = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        click(codeLogin.findViewById(R.id.tv_password_login));
        PasswordLoginActivity login = next(codeLogin, PasswordLoginActivity.class);

        type(login, R.id.ed_login_phone, "13800000002");
        click(login.findViewById(R.id.tv_forget_password));
        // The forgot screen takes its own phone, typed on the next line, and asks for a code for
        // it.
        Activity forgot = next(login, ForgetPasswordActivity.class);
        type(forgot, R.id.ed_phone, "13800000002");
        type(forgot, R.id.ed_code, sentCode(forgot.findViewById(R.id.btn_verify_code), "13800000002"));
        click(forgot.findViewById(R.id.btn_next));
        idleUntil(forgot::isFinishing, 5000);
        ResetPasswordActivity reset = next(forgot, ResetPasswordActivity.class);
        type(reset, R.id.edit_password_1, "654321");
        type(reset, R.id.ed_pwd_2, "654321");
        click(reset.findViewById(R.id.btn_reset));
        // After the reset, the password screen is started from an async reply, so the test waits
        // for a pending start.
        idleUntil(() -> shadowOf(reset).peekNextStartedActivity() != null, 5000);
        login = next(reset, PasswordLoginActivity.class);

        type(login, R.id.ed_login_phone, "13800000002");
        type(login, R.id.ed_login_pwd, "654321");
        click(login.findViewById(R.id.btn_login));
        idleUntil(login::isFinishing, 5000);
        next(login, SelectHobbyActivity.class);
        // Member 13800000002 is Bob, and the new password 654321 now signs in.
        assertEquals("Bob", DatasStore.getCurMember().nickname);
    }

    @Test
    public void weChatSignInBindsAPhoneTheFirstTimeAndSignsStraightInAfterwards() throws Exception {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        click(login.findViewById(R.id.iv_wechat));
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 5000);
        // The first WeChat tap leads to BindPhoneActivity, where a phone, its code and the ticked
        // policy are needed before btn_next signs in.
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);

        type(bind, R.id.ed_phone, "13900000009");
        type(bind, R.id.ed_code, sentCode(bind.findViewById(R.id.btn_verify_code), "13900000009"));
        click(bind.findViewById(R.id.iv_check_policy));
        click(bind.findViewById(R.id.btn_next));
        idleUntil(bind::isFinishing, 5000);
        next(bind, SelectHobbyActivity.class);
        MemberModel member = DatasStore.getCurMember();
        assertEquals("13900000009", member.mobile);
        // The bound member keeps a non-empty wx_openid, and the second WeChat tap below signs
        // straight in with the same mobile.
        assertTrue(member.wx_openid.length() > 0);

        DatasStore.removeCurMember();
        CodeLoginActivity again = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        click(again.findViewById(R.id.iv_wechat));
        idleUntil(again::isFinishing, 5000);
        next(again, SelectHobbyActivity.class);
        assertEquals("13900000009", DatasStore.getCurMember().mobile);
    }

    @Test
    public void codeLoginRefusesMissingFieldsAWrongCodeAndAnUncheckedAgreement() throws Exception {
        // A stored 1 under privacy_policy_dialog means the login screen shows no dialog.
        SharedPreferencesHelper.put("privacy_policy_dialog", 1);
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Checks run in order: missing phone, then the 10-digit phone 1390000000 as badly formed,
        // then a missing code, each with its own toast.
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_login_phone, "1390000000");
        type(login, R.id.ed_login_code, "123456");
        click(login.findViewById(R.id.btn_login));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_login_phone, "13900000002");
        type(login, R.id.ed_login_code, "");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The code 000000 reaches the server and is refused there, so the screen stays open and no
        // member is stored.
        type(login, R.id.ed_login_code, "000000");
        click(login.findViewById(R.id.btn_login));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(DatasStore.isLogin());

        // Unticking the agreement disables btn_login, and the WeChat tap only shows a toast.
        click(login.findViewById(R.id.iv_check_policy));
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        click(login.findViewById(R.id.iv_wechat));
        assertEquals("请先勾选同意用户协议及隐私政策", ShadowToast.getTextOfLatestToast());
        // A 300 ms wait gives a late start the chance to show up before the check that nothing
        // started.
        idleUntil(() -> false, 300);
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        TestSupport.signIn("13800000003");
        // With a member already signed in, CodeLoginActivity finishes and starts MainActivity
        // right away.
        CodeLoginActivity signedIn = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        assertTrue(signedIn.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(signedIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordAnUnregisteredPhoneDifferingPasswordsAndAWrongBindCodeAreRefused() throws Exception {
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        type(login, R.id.ed_login_phone, "13800000002");
        // An empty password is refused on the screen before any request is sent.
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_login_pwd, "wrong1");
        click(login.findViewById(R.id.btn_login));
        idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(DatasStore.isLogin());

        click(login.findViewById(R.id.tv_forget_password));
        Activity forgot = next(login, ForgetPasswordActivity.class);
        type(forgot, R.id.ed_phone, "13900000003");
        // Asking for a code for a phone the server does not know gives the unregistered toast.
        click(forgot.findViewById(R.id.btn_verify_code));
        idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        // forgetidentifycode has the server issue a code for the phone and ApiServer.codeFor reads
        // it back, so the reset screen can be started directly with a code the server accepts.
        call(bib -> new MemberModel().forgetidentifycode("13800000002", bib));
        ResetPasswordActivity.start(login, "13800000002", ApiServer.codeFor("13800000002"));
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        type(reset, R.id.edit_password_1, "654321");
        type(reset, R.id.ed_pwd_2, "654322");
        click(reset.findViewById(R.id.btn_reset));
        idleUntil(() -> "两次输入的密码不一致".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Passwords that differ are refused, and the old password 123456 still signs in as Bob, so
        // the password did not change.
        assertEquals("Bob", ((MemberModel) call(bib -> new MemberModel().Login("13800000002", "123456", bib))).nickname);

        DatasStore.removeCurMember();
        // Starts the bind screen directly with the arguments given here, after the stored member
        // has been removed.
        BindPhoneActivity.into(login, "wx-someone", "someone", 1, 0);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        type(bind, R.id.ed_phone, "13900000004");
        type(bind, R.id.ed_code, "000000");
        // A wrong bind code leaves the screen open and stores no member.
        click(bind.findViewById(R.id.btn_next));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        assertFalse(DatasStore.isLogin());
    }
}
