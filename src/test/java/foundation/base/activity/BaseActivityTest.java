package foundation.base.activity;

import android.app.Application;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.mine.activity.VersionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.AppManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /** The version screen with back overridden to keep it open, as SelectHobbyActivity does in its first-time flow. */
    public static class BackKeptVersionActivity extends VersionActivity {
        @Override
        protected void goBack() {
        }
    }

    @Test
    public void screenIsBoundBeforeOnPostInjectAndBackFinishesIt() {
        ActivityController<VersionActivity> controller = Robolectric.buildActivity(VersionActivity.class).setup();
        VersionActivity activity = controller.get();

        // onPostInject wrote through the bound field and set the bar's title.
        TextView version = activity.findViewById(R.id.tv_version);
        assertTrue(version.getText().toString().startsWith("V "));
        assertEquals("软件版本", activity._navBar.mTxtTitle.getText().toString());
        assertSame(activity, AppManager.getCurrentActivity());

        activity._navBar.mTxtBack.performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertNotSame(activity, AppManager.getCurrentActivity());
    }

    @Test
    public void hardwareBackGoesThroughGoBack() {
        VersionActivity closing = Robolectric.buildActivity(VersionActivity.class).setup().get();
        closing.onBackPressed();
        assertTrue(closing.isFinishing());

        BackKeptVersionActivity kept = Robolectric.buildActivity(BackKeptVersionActivity.class).setup().get();
        kept.onBackPressed();
        kept._navBar.mTxtBack.performClick();
        assertFalse(kept.isFinishing());
    }
}
