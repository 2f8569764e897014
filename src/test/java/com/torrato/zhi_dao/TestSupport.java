package com.torrato.zhi_dao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.system.DatasStore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the API server on loopback, and waiting for its answers on the main looper. */
public class TestSupport {

    /** Starts the API replacement server with its data file and points the app at it, with a new default event bus. */
    public static ApiServer startServer() throws Exception {
        // Screens of earlier tests in this JVM stay subscribed to the old bus and would answer this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ApiServer server = ApiServer.start(0, null);
        System.setProperty("zhi_dao.api.host", "127.0.0.1:" + server.port());
        return server;
    }

    public static void stopServer(ApiServer server) {
        System.clearProperty("zhi_dao.api.host");
        server.stop();
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static void idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The texts of the visible TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Lays the list out and returns the row view that shows this text, or null. */
    public static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    /** Opens the screen that from has just started, checking that it is this one. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view of the screen, letting the taps before it settle first (bound clicks ignore a tap that comes too soon). */
    public static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the visible text in the dialog or popup that opened last. */
    public static void tapInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text);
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
