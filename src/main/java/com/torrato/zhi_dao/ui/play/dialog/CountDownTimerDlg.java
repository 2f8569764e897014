/*
 * Bottom-sheet picker for a timed stop. Tapping 30, 45, 60 or 90 minutes clears the TimerCounter
 * singleton and restarts it with that many seconds, while the cancel option only clears it. Each
 * of these five choices is highlighted, saved under the "countdownTimerDlg" preference and
 * followed by dismiss. onStart reads the preference back to re-highlight the last choice whenever
 * the dialog starts. Separately, the listener constructor attaches to one process-wide
 * CountDownTimer held in AppContext, creating it from the stored remaining milliseconds when none
 * exists. Its ticks write the remaining time back to AppContext and go to whichever listener
 * attached last, kept in static fields.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.helper.SharedPreferencesHelper;
import com.torrato.zhi_dao.system.AppContext;
import com.torrato.zhi_dao.utils.TimerCounter;

import foundation.base.activity.BaseActivity;

/**
 * 倒计时弹窗
 */

public class CountDownTimerDlg extends Dialog implements View.OnClickListener {

    @BindView(R.id.close_view)
    View closeView;
    //第一个button
    @BindView(R.id.count30)
    TextView count30;
    @BindView(R.id.count45)
    TextView count45;
    @BindView(R.id.count60)
    TextView count60;
    @BindView(R.id.count90)
    TextView count90;
    @BindView(R.id.cancel_count)
    TextView cancelCount;
    @BindView(R.id.cancel_view)
    TextView cancelView;


    private BaseActivity mContext;
    private OnTickListener mOnTickListener;
    /**
     * Option values in minutes. TIME_COUNT_CLOSE (-1) tells timeCount to stop instead of start.
     */
    public static int TIME_COUNT_30MIN = 30;
    public static int TIME_COUNT_45MIN = 45;
    public static int TIME_COUNT_60MIN = 60;
    public static int TIME_COUNT_90MIN = 90;
    public static int TIME_COUNT_CLOSE = -1;
    /**
     * Never assigned here, so it stays null and goes in as the optional tv5 argument of
     * initTextColor.
     */
    private TextView count;


    /**
     * Attaches to the shared timer immediately at construction, before the dialog is shown. The
     * one-argument constructor uses another style and leaves the listener null without attaching.
     */
    public CountDownTimerDlg(BaseActivity context, OnTickListener listener) {
        super(context, R.style.assembileAudio);
        this.mContext = context;
        this.mOnTickListener = listener;
        initCountDownTimer();

    }

    public CountDownTimerDlg(BaseActivity context) {
        super(context, R.style.Tip_ActionSheet);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_count_down_timer);
        ButterKnife.bind(this);
        this.setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        count30.setOnClickListener(this);
        count45.setOnClickListener(this);
        count60.setOnClickListener(this);
        count90.setOnClickListener(this);
        cancelCount.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    /**
     * 定时关闭
     *
     * @param time 时间（min）
     */
    private void timeCount(int time) {
        // Converts minutes to seconds, e.g. 45 gives 2700, which is the value startCount receives.
        long delay = time * 60;

        if (time == TIME_COUNT_CLOSE) {
            TimerCounter.getInstance().removeCount();
        } else {
            // Clears any current count before starting the new one, so switching from 30 to 60
            // does not leave the earlier count running alongside.
            TimerCounter.getInstance().removeCount();
            TimerCounter.getInstance().startCount(delay);
        }
    }


    private CountDownTimer countDownTimer;
    // Listener and activity of the dialog that most recently attached to the shared countdown.
    private static OnTickListener sTickListener;
    private static BaseActivity sTickContext;

    public void initCountDownTimer() {
        // The timer's callbacks read these static fields rather than the creating instance, so a
        // later dialog takes over reporting from an already running timer.
        sTickListener = mOnTickListener;
        sTickContext = mContext;
        countDownTimer = AppContext.getCountDownTimer();
        long millisUntilFinished = AppContext.getInstance().getMillisUntilFinishedCountdown();
        // A timer is created only when none is stored and time remains. If one exists, it keeps
        // running untouched. If none exists and the remaining time is zero or less, countDownTimer
        // stays null.
        if (countDownTimer == null && millisUntilFinished > 0) {
            // A 1000 ms interval gives about one onTick per second. Starting from 90000 ms, ticks
            // report roughly 90000, 89000 and so on down toward zero.
            countDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Storing the remaining time lets a later constructor recreate the timer from
                    // where it stood.
                    AppContext.getInstance().setMillisUntilFinishedCountdown(millisUntilFinished);
                    if (sTickListener != null)
                        sTickListener.onTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Notifies the last attached listener, then finishes the activity of the
                    // dialog that attached last.
                    if (sTickListener != null)
                        sTickListener.onFinish();
                    sTickContext.finish();
                    cancel();
                    sTickContext.finish();

                }

            }.start();

            // Storing the timer in AppContext lets later constructors find it instead of starting
            // a second countdown.
            AppContext.setCountDownTimer(countDownTimer);
        }

    }

    /**
     * tv5 可为空，其余全部不为空时才设置字体颜色
     *
     * @param tv1 设置为选中颜色
     * @param tv2 其余设置为未选中颜色
     * @param tv3
     * @param tv4
     */
    public void initTextColor(TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        // If any view other than tv5 is null, nothing changes, and every color stays as it was.
        if (tv1 == null || tv2 == null || tv3 == null || tv4 == null || tv6 == null)
            return;

        tv1.setTextColor(Color.parseColor("#ff0026A2"));
        tv2.setTextColor(Color.parseColor("#ffA0ADBB"));
        tv3.setTextColor(Color.parseColor("#ffA0ADBB"));
        tv4.setTextColor(Color.parseColor("#ffA0ADBB"));
        if (tv5 != null)
            tv5.setTextColor(Color.parseColor("#ffA0ADBB"));
        tv6.setTextColor(Color.parseColor("#ffA0ADBB"));
    }


    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void onClick(View v) {
        // Every timer option restarts or stops the count, recolors the options and saves the
        // choice. The close and cancel views fall to default, and all paths end in dismiss.
        switch (v.getId()) {
            case R.id.count30:
                timeCount(TIME_COUNT_30MIN);
                initTextColor(count30, count45, count60, count90, count, cancelCount);
                SharedPreferencesHelper.put("countdownTimerDlg", "30");
                break;
            case R.id.count45:
                timeCount(TIME_COUNT_45MIN);
                initTextColor(count45, count30, count60, count90, count, cancelCount);
                SharedPreferencesHelper.put("countdownTimerDlg", "45");
                break;
            case R.id.count60:
                timeCount(TIME_COUNT_60MIN);
                initTextColor(count60, count30, count45, count90, count, cancelCount);
                SharedPreferencesHelper.put("countdownTimerDlg", "60");
                break;
            case R.id.count90:
                timeCount(TIME_COUNT_90MIN);
                initTextColor(count90, count30, count45, count60, count, cancelCount);
                SharedPreferencesHelper.put("countdownTimerDlg", "90");
                break;
            case R.id.cancel_count:
                timeCount(TIME_COUNT_CLOSE);
                // For cancel, count90 moves into the last slot so that all four minute options get
                // the unselected color.
                initTextColor(cancelCount, count30, count45, count60, count, count90);
                SharedPreferencesHelper.put("countdownTimerDlg", "cancel");
                break;
            default:

                break;
        }
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        String str = "";
        // An empty default means nothing was saved yet, so the layout's own colors stay.
        str = (String) SharedPreferencesHelper.get("countdownTimerDlg", "");
        // Runs on each start, after onCreate on the first show, so the bound views exist. An
        // unknown saved value changes nothing.
        if (!TextUtils.isEmpty(str)) {
            if (str.equals("30")) {
                initTextColor(count30, count45, count60, count90, count, cancelCount);
            } else if (str.equals("45")) {
                initTextColor(count45, count30, count60, count90, count, cancelCount);
            } else if (str.equals("60")) {
                initTextColor(count60, count30, count45, count90, count, cancelCount);
            } else if (str.equals("90")) {
                initTextColor(count90, count30, count45, count60, count, cancelCount);
            } else if (str.equals("cancel")) {
                initTextColor(cancelCount, count30, count45, count60, count, count90);
            }
        }
    }

    /**
     * onTick receives the remaining milliseconds about once per second, and onFinish is called
     * just before the activity is finished.
     */
    public interface OnTickListener {
        void onTick(long millisUntilFinished);

        void onFinish();

        void onCancel();
    }
}
