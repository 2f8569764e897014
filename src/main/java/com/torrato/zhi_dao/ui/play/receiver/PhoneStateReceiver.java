/*
 * Pauses audio and video playback while a call is ringing or being dialled, and resumes it when
 * the line goes idle. An outgoing-call broadcast pauses at once. Any other broadcast reads the
 * current call state from TelephonyManager: ringing pauses, idle resumes, and off-hook changes
 * nothing. Static flags remember which players this receiver itself paused, so only those are
 * restarted.
 */
package com.torrato.zhi_dao.ui.play.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.torrato.zhi_dao.ui.play.player.AudioPlayer;
import com.torrato.zhi_dao.ui.play.player.VideoPlayer;

/**
 * 来电广播
 */

public class PhoneStateReceiver extends BroadcastReceiver {
    private static boolean incomingFlag = false;
    /**
     * Static so the flag set by the broadcast that paused is still seen by the later broadcast
     * that resumes, even on a different receiver instance.
     */
    private static boolean isPlayJn = false;
    /**
     * Same as isPlayJn, for the video player.
     */
    private static boolean isVideoPlayJn = false;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored before the helpers run, because they fetch both players with it.
        this.context = context;
        Log.d("xyn321", "intent: " + intent.getAction());

        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            // 拨打
            incomingFlag = false;
            audioPlayPause();
            Log.d("xyn321", "ACTION_NEW_OUTGOING_CALL: ");

        } else {
            Log.d("xyn321", "TELEPHONY_SERVICE: ");
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Off-hook has no case, so answering a call leaves playback as the ringing broadcast
            // left it.
            switch (tm.getCallState()) {

                case TelephonyManager.CALL_STATE_IDLE:
                    Log.d("xyn321", "CALL_STATE_IDLE: ");
                    //手机挂断&未接来电
                    audioPlayContinue();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    // 响铃
                    incomingFlag = true;
                    audioPlayPause();
                    Log.d("xyn321", "CALL_STATE_RINGING: ");
                    break;
            }

        }
    }

    /**
     * 来电响铃或拨打电话时，音乐暂停
     */
    private void audioPlayPause() {
        AudioPlayer mAudioPlayer = AudioPlayer.getInstance(context);
        // Only a player that is actually playing is paused and flagged, so a player the user had
        // paused stays unflagged and will not be restarted.
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();

            isPlayJn = true;
        }

        VideoPlayer mVideoPlayer = VideoPlayer.getInstance(context);
        if (mVideoPlayer != null && mVideoPlayer.getGSYVideoManager().isPlaying()) {
            mVideoPlayer.getGSYVideoManager().pause();

            isVideoPlayJn = true;
            Log.d("xyn321", "pause");
        }
    }

    /**
     * 挂断未接后，音乐继续播
     */
    private void audioPlayContinue() {
        AudioPlayer mAudioPlayer = AudioPlayer.getInstance(context);
        // An audio player paused by the user, with isPlayJn false, gets pause again and stays
        // paused.
        if (mAudioPlayer != null && mAudioPlayer.isPause()) {
            if (isPlayJn) {
                mAudioPlayer.play();
                isPlayJn = false;
            } else {
                mAudioPlayer.pause();
            }
        }

        VideoPlayer mVideoPlayer = VideoPlayer.getInstance(context);
        // The video check tests not-playing rather than paused, so any stopped video is restarted
        // only if this receiver paused it.
        if (mVideoPlayer != null && !mVideoPlayer.getGSYVideoManager().isPlaying()) {
            if (isVideoPlayJn) {
                Log.d("xyn321", "start");
                mVideoPlayer.getGSYVideoManager().start();

                isVideoPlayJn = false;
            } else {
                mVideoPlayer.getGSYVideoManager().pause();
            }
        }

        // Both flags are cleared after every idle, so a later call starts from a clean state.
        isPlayJn = false;
        isVideoPlayJn = false;
    }

}
