/*
 * Builds a playlist from the download records of one album and plays each lesson from its local
 * file in the app's VideoPlayer. onCreate passes the intent's album model to initLessons, which
 * fills mLessons and picks mPlayingPosition, then play starts that lesson; list taps and each
 * lesson's completion call play again. mPlayingPosition is shared with LessonAdapter, which reads
 * it to colour the current row, so play updates it before notifying the adapter.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.net.Constants;
import com.torrato.zhi_dao.ui.play.player.AudioPlayer;
import com.torrato.zhi_dao.ui.play.player.VideoPlayer;
import com.torrato.zhi_dao.utils.DownloadUtils;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays downloaded lessons from their files under Constants.AUDIO_PATH, with no server call. The
 * list under the player holds the album's downloaded lessons (tasks FINISH or NONE, as on the
 * download details screen); a tap plays one and the next follows when it ends.
 */
public class PlayDownloadCourseActivity extends BaseActivity {
    /**
     * Found in onCreate and released in onDestroy; play rebuilds its options for each lesson.
     */
    private VideoPlayer detailPlayer;
    private LessonAdapter mAdapter;
    /**
     * Filled once by initLessons; every position passed to play indexes this list.
     */
    private ArrayList<AlbumModel> mLessons = new ArrayList<>();
    /**
     * Poster URL from the intent, used as the cover image for every lesson.
     */
    private String mPoster;
    /**
     * -1 until initLessons sets it; after that it always indexes mLessons, since play changes it
     * only to a position it has just read from the list.
     */
    private int mPlayingPosition = -1;

    /**
     * The extra keys must match the ones read in onCreate.
     */
    public static void start(Context context, AlbumModel model, String poster) {
        Intent intent = new Intent(context, PlayDownloadCourseActivity.class);
        intent.putExtra("ALBUM_MODEL", model);
        intent.putExtra("POSTER", poster);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_play_download_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        mPoster = getIntent().getStringExtra("POSTER");
        detailPlayer = (VideoPlayer) findViewById(R.id.detail_player);
        // The screen's bar already has the back button and the title; fullscreen shows the
        // player's own.
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        // initLessons must run before the adapter and play, which both read mLessons and
        // mPlayingPosition.
        initLessons((AlbumModel) getIntent().getSerializableExtra("ALBUM_MODEL"));
        RecyclerView rvLessonList = (RecyclerView) findViewById(R.id.rv_lesson_list);
        mAdapter = new LessonAdapter(mLessons);
        rvLessonList.setLayoutManager(new LinearLayoutManager(this));
        rvLessonList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                play(position);
            }
        });
        // Starts the opened lesson right away; if its file is gone only a toast shows.
        play(mPlayingPosition);
    }

    /**
     * The lesson opened is found among the album's downloads, or put first when its task is not
     * there.
     */
    private void initLessons(AlbumModel model) {
        // restore turns each stored download record into a task; records whose extra2 is not an
        // AlbumModel are skipped, as are other albums and other statuses.
        for (DownloadTask task : OkDownload.restore(DownloadManager.getInstance().getAll())) {
            if ((task.progress.status == Progress.FINISH || task.progress.status == Progress.NONE)
                    && task.progress.extra2 instanceof AlbumModel
                    && ((AlbumModel) task.progress.extra2).album_id == model.album_id) {
                AlbumModel lesson = (AlbumModel) task.progress.extra2;
                // Example: the album's records A1, A2, A3 with A2 opened give mLessons [A1, A2,
                // A3] and mPlayingPosition 1.
                if (lesson.id == model.id) {
                    mPlayingPosition = mLessons.size();
                }
                mLessons.add(lesson);
            }
        }
        // Opened lesson not in the downloads: list [A1, A2] becomes [X, A1, A2] with position 0,
        // and with no downloads at all it is just [X].
        if (mPlayingPosition == -1) {
            mPlayingPosition = 0;
            mLessons.add(0, model);
        }
    }

    private void play(int position) {
        AlbumModel lesson = mLessons.get(position);
        // The local file name is the lesson's tag from DownloadUtils.createTag, under AUDIO_PATH.
        File file = new File(Constants.AUDIO_PATH + DownloadUtils.createTag(lesson));
        // On a missing file the position, highlight and any playback in progress stay as they
        // were.
        if (!file.exists()) {
            ToastUtil.showShortToast("本地文件不存在");
            return;
        }
        // Set before notifying so convert highlights the new row.
        mPlayingPosition = position;
        mAdapter.notifyDataSetChanged();
        setTitle(lesson.title);
        // Only one player sounds at a time.
        AudioPlayer audioPlayer = AudioPlayer.getInstance(mContext);
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
        // A new cover view each call, handed to the builder as the thumbnail.
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(this, cover, mPoster, R.mipmap.default_image);
        // build applies these options to detailPlayer for the new lesson.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setNeedLockFull(true)
                .setUrl(file.getPath())
                .setVideoTitle(lesson.title)
                .setThumbImageView(cover)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // Example: with three lessons, finishing index 2 tests 3 < 3 and stops;
                        // finishing index 0 plays index 1.
                        if (mPlayingPosition + 1 < mLessons.size()) {
                            play(mPlayingPosition + 1);
                        }
                    }
                }).build(detailPlayer);
        // A sound file has no picture, so the poster stays over it.
        detailPlayer.loadCoverImage(file.getName().endsWith(".mp3"));
        detailPlayer.startPlayLogic();
    }

    @Override
    protected void goBack() {
        // In fullscreen, back leaves fullscreen and keeps the screen open.
        if (detailPlayer.isIfCurrentIsFullscreen()) {
            detailPlayer.backFromFull();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player before the activity goes.
        detailPlayer.release();
        super.onDestroy();
    }

    /**
     * One row a lesson; the one playing is drawn in the primary colour.
     */
    private class LessonAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

        LessonAdapter(@Nullable List<AlbumModel> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel item) {
            TextView tvTitle = helper.getView(android.R.id.text1);
            tvTitle.setText(item.title);
            // Matching by identity ties the highlight to the exact entry at mPlayingPosition; the
            // >= 0 test covers a position not yet set.
            boolean playing = mPlayingPosition >= 0 && mLessons.get(mPlayingPosition) == item;
            tvTitle.setTextColor(ContextCompat.getColor(mContext, playing ? R.color.primary_color : R.color.color_333333));
        }
    }
}
