/*
 * Drives the app from its launcher entry to the main screen against a local ApiServer, which
 * TestSupport starts before each test and stops after it. The single test first checks that the
 * launch intent resolves to the code-login screen. It then signs in with a code obtained for the
 * phone number, continues through hobby selection, and builds each next activity from the intent
 * the previous one queued. It ends by tapping the three main tabs and waiting for the server's
 * content to show on each.
 */
package com.torrato.zhi_dao.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.login.CodeLoginActivity;
import com.torrato.zhi_dao.ui.mine.activity.SelectHobbyActivity;

import foundation.base.activity.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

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
     * Joins every text on screen with "|" so one substring check can require neighbouring texts in
     * order; for example "最近学习|Leading a Team" matches only when those two texts come one after
     * the other in the order TestSupport.texts returns them.
     */
    static String texts(View view) {
        return String.join("|", TestSupport.texts(view));
    }

    @Test
    public void signingInAtTheLauncherOpensTheMainScreenWhoseTabsShowTheServersContent() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(CodeLoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(CodeLoginActivity.class, launch).setup().get();
        ((EditText) login.findViewById(R.id.ed_login_phone)).setText("13800000001");
        // The code to type is not fixed; TestSupport.sentCode gets it from the verify-code button
        // and the same phone number entered above.
        String code = TestSupport.sentCode(login.findViewById(R.id.btn_verify_code), "13800000001");
        ((EditText) login.findViewById(R.id.ed_login_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        // Login finishes asynchronously, so this polls for up to 5000 ms until an activity start
        // is queued; peek leaves it queued, so the next line can still take it.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 5000);
        Intent hobby = shadowOf(login).getNextStartedActivity();
        assertEquals(SelectHobbyActivity.class.getName(), hobby.getComponent().getClassName());
        // Sign-in must also have stored the member with the entered number as the current member
        // in DatasStore.
        assertEquals("13800000001", DatasStore.getCurMember().mobile);

        Activity hobbies = Robolectric.buildActivity(SelectHobbyActivity.class, hobby).setup().get();
        ((BaseActivity) hobbies).getRightTextView().performClick();
        Intent next = shadowOf(hobbies).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View screen = main.getWindow().getDecorView();
        // Waits for the first tab's server data to load before the lecturer line is checked.
        idleUntil(() -> texts(screen).contains("Leading a Team"), 5000);
        assertTrue(texts(screen).contains("讲师·Li Lei"));
        // expected[i] is the text that must appear after tapping tabs[i], so the two arrays must
        // stay the same length and in the same order.
        String[] expected = {"Acme Co", "最近学习|Leading a Team", "Alice|Enterprise admin"};
        int[] tabs = {R.id.tabRL1, R.id.tabRL2, R.id.tabRL3};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            String content = expected[i];
            // The array element is copied into a local first so the lambda can capture it.
            idleUntil(() -> texts(screen).contains(content), 5000);
            // The whole screen text is the failure message, so a failed run shows what the tab
            // actually displayed.
            assertTrue(texts(screen), texts(screen).contains(content));
        }
    }

}
