/*
 * Keeps the inflater and container from onCreateView so subclasses can inflate their layout
 * through inflateContentView. It turns a hidden-to-shown change into onVisible, and it forwards
 * loading requests to the host when the host is a BaseActivity.
 */
package foundation.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import foundation.base.activity.BaseActivity;

/**
 * Base of the app's fragments. onCreateView returns onCreateContentView(); subclasses bind their
 * views themselves on the view it returns.
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    private LayoutInflater mInflater;
    private ViewGroup mContainer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        // The default returns null, so a subclass that does not override onCreateContentView has
        // no view.
        return onCreateContentView();
    }

    /** The fragment's content, usually {@code return inflateContentView(R.layout.x)}. */
    protected View onCreateContentView() {
        return null;
    }

    /**
     * Usable only from onCreateView onwards; before that mInflater is null and this throws a
     * NullPointerException.
     */
    protected View inflateContentView(int layoutRes) {
        return mInflater.inflate(layoutRes, mContainer, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This fires only on hide and show transactions such as selectPage, so a page that is
        // shown first at create never gets onVisible.
        if (!hidden) onVisible();
    }

    /** The page was shown again after being hidden. */
    protected void onVisible() {
    }

    protected void goNext() {
    }

    public void showLoading() {
        // Does nothing when the fragment is detached (getActivity is null) or its host is not a
        // BaseActivity.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showLoading();
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideLoading();
    }
}
