package com.torrato.zhi_dao;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.net.Constants;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;



import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the API server on loopback, and waiting for its answers on the main looper. */
public class TestSupport {

    /**
     * Starts the API replacement server with its data file and points the app at it. The app's
     * static state, which in a real process lives as long as its one application, is first made
     * new for this test's application: the stored member and settings, the event bus,
     * ButterKnife's click guard (left off when an earlier test ended right after a click), and the
     * download tasks with their records and files.
     */
    public static ApiServer startServer() throws Exception {
        DatasStore.infoSP = RuntimeEnvironment.getApplication().getSharedPreferences("zhi_dao_info", Context.MODE_PRIVATE);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.<java.util.Map<?, ?>>getField(OkDownload.getInstance(), "mTasks").clear();
        ReflectionHelpers.setStaticField(DownloadManager.class, "sInstance", null);
        File[] downloaded = new File(Constants.AUDIO_PATH).listFiles();
        if (downloaded != null) for (File file : downloaded) file.delete();
        ApiServer server = ApiServer.start(0, null);
        System.setProperty("zhi_dao.api.host", "127.0.0.1:" + server.port());
        return server;
    }

    /**
     * Gives a paid state (VIP, coins, a bought course, enterprise cards, an exchange code), which the
     * data file holds none of, in the server's store: sets these field/value pairs on the row of
     * table with this id, or adds a row of them when id is 0.
     */
    public static void grant(ApiServer server, String table, int id, Object... fields) {
        Object db = ReflectionHelpers.getField(server, "db");
        synchronized (db) {
            JsonObject row = id == 0 ? new JsonObject()
                    : ReflectionHelpers.callInstanceMethod(db, "byId", ReflectionHelpers.ClassParameter.from(String.class, table), ReflectionHelpers.ClassParameter.from(int.class, id));
            for (int i = 0; i < fields.length; i += 2) row.add((String) fields[i], new Gson().toJsonTree(fields[i + 1]));
            if (id == 0) ReflectionHelpers.callInstanceMethod(db, "insert", ReflectionHelpers.ClassParameter.from(String.class, table), ReflectionHelpers.ClassParameter.from(JsonObject.class, row));
        }
    }

    /**
     * First lets the requests still on their way answer and runs what is posted (a click's
     * debounce too), so that nothing of this test reaches the next one.
     */
    public static void stopServer(ApiServer server) {
        try {
            idleUntil(() -> true, 0);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        System.clearProperty("zhi_dao.api.host");
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds or the time is up, then until the requests
     * on their way have answered (those that the answers start too), so that what the test reads
     * next is what the screen shows once it has settled.
     */
    public static void idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(HttpUtils.class, "EXECUTOR");
        long settled = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(requests.getActiveCount() > 0 ? 10 : 0);
        } while (requests.getActiveCount() > 0 && System.currentTimeMillis() < settled);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and runs the main looper, which also lets ButterKnife's debounce take the next tap. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen that the last tap on {@code from} started, built from the intent the app made. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The enterprise admin screen that this entry of the Mine tab's enterprise card opens. */
    public static <T extends Activity> T fromMine(int entry, Class<T> screen) throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tabRL3));
        View card = main.findViewById(R.id.cv_enterprise);
        idleUntil(() -> card.getVisibility() == View.VISIBLE, 5000);
        click(main.findViewById(entry));
        return next(main, screen);
    }

    /** Hands the result that a screen started for a result set on finishing back to the screen that started it. */
    public static void backTo(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at this position of a list laid out on a phone-sized screen, or null while it has no such row. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null || position >= ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() ? null : holder.itemView;
    }

    /** Waits until the row at this position shows this text in its view with this id, and fails if it never does. */
    public static View showsRow(RecyclerView list, int position, int id, String expected) throws InterruptedException {
        idleUntil(() -> row(list, position) != null && expected.equals(text(row(list, position), id)), 5000);
        assertEquals(expected, row(list, position) == null ? null : text(row(list, position), id));
        return row(list, position);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the entry with this text in the latest dialog or popup menu. */
    public static void choose(String entry) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, entry, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /** Taps a send-code button and returns the fresh code that the server made for this phone. */
    public static String sentCode(View sendButton, String phone) throws InterruptedException {
        String before = ApiServer.codeFor(phone);
        click(sendButton);
        idleUntil(() -> ApiServer.codeFor(phone) != null && !ApiServer.codeFor(phone).equals(before), 5000);
        return ApiServer.codeFor(phone);
    }

    /** Makes a model call and returns what reached its listener: the data, or the failed ResultsModel. */
    public static Object call(Consumer<BaseModel.BaseModelIB> request) throws InterruptedException {
        final Object[] outcome = new Object[1];
        final boolean[] done = new boolean[1];
        request.accept(new BaseModel.BaseModelIB() {
            public void StartOp() {
            }

            public void successful(Object data) {
                outcome[0] = data;
                done[0] = true;
            }

            public void failed(ResultsModel rm) {
                outcome[0] = rm;
                done[0] = true;
            }
        });
        idleUntil(() -> done[0], 5000);
        return outcome[0];
    }

    /** Signs in as the user with this phone the way CodeLoginActivity does: a code is sent, then used. */
    public static MemberModel signIn(String phone) throws InterruptedException {
        call(bib -> new MemberModel().LoginIdentifycode(phone, bib));
        call(bib -> new MemberModel().code_login(ApiServer.codeFor(phone), phone, bib));
        return DatasStore.getCurMember();
    }

    /** Signs in, starts the main screen, switches to the "mine" tab and returns its view once user_info has filled it. */
    public static View mineTab(String phone) throws InterruptedException {
        signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabRL3).performClick();
        View mine = main.getSupportFragmentManager().findFragmentByTag("page4").getView();
        TextView name = mine.findViewById(R.id.tv_name);
        idleUntil(() -> name.getText().length() > 0, 5000);
        return mine;
    }

    /** Runs the main looper while a screen's loading dialog shows (the answers it waits for arrive meanwhile). */
    public static void idleWhileLoading() throws InterruptedException {
        idleUntil(() -> false, 50);
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return !(d instanceof ProgressDialog) || !d.isShowing();
        }, 5000);
        idleUntil(() -> false, 100);
    }

    /** Clicks the view, runs the main looper until a new toast shows and returns its text. */
    public static String clickForToast(View view) throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > shown, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Items in a list (0 while it has none or no adapter yet). */
    public static int count(View list) {
        RecyclerView r = (RecyclerView) list;
        return r == null || r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** The intent of the screen that from asked to start last; fails unless it is screen. */
    public static Intent started(Activity from, Class<?> screen) {
        try {
            idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the row at this adapter position of a list. */
    public static void clickItem(RecyclerView list, int position) throws InterruptedException {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The view of the pager's page at this position. */
    public static View page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** Lays the list out and returns the row view that shows this text, or null. */
    public static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    /** Taps the visible text in the dialog or popup that opened last, once the taps before it have settled. */
    public static void tapInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && tap(shown.get(i).getWindow().getDecorView(), text)) break;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Opens the screen that from has just started for a result, lets work run on it, then hands its result back to from. */
    public static <T extends Activity> T answer(Activity from, Class<T> screen, Work<T> work) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        T picker = Robolectric.buildActivity(screen, started.intent).setup().get();
        work.on(picker);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    public interface Work<T> {
        void on(T screen) throws Exception;
    }
}
