package foundation.base.activity;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import foundation.base.fragment.BaseFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentActivityTest {

    private static final int CONTAINER = 0x0badf00d;

    public static class FirstPage extends BaseFragment {
        int visibleCalls;

        @Override
        protected View onCreateContentView() {
            return new View(getActivity());
        }

        @Override
        protected void onVisible() {
            visibleCalls++;
        }
    }

    public static class SecondPage extends FirstPage {
    }

    public static class PagesActivity extends BaseFragmentActivity {
        @Override
        protected View onCreateContentView() {
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            return container;
        }

        @Override
        protected ArrayList<Class<? extends BaseFragment>> fragmentClasses() {
            return new ArrayList<>(Arrays.<Class<? extends BaseFragment>>asList(FirstPage.class, SecondPage.class));
        }

        @Override
        protected int containerViewId() {
            return CONTAINER;
        }
    }

    @Test
    public void showsPageZeroAndSelectPageSwitchesTheVisiblePage() {
        PagesActivity activity = Robolectric.buildActivity(PagesActivity.class).setup().get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        FirstPage first = (FirstPage) pages.get(0);
        SecondPage second = (SecondPage) pages.get(1);
        assertTrue(first.isVisible());
        assertTrue(second.isHidden());

        activity.selectPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isVisible());
        assertTrue(first.isHidden());
        assertEquals(1, second.visibleCalls);
        assertEquals(0, first.visibleCalls);
    }
}
