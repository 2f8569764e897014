/*
 * Drives the app's player screens end to end under Robolectric against a local API server that
 * each test starts and stops. A test signs in, opens a course's details through openDetails, taps
 * a lesson or the buy button, then builds MyPlayActivity and the PlaybackService it started
 * through openPlayerController. Time moves only through play() and other main-looper idling, and
 * the shadow MediaPlayer follows that clock, with durations taken from decode. Activities built by
 * open or openPlayerController are recorded in the static OPENED list and torn down newest first
 * by closeScreens. audioService is static and is replaced by each player opened. Server-side
 * effects are polled with awaited because uploads run off the main thread.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.zhidao.AlbumItemModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.ui.mine.activity.ActivityOpenVip;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.ui.play.fragment.CourseCatalogueFragment;
import com.torrato.zhi_dao.ui.play.player.AudioPlayer;
import com.torrato.zhi_dao.ui.play.player.VideoPlayer;
import com.torrato.zhi_dao.ui.play.service.PlaybackService;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.text;
import static com.torrato.zhi_dao.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player: lessons opened from the catalogue, switching, exams, audio transport and progress,
 * check-ins, trials, speed, timer, sharing, the fullscreen panel, manuscripts, the notification,
 * media keys and calls. Media plays on Robolectric's MediaPlayer as decode() describes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    /**
     * Per-test handle from TestSupport.startServer, passed back to TestSupport.stopServer and to
     * TestSupport.grant.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        // Registered before any player exists, so every data source a MediaPlayer sets during the
        // test gets its duration from decode.
        ShadowMediaPlayer.setMediaInfoProvider(PlayerJobsTest::decode);
    }

    @After
    public void stopServer() {
        // Screens are destroyed first, while the server is still running, and only then is the
        // server stopped.
        closeScreens();
        TestSupport.stopServer(server);
    }

    /**
     * Static and shared by every test in the class. Only controllers built through open and
     * openPlayerController are added; the bare host activity in openDetails is not.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Screens, their subscriptions and players end with the test that opened them. */
    static void closeScreens() {
        // Newest first, so a player goes down before the details screen that started it.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                // Runs the remaining lifecycle in order. A failure on one controller is swallowed
                // so the loop still reaches the older ones.
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        // Emptied so the next test starts fresh, and so a mid-test call, as in the sold-course
        // test, does not tear the same screens down again at @After.
        OPENED.clear();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Recorded before setup, so a screen is still closed at teardown even if setup throws.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        // setup() runs create, start, postCreate, resume and visible.
        return controller.setup().get();
    }

    /** The device's decoder: a lesson's media lasts as long as the lesson and is ready at once. */
    static ShadowMediaPlayer.MediaInfo decode(DataSource source) {
        // Reads the private dataSource string of the DataSource by reflection. A path such as
        // ".../media/402.mp3" yields group 1 = "402".
        Matcher m = Pattern.compile("/media/(\\d+)\\.(wav|mp3)").matcher(ReflectionHelpers.<String>getField(source, "dataSource"));
        // With the table below, 402 gives 900 seconds. An unmatched path or an unknown id falls
        // back to 300 seconds.
        int seconds = m.find() ? LESSON_SECONDS.getOrDefault(Integer.parseInt(m.group(1)), 300) : 300;
        // Duration is in milliseconds, so 900 becomes 900_000. A preparation delay of 0 lets
        // prepare finish without any idling.
        return new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0);
    }

    /**
     * Lesson id to length in seconds, filled once by the static block below.
     */
    private static final Map<Integer, Integer> LESSON_SECONDS = new HashMap<>();

    static {
        // Each pair is {lesson id, seconds}. A 900-second entry gives 900_000 ms, and half of that
        // is the 450_000 the audio seek test expects.
        int[][] seeded = {{101, 300}, {102, 420}, {201, 360}, {301, 500}, {401, 900}, {402, 900}, {501, 600}, {601, 300}};
        for (int[] l : seeded) LESSON_SECONDS.put(l[0], l[1]);
    }

    /** Lays the tree out on a phone-sized screen, so that lists make their rows. */
    static View laidOut(View root) {
        // Width is exactly 1080 px and height at most 4000 px, so views size to their content.
        // Without a measure and layout pass, adapters bind no rows and findText finds nothing
        // inside lists.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // Uses the measured height, so the root is only as tall as its content needs.
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }

    /**
     * Depth-first search that returns the first match, or null if none. A match must equal the
     * whole string and pass isShown, which rules out views hidden themselves or by an ancestor.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text, or the row or button that holds it. */
    static void clickText(View root, String text) {
        // The tree is laid out first so list rows exist. A missing text fails with an
        // AssertionError that names the text.
        View v = findText(laidOut(root), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on the screen");
        // Climbs until a view has a click listener. ListView rows are answered through item clicks
        // rather than listeners, so reaching a ListView parent fires performItemClick with the
        // row's position and id instead.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof ListView) {
                ListView list = (ListView) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                // Runs whatever the item click posted before the caller checks the result.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            // If no ancestor has a listener, the loop ends at the topmost view, whose parent is
            // not a View, and that view is clicked.
            v = (View) v.getParent();
        }
        click(v);
    }

    static View dialog() {
        // Always the newest dialog shown, so tests call this again after each click that opens
        // another one. It throws if no dialog has been shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Alice, who bought the audio course Selling Stories, taps to play it on its details page. */
    CourseDetailsActivity aliceTapsPlayOnHerAudioCourse() throws InterruptedException {
        // Adds a purchase row linking user_id 1 to album_id 4 before sign-in, so the details page
        // loads with the course owned.
        TestSupport.grant(server, "purchases", 0, "user_id", 1, "album_id", 4);
        TestSupport.signIn("13800000001");
        CourseDetailsActivity details = openDetails(4);
        // Leaves the player's start recorded on the details screen for openPlayer or
        // openPlayerController to pick up.
        click(details.findViewById(R.id.tv_buy));
        return details;
    }

    static CourseDetailsActivity openDetails(int albumId) throws InterruptedException {
        // A throwaway host whose shadow records the intent that start() sends. It is not added to
        // OPENED.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailsActivity.start(host, albumId);
        CourseDetailsActivity details = open(CourseDetailsActivity.class, shadowOf(host).getNextStartedActivity());
        TextView title = details.findViewById(R.id.tv_title);
        // A non-empty title means the details answer has arrived. The wait is capped at 5000 ms.
        TestSupport.idleUntil(() -> title.getText().length() > 0, 5000);
        return details;
    }

    static RecyclerView catalogue(FragmentActivity activity) {
        // Works for both the details screen and the player, whichever one holds the catalogue
        // fragment.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseCatalogueFragment) {
                RecyclerView rv = f.getView().findViewById(R.id.rv_my_course_list);
                // Measure with unspecified specs, then a fixed 1080x4000 layout, makes the
                // RecyclerView bind view holders. Without it findViewHolderForAdapterPosition
                // returns null.
                rv.measure(0, 0);
                rv.layout(0, 0, 1080, 4000);
                return rv;
            }
        }
        throw new AssertionError("no catalogue");
    }

    /** Taps the row at this position of the screen's catalogue. */
    static void tapLesson(FragmentActivity activity, int position) {
        // position is an adapter position. A row that was not bound gives a NullPointerException
        // here.
        click(catalogue(activity).findViewHolderForAdapterPosition(position).itemView);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the started intent and checks its target class before building that activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static void play(long millis) {
        // Advances the main looper's clock and runs what falls due. The shadow MediaPlayer uses
        // the same clock, so play(3000) moves a playing lesson about three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The audio service as the system runs it for the last player opened. */
    static ServiceController<PlaybackService> audioService;

    /** The system hands what was sent to the service on to it. */
    static void deliverToService() {
        // The intent recorded on the application when a PendingIntent for the service was sent.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startId 2 follows the startId 1 used when the service was first started in
        // openPlayerController.
        audioService.withIntent(sent).startCommand(0, 2);
        // Runs what the command posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void mediaKey(int keyCode) {
        // Only an ACTION_DOWN event is sent, with no matching up event.
        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // Sent to the application, so whatever receiver is registered for media buttons gets it
        // once the looper idles.
        RuntimeEnvironment.getApplication().sendBroadcast(key);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MyPlayActivity openPlayer(Activity from) throws InterruptedException {
        return openPlayerController(from).get();
    }

    /** Opens the player that `from` started; the system then creates the service the player started. */
    static ActivityController<MyPlayActivity> openPlayerController(Activity from) throws InterruptedException {
        // peek leaves the intent in place. The start may come only after a server answer, hence
        // the wait of up to 5000 ms.
        TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MyPlayActivity.class.getName(), intent.getComponent().getClassName());
        // Only create() runs here, so the service can be built between onCreate and onStart.
        ActivityController<MyPlayActivity> controller = Robolectric.buildActivity(MyPlayActivity.class, intent).create();
        OPENED.add(controller);
        // The service intent the player issued during onCreate.
        Intent service = shadowOf(controller.get()).getNextStartedService();
        // The service is created and started with startId 1 before the activity runs onStart and
        // onResume.
        audioService = Robolectric.buildService(PlaybackService.class, service).create().startCommand(0, 1);
        // postCreate(null) means no saved state.
        return controller.start().postCreate(null).resume().visible();
    }

    @Test
    public void aLessonTappedInTheCatalogueOfTheDetailsIsPlayed() throws Exception {
        TestSupport.signIn("13800000001");
        CourseDetailsActivity details = openDetails(1);
        tapLesson(details, 2);
        MyPlayActivity player = openPlayer(details);
        VideoPlayer video = player.findViewById(R.id.detail_player);
        // Playback begins asynchronously, after the lesson data arrives.
        TestSupport.idleUntil(() -> video.getGSYVideoManager().isPlaying(), 5000);
        // The lesson title is shown inside the video player, while video_title on the activity
        // shows the course.
        assertEquals("Goals", video.getTitleTextView().getText().toString());
        assertEquals("Leading a Team", text(player, R.id.video_title));
        play(3000);
        // Because preparation takes no time, three seconds of playing reach at least 3000 ms.
        assertTrue(video.getGSYVideoManager().getCurrentPosition() >= 3000);
    }

    @Test
    public void anAudioCourseStartedFromItsDetailsPlaysThroughTheAudioPlayer() throws Exception {
        MyPlayActivity player = openPlayer(aliceTapsPlayOnHerAudioCourse());
        AudioPlayer audio = AudioPlayer.getInstance(player);
        TestSupport.idleUntil(audio::isPlaying, 5000);
        assertEquals("Chapter one", text(player, R.id.tv_name));
        play(3000);
        // Accepts 00:02 or 00:03, since the label may refresh just before or just after the
        // three-second mark.
        assertTrue(text(player, R.id.tv_audio_position).matches("00:0[23]"));
    }

    static AlbumItemModel lesson(int albumId, int index) throws InterruptedException {
        // Reads the album afresh from the server through album_detailNew and returns all_item at
        // that index. The two zero arguments are passed as they stand.
        return ((CourseModel) TestSupport.call(bib -> new MemberModel().album_detailNew(albumId, 0, 0, bib))).all_item.get(index);
    }

    interface Query {
        /**
         * Declares InterruptedException so lambdas can call lesson(), which waits on the server.
         */
        int get() throws InterruptedException;
    }

    /** What the server answers, once it is what is awaited or time is up: uploads go on their own threads. */
    static int awaited(Query query, int expected) throws InterruptedException {
        // Polls every 50 ms for up to 5000 ms. The last value is returned even on timeout, so the
        // caller's assertEquals reports what the server actually holds.
        long end = System.currentTimeMillis() + 5000;
        int value = query.get();
        // The first query runs before the deadline check, so there is always at least one.
        while (value != expected && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            value = query.get();
        }
        return value;
    }

    /** What the exam page's form sends when the learner submits it. */
    static void submitExam(String examUrl, int scores) throws Exception {
        // Appends "&scores=" and the score, so examUrl must already carry a query string. A plain
        // GET must answer 200.
        HttpURLConnection c = (HttpURLConnection) new URL(examUrl + "&scores=" + scores).openConnection();
        assertEquals(200, c.getResponseCode());
        // Closes the stream after the status is read.
        c.getInputStream().close();
    }

    @Test
    public void lessonsSwitchFromTheCatalogueAndTheEndOfOneLeadsToTheExamWhoseResultCompletesIt() throws Exception {
        TestSupport.signIn("13800000001");
        CourseDetailsActivity details = openDetails(1);
        tapLesson(details, 2);
        MyPlayActivity player = openPlayer(details);
        VideoPlayer video = player.findViewById(R.id.detail_player);
        TestSupport.idleUntil(() -> video.getGSYVideoManager().isPlaying(), 5000);
        // Switches to the row at position 1, then back to position 2. Each switch is awaited
        // through the title in the video player.
        tapLesson(player, 1);
        TestSupport.idleUntil(() -> "Welcome".equals(video.getTitleTextView().getText().toString()), 5000);
        tapLesson(player, 2);
        TestSupport.idleUntil(() -> "Goals".equals(video.getTitleTextView().getText().toString()) && video.getGSYVideoManager().isPlaying(), 5000);

        // The learner drags to near the end and watches the rest.
        video.getGSYVideoManager().seekTo(405_000);
        // Twenty seconds from 405_000 ms carries any lesson shorter than 425 seconds to its end.
        play(20_000);
        // The end of the lesson raises a dialog holding the "去考试" button.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && findText(dialog(), "去考试") != null, 5000);
        // The completion is sent on another thread, so the server's is_complete for all_item index
        // 1 is polled.
        assertEquals(1, awaited(() -> lesson(1, 1).is_complete, 1));

        clickText(dialog(), "去考试");
        // The exam is started for a result, which is handed back through receiveResult below.
        ShadowActivity.IntentForResult exam = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(TbsWebViewActivity.class.getName(), exam.intent.getComponent().getClassName());
        TbsWebViewActivity page = open(TbsWebViewActivity.class, exam.intent);
        // Posts the score of 90 the way the exam page's form would, using the "URL" extra the
        // player passed.
        submitExam(exam.intent.getStringExtra("URL"), 90);
        // The back press sets the page's result. The result code and intent are read from its
        // shadow and delivered to the player.
        page.onBackPressed();
        shadowOf(player).receiveResult(exam.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // Waits until both the catalogue label "已学完" and adapter row 5's is_complete show the
        // result.
        TestSupport.idleUntil(() -> findText(laidOut(catalogue(player)), "已学完") != null
                && ((AlbumItemModel) ((CourseCatalogueFragment.MyAdapter) catalogue(player).getAdapter()).getData().get(5)).is_complete == 1, 5000);
        assertEquals(1, ((AlbumItemModel) ((CourseCatalogueFragment.MyAdapter) catalogue(player).getAdapter()).getData().get(5)).is_complete);
        // On the server, all_item index 2 is complete after the exam result.
        assertEquals(1, lesson(1, 2).is_complete);
    }

    @Test
    public void audioPausesResumesSeeksAndStepsWhileItsProgressReachesTheServer() throws Exception {
        // The controller is kept so the test can pause and resume the screen itself.
        ActivityController<MyPlayActivity> screen = openPlayerController(aliceTapsPlayOnHerAudioCourse());
        MyPlayActivity player = screen.get();
        AudioPlayer audio = AudioPlayer.getInstance(player);
        TestSupport.idleUntil(audio::isPlaying, 5000);
        play(2500);
        // After 2.5 seconds of playing, the first item's study_duration on the server reaches 1.
        assertEquals(1, awaited(() -> lesson(4, 0).study_duration, 1));

        // The same button toggles pause. The position stays frozen through three seconds of clock
        // time.
        click(player.findViewById(R.id.iv_play_audio));
        long at = audio.getProgress();
        play(3000);
        assertEquals(at, audio.getProgress());
        SeekBar bar = player.findViewById(R.id.seek_bar);
        // setProgress alone does not seek. Seeking happens in onStopTrackingTouch, which is called
        // by hand because there is no touch.
        bar.setProgress(bar.getMax() / 2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        // Half of the bar maps to half of a 900_000 ms lesson, which is 450_000.
        assertEquals(450_000, audio.getProgress());
        click(player.findViewById(R.id.iv_play_audio));
        assertTrue(audio.isPlaying());

        // Leaving the screen saves where the learner is.
        screen.pause();
        // Pausing the screen uploads the position in seconds, so 450_000 ms becomes 450.
        assertEquals(450, awaited(() -> lesson(4, 0).study_duration, 450));
        screen.resume();

        // iv_play_right steps to the next chapter and iv_play_left steps back.
        click(player.findViewById(R.id.iv_play_right));
        TestSupport.idleUntil(() -> "Chapter two".equals(text(player, R.id.tv_name)) && audio.isPlaying(), 5000);
        assertEquals("Chapter two", text(player, R.id.tv_name));
        click(player.findViewById(R.id.iv_play_left));
        TestSupport.idleUntil(() -> "Chapter one".equals(text(player, R.id.tv_name)), 5000);
        assertEquals("Chapter one", text(player, R.id.tv_name));
    }

    @Test
    public void aTrainingTaskWithCheckInsPausesTheLessonUntilTheLearnerGoesOn() throws Exception {
        TestSupport.signIn("13800000001");
        // Made as user 1 through task_edit, with the arguments as they stand, before switching to
        // user 2, who takes the task.
        TestSupport.call(bib -> new EnterpriseModel().task_edit(1, 1, 1, 2, "", bib));
        TestSupport.signIn("13800000002");
        // Registered through open, so it is torn down at the end too.
        Activity host = open(Activity.class, null);
        // The album id plus two further arguments, passed as they stand.
        CourseDetailsActivity.start(host, 6, 1, 1);
        CourseDetailsActivity details = next(host, CourseDetailsActivity.class);
        // Waits on the private mCourseModels field being set, rather than on a visible view.
        TestSupport.idleUntil(() -> ReflectionHelpers.getField(details, "mCourseModels") != null, 5000);
        click(details.findViewById(R.id.tv_buy));
        MyPlayActivity player = openPlayer(details);
        VideoPlayer video = player.findViewById(R.id.detail_player);
        TestSupport.idleUntil(() -> video.getGSYVideoManager().isPlaying(), 5000);

        // After 110 seconds the lesson is paused by a dialog whose text begins "您已学习了1分钟".
        play(110_000);
        assertTrue(!video.getGSYVideoManager().isPlaying());
        View asked = dialog();
        assertTrue(findText(asked, "继续") != null);
        assertTrue(((TextView) asked.findViewById(R.id.tv_content)).getText().toString().startsWith("您已学习了1分钟"));
        // Playback resumes as soon as the button is tapped, with no idling needed.
        clickText(asked, "继续");
        assertTrue(video.getGSYVideoManager().isPlaying());
    }

    @Test
    public void aTrialLessonStopsAtItsLimitAndOffersTheCourseForSale() throws Exception {
        TestSupport.signIn("13800000003");
        CourseDetailsActivity details = openDetails(3);
        tapLesson(details, 0);
        MyPlayActivity player = openPlayer(details);
        VideoPlayer video = player.findViewById(R.id.detail_player);
        TestSupport.idleUntil(() -> video.getGSYVideoManager().isPlaying(), 5000);
        play(5_000);
        // The course plays in order (play_sort 2): a drag past the furthest point reached stops there.
        SeekBar bar = ReflectionHelpers.getField(video, "mProgressBar");
        // The private progress bar is moved and the change is committed through
        // onStopTrackingTouch. Because playback is in order, the position stays at the furthest
        // point reached rather than jumping to the drag target.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        play(20_000);
        assertTrue(video.getGSYVideoManager().isPlaying());
        play(6_000);
        // Still playing at 25 seconds in and stopped by 31 seconds, with the position under 32_000
        // ms, so the trial limit lies in that stretch.
        assertTrue(!video.getGSYVideoManager().isPlaying());
        assertTrue(video.getGSYVideoManager().getCurrentPosition() < 32_000);
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_try_see).getVisibility());
        assertEquals("试看结束，购买后才可以查看完整课程哦!", text(player, R.id.tv_try_see));
        // Going to buy starts ActivitySubmitOrder and finishes the player.
        click(player.findViewById(R.id.tv_go_buy));
        assertEquals(ActivitySubmitOrder.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void speedSleepTimerAndSharingFromTheAudioPlayer() throws Exception {
        MyPlayActivity player = openPlayer(aliceTapsPlayOnHerAudioCourse());
        AudioPlayer audio = AudioPlayer.getInstance(player);
        TestSupport.idleUntil(audio::isPlaying, 5000);

        // Picking a speed in the dialog updates the label on the player.
        click(player.findViewById(R.id.ll_speed));
        clickText(dialog(), "1.5x");
        assertEquals("1.5x", text(player, R.id.speed_text));

        click(player.findViewById(R.id.tv_share));
        // The share dialog's "WEIXIN" entry ends with the shared-string toast.
        clickText(dialog(), "WEIXIN");
        assertEquals(player.getString(R.string.shared), ShadowToast.getTextOfLatestToast());

        click(player.findViewById(R.id.tv_more));
        // Opens the timer through the "more" dialog. The "1分钟" choice sets 60 seconds.
        clickText(dialog(), "定时关闭");
        clickText(dialog(), "1分钟");
        play(30_000);
        // After 30 of the 60 seconds, about 30 remain, so the countdown reads "00:3…".
        assertTrue(text(player, R.id.count_down_timer).startsWith("00:3"));
        assertTrue(audio.isPlaying());
        play(35_000);
        // By 65 seconds the timer has fired, playback has stopped and the toast has been shown.
        assertTrue(!audio.isPlaying());
        assertEquals("定时时间到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFullscreenPanelCollectsSwitchesToSoundOnlyAndShares() throws Exception {
        TestSupport.signIn("13800000001");
        CourseDetailsActivity details = openDetails(1);
        tapLesson(details, 2);
        MyPlayActivity player = openPlayer(details);
        VideoPlayer video = player.findViewById(R.id.detail_player);
        TestSupport.idleUntil(() -> video.getGSYVideoManager().isPlaying(), 5000);
        // The fullscreen button and the panel opened through mMoreButton belong to the video
        // player itself.
        click(video.getFullscreenButton());
        assertTrue(video.isIfCurrentIsFullscreen());

        click(ReflectionHelpers.<View>getField(video, "mMoreButton"));
        // Tapping "已收藏" on a collected course uncollects it, which the server confirms with
        // is_collection 0.
        clickText(dialog(), "已收藏");
        TestSupport.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(0, ((CourseModel) TestSupport.call(bib -> new MemberModel().album_detailNew(1, 0, 0, bib))).is_collection);

        // The same dialog's "视频" entry sets PlayHelper's static playCoverState to 1.
        clickText(dialog(), "视频");
        assertEquals(1, PlayHelper.playCoverState);
        click(ReflectionHelpers.<View>getField(video, "mMoreButton"));
        clickText(dialog(), "分享");
        play(600);
        // Choosing share leaves fullscreen within 600 ms, and the share dialog then takes the "QQ"
        // tap.
        assertTrue(!video.isIfCurrentIsFullscreen());
        clickText(dialog(), "QQ");
        assertEquals(player.getString(R.string.shared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLessonsManuscriptIsReadAndItsAttachmentLinkCopied() throws Exception {
        TestSupport.signIn("13800000001");
        CourseDetailsActivity details = openDetails(1);
        tapLesson(details, 1);
        MyPlayActivity player = openPlayer(details);
        // The row at position 1 holds the manuscript and link buttons.
        View row = catalogue(player).findViewHolderForAdapterPosition(1).itemView;
        click(row.findViewById(R.id.iv_play_draft));
        WebView manuscript = dialog().findViewById(R.id.webView);
        // The manuscript dialog's WebView loads the weblink item page for id 101.
        assertTrue(shadowOf(manuscript).getLastLoadedUrl().endsWith("/api/weblink/item?id=101"));

        click(row.findViewById(R.id.iv_play_link));
        // The attachment list is loaded asynchronously, so the test waits for the "Slides" entry.
        TestSupport.idleUntil(() -> findText(laidOut(dialog()), "Slides") != null, 5000);
        View annexes = dialog();
        View annex = findText(annexes, "Slides");
        while (annex.findViewById(R.id.iv_download) == null) annex = (View) annex.getParent();
        // Climbs from the label to the ancestor holding iv_download. Tapping it opens a dialog
        // whose tv_content is the download link.
        click(annex.findViewById(R.id.iv_download));
        String link = ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(link.endsWith("/api/weblink/annex?id=1"));
        clickText(dialog(), "复制下载链接");
        ClipboardManager clipboard = (ClipboardManager) player.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the exact shown link on the clipboard as the first item of the primary
        // clip.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNotificationShowsTheLessonItsButtonsDriveThePlayerAndATapBringsItBack() throws Exception {
        MyPlayActivity player = openPlayer(aliceTapsPlayOnHerAudioCourse());
        AudioPlayer audio = AudioPlayer.getInstance(player);
        TestSupport.idleUntil(audio::isPlaying, 5000);
        PlaybackService service = audioService.get();
        // The service is in the foreground, and its notification's channel is registered with the
        // NotificationManager.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertTrue(((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(shown.getChannelId()) != null);
        // The RemoteViews are inflated so the title can be read.
        View small = shown.contentView.apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("Chapter one", ((TextView) small.findViewById(R.id.notifyTitle)).getText().toString());

        // Sending the PendingIntent only records a service start, which deliverToService then
        // passes to the service.
        service.getPendingIntent("com.torrato.zhi_dao.music.ACTION.PLAY_NEXT").send();
        deliverToService();
        TestSupport.idleUntil(() -> "Chapter two".equals(text(player, R.id.tv_name)) && audio.isPlaying(), 5000);
        assertEquals("Chapter two", text(player, R.id.tv_name));
        // After the switch, a fresh foreground notification carries the new chapter's title.
        small = shadowOf(service).getLastForegroundNotification().contentView.apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("Chapter two", ((TextView) small.findViewById(R.id.notifyTitle)).getText().toString());

        // The stop action ends playback and takes the service out of the foreground.
        service.getPendingIntent(PlaybackService.ACTION_STOP_SERVICE).send();
        deliverToService();
        assertTrue(!audio.isPlaying());
        assertTrue(shadowOf(service).isForegroundStopped());

        // The first notification's tap still reopens MyPlayActivity with a COURSE_MODEL whose id
        // is 4.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyPlayActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(4, ((CourseModel) back.getSerializableExtra("COURSE_MODEL")).id);
    }

    @Test
    public void headsetKeysAndAPhoneCallPauseAndResumeTheAudio() throws Exception {
        MyPlayActivity player = openPlayer(aliceTapsPlayOnHerAudioCourse());
        AudioPlayer audio = AudioPlayer.getInstance(player);
        TestSupport.idleUntil(audio::isPlaying, 5000);

        // Each key goes through the application broadcast, so every assertion checks the handler's
        // result directly.
        mediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertTrue(!audio.isPlaying());
        mediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(audio.isPlaying());
        mediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        TestSupport.idleUntil(() -> "Chapter two".equals(text(player, R.id.tv_name)) && audio.isPlaying(), 5000);
        assertEquals("Chapter two", text(player, R.id.tv_name));

        ShadowTelephonyManager phone = shadowOf((TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        // The system may tell of the same ringing call twice.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // Two notices for one ringing state must still leave the audio paused.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!audio.isPlaying());
        // Going back to idle resumes playback after the looper runs.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(audio.isPlaying());
    }

    @Test
    public void closedLessonsDoNotOpenAndTrialsEndOnVipOrBuyingAsTheCourseIsSold() throws Exception {
        TestSupport.signIn("13800000003");
        CourseDetailsActivity paid = openDetails(3);
        // Position 1 of album 3 is closed to this user.
        tapLesson(paid, 1);
        // A condition that never holds makes idleUntil run its full 500 ms, giving any start time
        // to be recorded.
        TestSupport.idleUntil(() -> false, 500);
        assertNull(shadowOf(paid).getNextStartedActivity());

        CourseDetailsActivity vip = openDetails(2);
        tapLesson(vip, 0);
        MyPlayActivity player = openPlayer(vip);
        VideoPlayer video = player.findViewById(R.id.detail_player);
        TestSupport.idleUntil(() -> video.getGSYVideoManager().isPlaying(), 5000);
        play(61_000);
        // After 61 seconds, the VIP course's trial ends with the VIP message, and buying leads to
        // ActivityOpenVip.
        assertEquals("试看结束，开通vip后才可以查看完整课程哦!", text(player, R.id.tv_try_see));
        click(player.findViewById(R.id.tv_go_buy));
        assertEquals(ActivityOpenVip.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        // Ends the video player before the audio course opens. OPENED is cleared, so teardown does
        // not repeat this.
        closeScreens();

        CourseDetailsActivity book = openDetails(4);
        tapLesson(book, 0);
        MyPlayActivity listener = openPlayer(book);
        AudioPlayer audio = AudioPlayer.getInstance(listener);
        TestSupport.idleUntil(audio::isPlaying, 5000);
        play(61_000);
        // The audio trial also stops after 61 seconds, then shows a dialog titled with the course
        // name and offering "立即购买".
        assertTrue(!audio.isPlaying());
        assertTrue(findText(laidOut(dialog()), "Selling Stories 试看结束") != null);
        clickText(dialog(), "立即购买");
        assertEquals(ActivitySubmitOrder.class.getName(), shadowOf(listener).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTimerSetToTheCurrentLessonStopsWhenTheLessonEnds() throws Exception {
        MyPlayActivity player = openPlayer(aliceTapsPlayOnHerAudioCourse());
        AudioPlayer audio = AudioPlayer.getInstance(player);
        TestSupport.idleUntil(audio::isPlaying, 5000);
        click(player.findViewById(R.id.count_down_timer));
        // "当前课时" makes the timer end with the current lesson rather than after a fixed time.
        clickText(dialog(), "当前课时");
        // 890_000 ms into a 900_000 ms lesson leaves 10 seconds, so 15 seconds of playing crosses
        // the end.
        audio.seekTo(890_000);
        play(15_000);
        // A further 300 ms of idling lets the end-of-lesson work finish.
        TestSupport.idleUntil(() -> false, 300);
        assertEquals("定时时间到", ShadowToast.getTextOfLatestToast());
        assertTrue(!AudioPlayer.getInstance(player).isPlaying());
        // The timer stops playback without moving on, so the first chapter is still shown.
        assertEquals("Chapter one", text(player, R.id.tv_name));
    }
}
