/*
 * Implements press-back-twice-to-exit for an activity. The first back press in onKeyDown sets
 * isOnKeyBacking, shows a reused toast and schedules onBackTimeRunnable on a main-looper handler
 * to clear the flag after 2000 ms. A second press within that time cancels the runnable and the
 * toast, calls the supplied callback and finishes the activity.
 */
package foundation.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.common.library.R;

import foundation.log.LogUtils;

/**
 * 双击退出帮助类
 */
public class DoubleClickExitUtils {


    private Handler mHandler;
    private boolean isOnKeyBacking;
    private Toast mBackToast;
    private Callback callback;

    private final Activity mActivity;


    public interface Callback {
        public void finish();
    }

    public DoubleClickExitUtils(Activity activity) {
        mActivity = activity;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only the back key is consumed; other keys return false so the caller can handle them.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event,Callback callback) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOnKeyBacking) {
                mHandler.removeCallbacks(onBackTimeRunnable);
                if (mBackToast != null) {
                    mBackToast.cancel();
                }
                if(callback!=null){
                    LogUtils.log("tester","关闭页面处理1接口回调");
                    callback.finish();
                }

                mActivity.finish();
                return true;
            }
            isOnKeyBacking = true;
            // The toast is created once and reused on later presses.
            if (mBackToast == null) {
                mBackToast = Toast.makeText(mActivity, R.string.back_exit_tips, Toast.LENGTH_LONG);
            }
            mBackToast.show();
            mHandler.postDelayed(onBackTimeRunnable, 2000);
            return true;
        }
        return false;
    }

    /**
     * Ends the two-second window, so the next back press starts over.
     */
    private Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
            if (mBackToast != null) {
                mBackToast.cancel();
            }
        }
    };

}
