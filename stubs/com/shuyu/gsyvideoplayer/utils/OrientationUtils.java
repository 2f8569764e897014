// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity to landscape or portrait by click or by the device's rotation, and leaves the player's fullscreen.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private final GSYVideoPlayer mPlayer;
    private final OrientationEventListener mListener;
    /** The orientation the sensor last reported; the activity only follows a change of it. */
    private int mSensorOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        mActivity = activity;
        mPlayer = player;
        mListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int angle) {
                int orientation;
                if (angle == ORIENTATION_UNKNOWN) return;
                if (angle < 20 || angle > 340) orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                else if (angle > 250 && angle < 290) orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                else if (angle > 70 && angle < 110) orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                else return;
                if (orientation != mSensorOrientation) {
                    mSensorOrientation = orientation;
                    mActivity.setRequestedOrientation(orientation);
                }
            }
        };
        mListener.enable();
    }

    public void setEnable(boolean enable) {
        if (enable) mListener.enable();
        else mListener.disable();
    }

    /** Portrait goes to landscape and landscape back to portrait. */
    public void resolveByClick() {
        mActivity.setRequestedOrientation(isLandscape()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Back to portrait, out of the player's fullscreen. */
    public void backToProtVideo() {
        if (isLandscape() || mPlayer.isIfCurrentIsFullscreen()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mPlayer.backFromFull();
    }

    public void releaseListener() {
        mListener.disable();
    }

    private boolean isLandscape() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
