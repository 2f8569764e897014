package com.torrato.zhi_dao.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.helper.SharedPreferencesHelper;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.mine.activity.SelectHobbyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.call;
import static com.torrato.zhi_dao.TestSupport.click;
import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        DatasStore.removeCurMember();
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The screen that the last tap opened, built from the intent the app made. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void codeLoginAfterAcceptingThePrivacyPolicyOpensTheHobbyPicker() throws Exception {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        click(policy.findViewById(R.id.tv_operation));
        assertFalse(policy.isShowing());
        assertEquals(1, SharedPreferencesHelper.get("privacy_policy_dialog", 0));

        type(login, R.id.ed_login_phone, "13800000003");
        click(login.findViewById(R.id.btn_verify_code));
        idleUntil(() -> ApiServer.codeFor("13800000003") != null, 5000);
        type(login, R.id.ed_login_code, ApiServer.codeFor("13800000003"));
        click(login.findViewById(R.id.btn_login));
        idleUntil(login::isFinishing, 5000);

        next(login, SelectHobbyActivity.class);
        assertEquals("13800000003", DatasStore.getCurMember().mobile);
    }

    @Test
    public void passwordLoginAndResettingAForgottenPasswordWithACode() throws Exception {
        CodeLoginActivity codeLogin = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        click(codeLogin.findViewById(R.id.tv_password_login));
        PasswordLoginActivity login = next(codeLogin, PasswordLoginActivity.class);

        type(login, R.id.ed_login_phone, "13800000002");
        click(login.findViewById(R.id.tv_forget_password));
        Activity forgot = next(login, ForgetPasswordActivity.class);
        type(forgot, R.id.ed_phone, "13800000002");
        click(forgot.findViewById(R.id.btn_verify_code));
        idleUntil(() -> ApiServer.codeFor("13800000002") != null, 5000);
        type(forgot, R.id.ed_code, ApiServer.codeFor("13800000002"));
        click(forgot.findViewById(R.id.btn_next));
        idleUntil(forgot::isFinishing, 5000);
        ResetPasswordActivity reset = next(forgot, ResetPasswordActivity.class);
        type(reset, R.id.edit_password_1, "654321");
        type(reset, R.id.ed_pwd_2, "654321");
        click(reset.findViewById(R.id.btn_reset));
        idleUntil(() -> shadowOf(reset).peekNextStartedActivity() != null, 5000);
        login = next(reset, PasswordLoginActivity.class);

        type(login, R.id.ed_login_phone, "13800000002");
        type(login, R.id.ed_login_pwd, "654321");
        click(login.findViewById(R.id.btn_login));
        idleUntil(login::isFinishing, 5000);
        next(login, SelectHobbyActivity.class);
        assertEquals("Bob", DatasStore.getCurMember().nickname);
    }

    @Test
    public void weChatSignInBindsAPhoneTheFirstTimeAndSignsStraightInAfterwards() throws Exception {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        click(login.findViewById(R.id.iv_wechat));
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 5000);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);

        type(bind, R.id.ed_phone, "13900000009");
        click(bind.findViewById(R.id.btn_verify_code));
        idleUntil(() -> ApiServer.codeFor("13900000009") != null, 5000);
        type(bind, R.id.ed_code, ApiServer.codeFor("13900000009"));
        click(bind.findViewById(R.id.iv_check_policy));
        click(bind.findViewById(R.id.btn_next));
        idleUntil(bind::isFinishing, 5000);
        next(bind, SelectHobbyActivity.class);
        MemberModel member = DatasStore.getCurMember();
        assertEquals("13900000009", member.mobile);
        assertTrue(member.wx_openid.length() > 0);

        DatasStore.removeCurMember();
        CodeLoginActivity again = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        click(again.findViewById(R.id.iv_wechat));
        idleUntil(again::isFinishing, 5000);
        next(again, SelectHobbyActivity.class);
        assertEquals("13900000009", DatasStore.getCurMember().mobile);
    }
}
