/*
 * Tests downloading workplace-college albums and managing them from the download screens, against
 * an API server started for each test. Setup removes the stored download tasks, signs in, sets the
 * no-Wi-Fi download state and builds a bare host activity. download drives the batch download
 * screen. stall and resume swap the server for a socket that accepts connections and never
 * answers, so a download can be caught mid-way and then allowed to fail or finish. Assertions read
 * OkDownload task states, files under Constants.AUDIO_PATH and the DownloadBean rows, using screen
 * helpers shared from StudyRecordsJobsTest.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.db.DownloadBean;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.net.Constants;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.play.activity.ActivityDownloadCourse;
import com.torrato.zhi_dao.ui.play.activity.PlayDownloadCourseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.call;
import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static com.torrato.zhi_dao.ui.workplace_college.activity.StudyRecordsJobsTest.fromWorkplace;
import static com.torrato.zhi_dao.ui.workplace_college.activity.StudyRecordsJobsTest.list;
import static com.torrato.zhi_dao.ui.workplace_college.activity.StudyRecordsJobsTest.next;
import static com.torrato.zhi_dao.ui.workplace_college.activity.StudyRecordsJobsTest.row;
import static com.torrato.zhi_dao.ui.workplace_college.activity.StudyRecordsJobsTest.rows;
import static com.torrato.zhi_dao.ui.workplace_college.activity.StudyRecordsJobsTest.tab;
import static com.torrato.zhi_dao.ui.workplace_college.activity.StudyRecordsJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My downloads and one downloaded album in the workplace college: lessons fetched from the API server into the download folder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsJobsTest {

    private ApiServer server;
    /**
     * Listens on the server's port during a stall; its local port is reused to restart the server.
     */
    private ServerSocket stalled;
    private Thread accepting;
    /**
     * Every connection accepted during the stall stays open so its download hangs; it is
     * copy-on-write because the accepting thread adds while the test thread later iterates.
     */
    private final List<Socket> held = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * A bare activity that starts each screen, so no main screen is needed.
     */
    private Activity host;

    @Before
    public void startServer() throws Exception {
        // Removes every task OkDownload restores from its database, so tasks from earlier tests
        // cannot affect statuses, lists or stored rows.
        for (DownloadTask task : OkDownload.restore(DownloadManager.getInstance().getAll())) task.remove();
        server = TestSupport.startServer();
        TestSupport.signIn("13800000001");
        DatasStore.setNoWifiDownloadState(true);
        host = StudyRecordsJobsTest.build(Activity.class, null);
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
        StudyRecordsJobsTest.closeScreens();
    }

    static boolean allFinished() {
        // Also true when there are no rows at all.
        for (Progress p : DownloadManager.getInstance().getAll()) if (p.status != Progress.FINISH) return false;
        return true;
    }

    static int status(String tag) {
        // The tag is the lesson's file name, such as "zhidao-1-101.mp4".
        return OkDownload.getInstance().getTask(tag).progress.status;
    }

    /**
     * Downloads every lesson of the album the way the batch download screen does, for this
     * enterprise; with hang, the server stops answering just before the download starts.
     */
    void download(int albumId, int enterpriseId, boolean hang) throws Exception {
        // Fetches the album for this enterprise through the model and hands it to the download
        // screen, as the album screen would.
        CourseModel course = (CourseModel) call(bib -> new MemberModel().album_detailNew(albumId, enterpriseId, 0, bib));
        ActivityDownloadCourse.start(host, course, enterpriseId);
        ActivityDownloadCourse screen = next(host, ActivityDownloadCourse.class);
        RecyclerView lessons = list(screen.getWindow().getDecorView());
        // Waits for the lesson list first, so the stall cannot hang the list's own load.
        idleUntil(() -> !rows(lessons).isEmpty(), 5000);
        if (hang) stall();
        // Checks all lessons, then starts downloading every checked one.
        tap(screen.findViewById(R.id.course_check_box));
        tap(screen.findViewById(R.id.tv_all_download));
        // With hang there is no wait, because the tasks stay stuck on the stalled socket.
        if (!hang) idleUntil(DownloadsJobsTest::allFinished, 5000);
    }

    /** Stops the server and holds its port with one that accepts connections and never answers. */
    private void stall() throws IOException {
        // The port is read before stop; reuse-address lets the new socket bind to it right after
        // the server releases it.
        int port = server.port();
        server.stop();
        stalled = new ServerSocket();
        stalled.setReuseAddress(true);
        stalled.bind(new InetSocketAddress("127.0.0.1", port));
        accepting = new Thread(() -> {
            // accept blocks until stalled is closed, which throws IOException and ends the thread.
            try {
                while (true) held.add(stalled.accept());
            } catch (IOException closed) {
                // the stall is over
            }
        });
        accepting.start();
    }

    /**
     * Resets the held connections (leaving the port free at once), waits until the downloads they
     * held have failed, and starts the server again on its port.
     */
    private void resume() throws Exception {
        // The listener closes first and its thread is joined, so held no longer changes while it
        // is walked.
        stalled.close();
        accepting.join();
        for (Socket s : held) {
            // Linger 0 makes close send a reset, so each held download fails at once and no
            // lingering connection keeps the port.
            s.setSoLinger(true, 0);
            s.close();
        }
        // Waits until no task is WAITING or LOADING, so each one has failed, paused or finished
        // before the server returns.
        idleUntil(() -> {
            for (Progress p : DownloadManager.getInstance().getAll()) if (p.status == Progress.WAITING || p.status == Progress.LOADING) return false;
            return true;
        }, 5000);
        // Restarts on the same port, so the URLs the tasks hold still reach it; signing in again
        // registers the member with the new server.
        server = ApiServer.start(stalled.getLocalPort(), null);
        TestSupport.signIn("13800000001");
    }

    static String albums(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : rows(rv)) out.add(((DownloadBean) o).title);
        return out.toString();
    }

    /** The row of the lesson with this title, as the lessons keep no fixed order. */
    static View lesson(RecyclerView rv, String title) {
        // Matches on the exact title and throws an AssertionError that lists the sorted titles
        // when none matches.
        for (int i = 0; i < rows(rv).size(); i++) if (((AlbumModel) rows(rv).get(i)).title.equals(title)) return row(rv, i);
        throw new AssertionError(title + " not in " + lessonTitles(rv));
    }

    /** The lessons' titles, sorted. */
    static String lessonTitles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : rows(rv)) out.add(((AlbumModel) o).title);
        java.util.Collections.sort(out);
        return out.toString();
    }

    static String stored() {
        List<String> out = new ArrayList<>();
        // One "title/download_count" entry per stored row, in query order.
        for (DownloadBean b : SQLite.select().from(DownloadBean.class).queryList()) out.add(b.title + "/" + b.download_count);
        return out.toString();
    }

    @Test
    public void myDownloadsListAlbumsByTabAndDeleteTheSelectedOne() throws Exception {
        // Album 6 is stored as an .mp4 lesson and album 5 as an .mp3 lesson, checked by their
        // files.
        download(6, 1, false);
        download(5, 1, false);
        assertTrue(new File(Constants.AUDIO_PATH + "zhidao-6-601.mp4").exists());
        assertTrue(new File(Constants.AUDIO_PATH + "zhidao-5-501.mp3").exists());
        ActivityMyDownload screen = fromWorkplace(ActivityMyDownload.class, R.id.layout_download);
        // Tab 0 lists both albums, tab 1 only Company Rules and tab 2 only Free Book.
        assertEquals("[Company Rules, Free Book]", albums(tab(screen, 0)));
        assertEquals("[Company Rules]", albums(tab(screen, 1)));
        assertEquals("[Free Book]", albums(tab(screen, 2)));

        // The right text view turns on edit mode, which makes each row's check box visible.
        tap(screen.getRightTextView());
        View check = row(tab(screen, 0), 0).findViewById(R.id.course_check_box);
        assertEquals(View.VISIBLE, check.getVisibility());
        tap(check);
        tap(screen.findViewById(R.id.tv_all_delete));
        assertEquals("[Free Book]", albums(tab(screen, 0)));
        assertEquals("[]", albums(tab(screen, 1)));
        // Only Free Book with one lesson stays stored, and album 6's file is removed.
        assertEquals("[Free Book/1]", stored());
        assertFalse(new File(Constants.AUDIO_PATH + "zhidao-6-601.mp4").exists());
    }

    @Test
    public void aDownloadedAlbumPausesResumesPlaysAndDeletesALesson() throws Exception {
        download(1, 1, true);
        // Welcome's task has reached LOADING on the stalled connection.
        idleUntil(() -> status("zhidao-1-101.mp4") == Progress.LOADING, 5000);
        ActivityMyDownload.start(host, "1");
        ActivityMyDownload downloads = next(host, ActivityMyDownload.class);
        row(tab(downloads, 0), 0).performClick();
        ActivityDownloadDetails album = next(downloads, ActivityDownloadDetails.class);
        RecyclerView lessons = list(album.getWindow().getDecorView());
        assertEquals("[Goals, Welcome]", lessonTitles(lessons));
        assertEquals(View.VISIBLE, lesson(lessons, "Welcome").findViewById(R.id.iv_download).getVisibility());

        lesson(lessons, "Welcome").performClick();
        // Tapping an unfinished lesson pauses its task.
        assertEquals(Progress.PAUSE, status("zhidao-1-101.mp4"));
        // The reset fails Goals, still held on the stall, while the paused Welcome is left alone.
        resume();
        lesson(lessons, "Welcome").performClick();
        idleUntil(() -> status("zhidao-1-101.mp4") == Progress.FINISH, 5000);
        assertEquals(View.VISIBLE, lesson(lessons, "Welcome").findViewById(R.id.iv_download_finish).getVisibility());
        // Goals ends in ERROR after the reset, and tapping it starts it again until it finishes.
        idleUntil(() -> status("zhidao-1-102.mp4") == Progress.ERROR, 5000);
        lesson(lessons, "Goals").performClick();
        idleUntil(() -> status("zhidao-1-102.mp4") == Progress.FINISH, 5000);

        // Tapping a finished lesson opens the player titled with the lesson name.
        lesson(lessons, "Welcome").performClick();
        idleUntil(() -> shadowOf(album).peekNextStartedActivity() != null, 5000);
        PlayDownloadCourseActivity player = next(album, PlayDownloadCourseActivity.class);
        assertEquals("Welcome", player.getTitle().toString());

        tap(album.getRightTextView());
        tap(lesson(lessons, "Goals").findViewById(R.id.tv_course_check));
        tap(album.findViewById(R.id.tv_all_delete));
        assertEquals("[Welcome]", lessonTitles(lessons));
        assertEquals("[Leading a Team/1]", stored());
        // After Goals is deleted, the album's stored size is "4800.0".
        assertEquals("4800.0", SQLite.select().from(DownloadBean.class).querySingle().size);
        assertFalse(new File(Constants.AUDIO_PATH + "zhidao-1-102.mp4").exists());
    }

    @Test
    public void deleteTakesOnlyTheCheckedAlbumsOfTheScreensDownloads() throws Exception {
        // Sets vip_end_time on user 1 before album 2 is downloaded outside any enterprise.
        TestSupport.grant(server, "users", 1, "vip_end_time", 1893456000);
        download(6, 1, false);
        download(5, 1, false);
        download(2, 0, false);
        ActivityMyDownload.start(host, "1");
        ActivityMyDownload screen = next(host, ActivityMyDownload.class);
        // With "1" the screen lists only the enterprise albums; Teams That Work is stored but not
        // listed.
        assertEquals("[Company Rules, Free Book]", albums(tab(screen, 0)));
        tap(screen.getRightTextView());
        tap(screen.findViewById(R.id.tv_all_delete));
        // Deleting with nothing checked only shows this toast.
        assertEquals("请至少选择一条删除", ShadowToast.getTextOfLatestToast());

        View rules = row(tab(screen, 0), 0).findViewById(R.id.course_check_box);
        tap(rules);
        // A second tap unchecks the box, so the delete removes nothing and all three rows stay.
        tap(rules);
        tap(screen.findViewById(R.id.tv_all_delete));
        assertEquals("[Company Rules/1, Free Book/1, Teams That Work/2]", stored());

        // Tab 1's first row is Company Rules, whose deletion also removes it from tab 0.
        tap(row(tab(screen, 1), 0).findViewById(R.id.course_check_box));
        tap(screen.findViewById(R.id.tv_all_delete));
        assertEquals("[Free Book/1, Teams That Work/2]", stored());
        assertEquals("[Free Book]", albums(tab(screen, 0)));
        // tv_all_check checks everything this screen lists, so only the album it does not list
        // survives.
        tap(screen.findViewById(R.id.tv_all_check));
        tap(screen.findViewById(R.id.tv_all_delete));
        assertEquals("[Teams That Work/2]", stored());
    }

    @Test
    public void aLessonPlaysOnlyWithTheServersLeaveOrOfflineAndDeletingAllLessonsDropsTheAlbum() throws Exception {
        TestSupport.grant(server, "users", 1, "vip_end_time", 1893456000);
        download(2, 0, false);
        // Member 13800000002 gets "需开通个人vip" for Roles, and no player is started.
        TestSupport.signIn("13800000002");
        ActivityMyDownload.start(host, "0");
        ActivityMyDownload downloads = next(host, ActivityMyDownload.class);
        row(tab(downloads, 0), 0).performClick();
        ActivityDownloadDetails album = next(downloads, ActivityDownloadDetails.class);
        RecyclerView lessons = list(album.getWindow().getDecorView());
        lesson(lessons, "Roles").performClick();
        idleUntil(() -> "需开通个人vip".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("需开通个人vip", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(album).getNextStartedActivity());

        TestSupport.signIn("13800000001");
        // With no active network, Trust plays at once without the refusal seen above.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        lesson(lessons, "Trust").performClick();
        assertEquals("Trust", next(album, PlayDownloadCourseActivity.class).getTitle().toString());

        tap(album.getRightTextView());
        tap(album.findViewById(R.id.tv_all_delete));
        assertEquals("请至少选择一条删除", ShadowToast.getTextOfLatestToast());
        // The album screen's check box selects every lesson; deleting them all removes the album's
        // stored row too.
        tap(album.findViewById(R.id.course_check_box));
        tap(album.findViewById(R.id.tv_all_delete));
        assertEquals("[]", lessonTitles(lessons));
        assertEquals("[]", stored());
    }
}
