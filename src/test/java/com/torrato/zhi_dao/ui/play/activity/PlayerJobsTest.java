package com.torrato.zhi_dao.ui.play.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.ui.play.fragment.CourseCatalogueFragment;
import com.torrato.zhi_dao.ui.play.player.AudioPlayer;
import com.torrato.zhi_dao.ui.play.player.VideoPlayer;
import com.torrato.zhi_dao.ui.play.service.PlaybackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        openClickGate();
        // The device's decoder: every lesson's media lasts five minutes and is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300_000, 0));
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    /**
     * ButterKnife ignores clicks until the looper has run since the last one; a test that ended
     * right after a click leaves that gate shut, so each test opens it.
     */
    static void openClickGate() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Taps the view and lets the screen take it in. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CourseDetailsActivity openDetails(int albumId) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailsActivity.start(host, albumId);
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView title = details.findViewById(R.id.tv_title);
        TestSupport.idleUntil(() -> title.getText().length() > 0, 5000);
        return details;
    }

    static RecyclerView catalogue(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseCatalogueFragment) {
                RecyclerView rv = f.getView().findViewById(R.id.rv_my_course_list);
                rv.measure(0, 0);
                rv.layout(0, 0, 1080, 4000);
                return rv;
            }
        }
        throw new AssertionError("no catalogue");
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the player that `from` started; the system then creates the service the player started. */
    static MyPlayActivity openPlayer(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MyPlayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MyPlayActivity> controller = Robolectric.buildActivity(MyPlayActivity.class, intent).create();
        Intent service = shadowOf(controller.get()).getNextStartedService();
        Robolectric.buildService(PlaybackService.class, service).create().startCommand(0, 1);
        return controller.start().postCreate(null).resume().visible().get();
    }

    @Test
    public void audio() throws Exception {
        TestSupport.signIn("13800000001");
        CourseDetailsActivity details = openDetails(4);
        details.findViewById(R.id.tv_buy).performClick();
        MyPlayActivity player = openPlayer(details);
        AudioPlayer audio = AudioPlayer.getInstance(player);
        TestSupport.idleUntil(audio::isPlaying, 5000);
        assertTrue(audio.isPlaying());
        play(5000);
        System.out.println("POS " + audio.getProgress()+" "+((TextView) player.findViewById(R.id.tv_name)).getText()+" "+((TextView) player.findViewById(R.id.tv_audio_position)).getText());
    }

    @Test
    public void explore() throws Exception {
        TestSupport.signIn("13800000001");
        CourseDetailsActivity details = openDetails(1);
        RecyclerView rv = catalogue(details);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null, 5000);
        MyPlayActivity player = next(details, MyPlayActivity.class);
        VideoPlayer video = player.findViewById(R.id.detail_player);
        TestSupport.idleUntil(() -> video.getGSYVideoManager().isPlaying(), 5000);
        assertTrue(video.getGSYVideoManager().isPlaying());
        play(5000);
        System.out.println("POS " + video.getGSYVideoManager().getCurrentPosition());
    }
}
