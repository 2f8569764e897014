package com.torrato.zhi_dao;

import android.app.Activity;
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

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the API server on loopback, and waiting for its answers on the main looper. */
public class TestSupport {

    /** Starts the API replacement server with its data file and points the app at it. */
    public static ApiServer startServer() throws Exception {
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

    /**
     * Taps a view, then runs the main looper. ButterKnife's click listeners ignore every click until
     * a message posted by the previous one has run, and a test that ended before it ran leaves them
     * off for the rest of the run, so they are turned back on first.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Items in a list (0 while it has none or no adapter yet). */
    public static int count(View list) {
        RecyclerView r = (RecyclerView) list;
        return r == null || r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** The intent of the screen that from asked to start last; fails unless it is screen. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the row at this adapter position of a list. */
    public static void clickItem(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
