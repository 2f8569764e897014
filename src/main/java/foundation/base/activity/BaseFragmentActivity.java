package foundation.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

import foundation.base.fragment.BaseFragment;

/**
 * A screen of pages: one fragment per class of fragmentClasses(), all added to containerViewId()
 * and shown one at a time. Page 0 is shown on create; selectPage shows another, which hears of
 * it in BaseFragment.onVisible().
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    private final ArrayList<BaseFragment> mPages = new ArrayList<>();

    /** The page classes, in page order; each needs a public no-argument constructor. */
    protected abstract ArrayList<Class<? extends BaseFragment>> fragmentClasses();

    protected abstract int containerViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        ArrayList<Class<? extends BaseFragment>> classes = fragmentClasses();
        for (int i = 0; i < classes.size(); i++) {
            String tag = "page" + i;
            // After a recreation the manager already holds the pages.
            BaseFragment page = (BaseFragment) manager.findFragmentByTag(tag);
            if (page == null) {
                try {
                    page = classes.get(i).newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot create page " + classes.get(i), e);
                }
                transaction.add(containerViewId(), page, tag);
            }
            if (i == 0) transaction.show(page);
            else transaction.hide(page);
            mPages.add(page);
        }
        transaction.commit();
    }

    /** Shows page index and hides the others; a page that was hidden hears of it in onVisible(). */
    public void selectPage(int index) {
        if (index < 0 || index >= mPages.size()) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mPages.size(); i++) {
            if (i == index) transaction.show(mPages.get(i));
            else transaction.hide(mPages.get(i));
        }
        transaction.commitAllowingStateLoss();
    }
}
