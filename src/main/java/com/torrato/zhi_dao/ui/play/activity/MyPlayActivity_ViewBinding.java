/*
 * Wires MyPlayActivity's player, audio controls, course info and action buttons to the views of
 * its layout, and sends taps on fourteen of them to the activity's onViewClicked. The constructor
 * finds and casts each view by id; for clickable ones it also keeps the view in a field of its own
 * and sets a debounced listener. unbind nulls every field it set on the activity, then detaches
 * those listeners through the kept references, and throws if called again.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.play.player.VideoPlayer;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class MyPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor, cleared by the first unbind.
   */
  private MyPlayActivity target;

  /**
   * Each of the fourteen View fields mirrors a clickable view so unbind can detach its listener
   * after the activity's own field is nulled.
   */
  private View llCollectionView;

  private View countDownTimerView;

  private View ivPlayLeftView;

  private View ivPlayAudioView;

  private View ivPlayRightView;

  private View llSpeedView;

  private View llWriteExperienceView;

  private View llWriteNoteView;

  private View llDownloadView;

  private View tvGoBuyView;

  private View tvTrySeeView;

  private View tvBackView;

  private View tvMoreView;

  private View tvShareView;

  @UiThread
  public MyPlayActivity_ViewBinding(MyPlayActivity target) {
    // Defaults the lookup root to the decor view, so any view in the activity's window can match.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPlayActivity_ViewBinding(final MyPlayActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup before it is cast and stored.
    View view;
    // detail_player must be the app's VideoPlayer class or the cast throws.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", VideoPlayer.class);
    target.activityDetailPlayer = Utils.findRequiredViewAsType(source, R.id.activity_detail_player, "field 'activityDetailPlayer'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvBack is cast to ImageView, so the activity's field and the layout view must both fit that
    // type; tvMore and tvShare below are the same.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // Like every listener here, a tap arriving before the shared re-enable has run on the main
    // thread is dropped, so a quick double tap on any two of these views acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on as it is; onViewClicked gets taps from all fourteen
        // sources and must separate them by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", ImageView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", ImageView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The audio block, titles, pager and its indicator are bound without listeners.
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audio_layout, "field 'audioLayout'", LinearLayout.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoAuthor = Utils.findRequiredViewAsType(source, R.id.video_author, "field 'videoAuthor'", TextView.class);
    target.videoLearnNum = Utils.findRequiredViewAsType(source, R.id.video_learn_num, "field 'videoLearnNum'", TextView.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'homeViewPager'", ViewPager.class);
    target.playMagicIndicator = Utils.findRequiredViewAsType(source, R.id.play_magic_indicator, "field 'playMagicIndicator'", MagicIndicator.class);
    // tv_go_buy is cast to Button, not TextView.
    view = Utils.findRequiredView(source, R.id.tv_go_buy, "field 'tvGoBuy' and method 'onViewClicked'");
    target.tvGoBuy = Utils.castView(view, R.id.tv_go_buy, "field 'tvGoBuy'", Button.class);
    tvGoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found by id like the rest; a missing tv_learn_num in this layout stops binding with an
    // exception.
    target.tvLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
    target.bookCover = Utils.findRequiredViewAsType(source, R.id.book_cover, "field 'bookCover'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    // Write-note, write-experience, speed, collection and download rows are LinearLayouts that act
    // as buttons.
    view = Utils.findRequiredView(source, R.id.ll_write_note, "field 'llWriteNote' and method 'onViewClicked'");
    target.llWriteNote = Utils.castView(view, R.id.ll_write_note, "field 'llWriteNote'", LinearLayout.class);
    llWriteNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_write_experience, "field 'llWriteExperience' and method 'onViewClicked'");
    target.llWriteExperience = Utils.castView(view, R.id.ll_write_experience, "field 'llWriteExperience'", LinearLayout.class);
    llWriteExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_speed, "field 'llSpeed' and method 'onViewClicked'");
    target.llSpeed = Utils.castView(view, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
    llSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCollection's bound field and its listener view point at the same object until unbind.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_bottom and bottomLayout are two different ids, both bound as LinearLayouts.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // The seek bar gets no listener here.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    // The three playback buttons, left, audio and right, all report to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_play_left, "field 'ivPlayLeft' and method 'onViewClicked'");
    target.ivPlayLeft = Utils.castView(view, R.id.iv_play_left, "field 'ivPlayLeft'", ImageView.class);
    ivPlayLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_audio, "field 'ivPlayAudio' and method 'onViewClicked'");
    target.ivPlayAudio = Utils.castView(view, R.id.iv_play_audio, "field 'ivPlayAudio'", ImageView.class);
    ivPlayAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_right, "field 'ivPlayRight' and method 'onViewClicked'");
    target.ivPlayRight = Utils.castView(view, R.id.iv_play_right, "field 'ivPlayRight'", ImageView.class);
    ivPlayRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Position and duration labels are plain TextViews; what they show is set by the activity.
    target.tvAudioPosition = Utils.findRequiredViewAsType(source, R.id.tv_audio_position, "field 'tvAudioPosition'", TextView.class);
    target.tvAudioDuration = Utils.findRequiredViewAsType(source, R.id.tv_audio_duration, "field 'tvAudioDuration'", TextView.class);
    target.audioControl = Utils.findRequiredViewAsType(source, R.id.audio_control, "field 'audioControl'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    // tvTrySee is clickable while llTrySee below is only bound.
    view = Utils.findRequiredView(source, R.id.tv_try_see, "field 'tvTrySee' and method 'onViewClicked'");
    target.tvTrySee = Utils.castView(view, R.id.tv_try_see, "field 'tvTrySee'", TextView.class);
    tvTrySeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTrySee = Utils.findRequiredViewAsType(source, R.id.ll_try_see, "field 'llTrySee'", LinearLayout.class);
    // countDownTimer is a TextView that also takes taps.
    view = Utils.findRequiredView(source, R.id.count_down_timer, "field 'countDownTimer' and method 'onViewClicked'");
    target.countDownTimer = Utils.castView(view, R.id.count_down_timer, "field 'countDownTimer'", TextView.class);
    countDownTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // speedText is bound separately from the clickable llSpeed row.
    target.speedText = Utils.findRequiredViewAsType(source, R.id.speed_text, "field 'speedText'", TextView.class);
    // The download row is the last clickable view set up in the constructor.
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    llDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // webTopLayout must be a NestedScrollView for the cast to pass.
    target.webTopLayout = Utils.findRequiredViewAsType(source, R.id.web_top_layout, "field 'webTopLayout'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlayActivity target = this.target;
    // Reading target into a local first lets the rest of unbind work on it after the field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so code running after unbind sees null instead
    // of a stale view.
    target.detailPlayer = null;
    target.activityDetailPlayer = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvBack = null;
    target.tvMore = null;
    target.tvShare = null;
    target.audioLayout = null;
    target.videoTitle = null;
    target.videoAuthor = null;
    target.videoLearnNum = null;
    target.homeViewPager = null;
    target.playMagicIndicator = null;
    target.tvGoBuy = null;
    target.tvLearnNum = null;
    target.bookCover = null;
    target.tvAuthor = null;
    target.llWriteNote = null;
    target.llWriteExperience = null;
    target.llSpeed = null;
    target.llCollection = null;
    target.llBottom = null;
    target.bottomLayout = null;
    target.seekBar = null;
    target.ivPlayLeft = null;
    target.ivPlayAudio = null;
    target.ivPlayRight = null;
    target.tvAudioPosition = null;
    target.tvAudioDuration = null;
    target.audioControl = null;
    target.videoLayout = null;
    target.ivCollection = null;
    target.tvTrySee = null;
    target.llTrySee = null;
    target.countDownTimer = null;
    target.speedText = null;
    target.llDownload = null;
    target.webTopLayout = null;

    // Listeners are removed after the fields; the kept View references are still set because this
    // point is reached only once.
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    countDownTimerView.setOnClickListener(null);
    countDownTimerView = null;
    ivPlayLeftView.setOnClickListener(null);
    ivPlayLeftView = null;
    ivPlayAudioView.setOnClickListener(null);
    ivPlayAudioView = null;
    ivPlayRightView.setOnClickListener(null);
    ivPlayRightView = null;
    llSpeedView.setOnClickListener(null);
    llSpeedView = null;
    llWriteExperienceView.setOnClickListener(null);
    llWriteExperienceView = null;
    llWriteNoteView.setOnClickListener(null);
    llWriteNoteView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    tvGoBuyView.setOnClickListener(null);
    tvGoBuyView = null;
    tvTrySeeView.setOnClickListener(null);
    tvTrySeeView = null;
    // Each listener is set to null before its reference, since the reference is needed to reach
    // the view.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
