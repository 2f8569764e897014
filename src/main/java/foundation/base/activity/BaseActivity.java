package foundation.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.AppManager;
import butterknife.ButterKnife;
import foundation.permissions.EasyPermissions;
import foundation.widget.NavBar;

/**
 * Base of every screen. onCreate builds the root in code (the NavBar above a container holding
 * onCreateContentView()), binds the subclass's views and only then calls onPostInject(), so
 * overrides of onPostInject and code after super.onCreate can use bound views. Back, both the
 * bar's and the hardware key, goes through goBack(); the bar's right text goes through goNext().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    protected Context mContext = this;
    protected NavBar _navBar;
    private FrameLayout mContentContainer;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        setContentView(createView());
        ButterKnife.bind(this);
        onPostInject();
    }

    /** The screen's own content, usually {@code return inflateContentView(R.layout.x)}. */
    protected abstract View onCreateContentView();

    /** Builds the root: the nav bar over a container that holds the screen's content. */
    protected View createView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        _navBar = new NavBar(this);
        root.addView(_navBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mContentContainer = new FrameLayout(this);
        root.addView(mContentContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        View content = onCreateContentView();
        if (content != null && content.getParent() == null) {
            mContentContainer.addView(content);
        }
        return root;
    }

    /** Inflates a layout with the content container as its parent, without attaching it. */
    protected View inflateContentView(int layoutRes) {
        return getLayoutInflater().inflate(layoutRes, mContentContainer, false);
    }

    /** Runs once the views are bound. */
    protected void onPostInject() {
    }

    public void registerBack() {
        registerBackTitle("");
    }

    public void registerBackTitle(String title) {
        _navBar.showBack(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /** Back from the bar or the hardware key; closes the screen unless a subclass decides otherwise. */
    protected void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /** The right-hand text of the bar was tapped. */
    protected void goNext() {
    }

    public void setRightTitle(String title) {
        _navBar.setRightTitle(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
    }

    public TextView getRightTextView() {
        return _navBar.mTxtRelease;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (_navBar != null) _navBar.setTitle(title);
    }

    public String getResourceString(int resId) {
        return getResources().getString(resId);
    }

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                if (mLoadingDialog == null) {
                    mLoadingDialog = new ProgressDialog(BaseActivity.this);
                    mLoadingDialog.setMessage("加载中...");
                    mLoadingDialog.setCanceledOnTouchOutside(false);
                }
                if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
            }
        });
    }

    /** Permission results go to EasyPermissions, which tells this screen and its fragments. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Object[] receivers = new Object[fragments.size() + 1];
        receivers[0] = this;
        for (int i = 0; i < fragments.size(); i++) receivers[i + 1] = fragments.get(i);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
        AppManager.removeActivity(this);
        super.onDestroy();
    }
}
