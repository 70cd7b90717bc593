/*
 * Shared base of the Robolectric job tests. Before each test it starts the backend server if none
 * is running and resets it, resets the messaging manager, and points WebConstants.host at the
 * server. It also wraps every RxJava scheduled task so that a counter shows how many are running,
 * and it clears FileProvider's cached roots. After each test it closes the screens and idles the
 * main looper. The waiting helpers combine that counter with the main looper's idle state, so a
 * test reads a settled screen. The remaining helpers sign in through the app's own Api and find,
 * read and tap views.
 */
package com.mivalor.shopping;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.http.request.Api;
import com.mivalor.shopping.http.request.APIService;
import com.mivalor.shopping.ui.login.bean.UserInfoBean;
import com.mivalor.shopping.utils.LoginUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.BackendServer;

/**
 * Base of the job tests: starts the backend stand-in in-process (once per test sandbox), back in
 * its seed state for every test, and points the app's backend setting at it.
 */
public abstract class BackendTest {
    /**
     * Static, so one server lives across the tests of a sandbox; the first startBackend creates
     * it.
     */
    protected static BackendServer server;
    /** Rx tasks (requests on the io threads, answers on the main thread) running right now. */
    private static final AtomicInteger running = new AtomicInteger();

    @Before
    public void startBackend() throws ReflectiveOperationException {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // Reset runs on every test, including right after start, so each test sees the seed data
        // whatever order the tests run in.
        server.reset();
        V2TIMManager.reset();
        // Set before the test body runs, so the requests the test triggers go to this server.
        WebConstants.host = server.url();
        // Every task that RxJava schedules is wrapped so running counts it while it executes.
        // Setting the handler on each test replaces the previous wrapper instead of stacking a new
        // one on top.
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            running.incrementAndGet();
            try {
                task.run();
            } finally {
                // Decrementing in finally keeps the count right even when a task throws.
                running.decrementAndGet();
            }
        });
        // FileProvider keeps its roots across tests, while every test gets new app folders
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((HashMap<?, ?>) roots.get(null)).clear();
    }

    @After
    public void closeScreens() {
        ActivityUtils.getInstance().exit();
        // Idling afterwards runs whatever exit posted to the main looper, so the teardown finishes
        // inside this test.
        ShadowLooper.idleMainLooper();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds (requests answer on RxJava's io threads),
     * then until no request is under way, so what follows reads a settled screen and server.
     */
    protected static void await(String what, BooleanSupplier condition) {
        poll(what, condition);
        awaitIdle();
    }

    /** Waits until no request is under way and every answer has reached the screen. */
    protected static void awaitIdle() {
        // The streak is held in an array so the lambda can update it.
        int[] quiet = {0};
        poll("requests to settle", () -> {
            // A poll counts as quiet only when no Rx task is running and nothing is due on the
            // main looper; any busy poll resets the streak to 0.
            quiet[0] = running.get() == 0 && ShadowLooper.shadowMainLooper().isIdle() ? quiet[0] + 1 : 0;
            // Five quiet polls in a row, about 50 ms at a 10 ms sleep, are required, because a
            // request can pass from the looper to an io thread between two checks.
            return quiet[0] >= 5;
        });
    }

    /** Waits until no request is under way without running the main looper: their answers wait there, in order. */
    protected static void awaitAnswers() {
        // Unlike poll, only the Rx counter is watched, with the same 10-second budget.
        long end = System.currentTimeMillis() + 10_000;
        // quiet counts consecutive readings of zero running tasks; a single non-zero reading sets
        // it back to 0.
        for (int quiet = 0; quiet < 5; quiet = running.get() == 0 ? quiet + 1 : 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for answers");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of a checked exception.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Each round idles the main looper first, so answers handed over from io threads are applied
     * before the condition is tested; it checks every 10 ms for up to 10 seconds.
     */
    private static void poll(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            // The condition is tested before the deadline, so a condition that holds at the last
            // poll still passes.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs a user in by SMS code through the app's Api and stores the session as LoginUtils does. */
    protected static String login(String phone) {
        APIService api = Api.getDefault(context());
        // Asks the server to issue a code; blockingFirst waits for the answer, whose content is
        // not used.
        api.loginCode(body(Collections.singletonMap("telephone", phone))).blockingFirst();
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("telephone", phone);
        // The code is read straight from the server instead of from a text message.
        map.put("code", server.smsCode(phone));
        map.put("i_code", "");
        // blockingFirst makes the sign-in synchronous on the test thread. The token is returned
        // for tests that call the Api directly.
        UserInfoBean user = api.login(body(map)).blockingFirst().getData().getResult();
        // Stored the way the app stores a session, so screens opened later see a signed-in user.
        LoginUtils.loginUser(context(), user);
        return user.getToken();
    }

    /** The shown texts under the view, in layout order, each followed by " | ". */
    protected static String texts(Object o) {
        View v = (View) o;
        StringBuilder sb = new StringBuilder();
        // A hidden group is still walked, but every text view under it fails isShown, so nothing
        // hidden is printed.
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            // The walk is depth first in child order, so a label "a" followed by a group holding
            // "b" and "c" gives "a | b | c | ".
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Taps, then lets ButterKnife's one-tap-a-frame guard pass. */
    protected static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first text view under v that reads exactly so, shown or not; null when none. */
    protected static View withText(View v, String text) {
        // Unlike find, hidden views match as well; the search is depth first and the first hit
        // wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view that takes a tap on the first shown text under root that reads exactly so. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            // Climbs from the text to the nearest ancestor with a click listener. If none has one,
            // the topmost view reached is returned.
            while (!root.hasOnClickListeners() && root.getParent() instanceof View) {
                root = (View) root.getParent();
            }
            return root;
        }
        // Depth first; the loop condition also keeps views that are not groups from being
        // searched.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Presses the positive button of the latest alert dialog. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static RequestBody body(java.util.Map<String, ?> map) {
        // The body is the JSON that StringUtil.getSign signs, sent the way the app's own requests
        // are. The unchecked cast lets login pass maps of either value type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), StringUtil.getSign((java.util.Map<String, Object>) map));
    }
}
