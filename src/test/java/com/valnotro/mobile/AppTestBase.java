package com.valnotro.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.valnotro.mobile.common.util.MapiUtil;
import com.valnotro.mobile.ui.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import mapi.MapiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend's replacement, started once per JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static MapiServer server;
    private static int port;

    /** Each test class gets the backend in its seed state, on the port the app was pointed at. */
    @BeforeClass
    public static void startServer() {
        if (server != null) {
            server.stop();
        }
        server = MapiServer.start(port);
        port = server.port();
        System.setProperty("mapi.url", "http://127.0.0.1:" + port + "/");
    }

    /** A tap at the end of an earlier test leaves the debounce of the bound clicks closed. */
    @Before
    public void openDebounce() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds, as replies from the backend arrive. */
    protected static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the steps while the backend holds its replies, then the looper until all have landed. */
    protected static void beforeReplies(Runnable steps) {
        Set<?> inFlight = ReflectionHelpers.getField(
                ReflectionHelpers.getField(MapiUtil.getInstance(), "requestQueue"), "mCurrentRequests");
        Set<?> earlier = new HashSet<>(inFlight);
        synchronized (ReflectionHelpers.<Object>getField(server, "state")) {
            steps.run();
        }
        await(() -> {
            synchronized (inFlight) {
                return earlier.containsAll(inFlight);
            }
        });
    }

    /** Leaves the screen as the back key does: paused, stopped and destroyed. */
    protected static void leave(ActivityController<?> screen) {
        screen.pause().stop().destroy();
    }

    /** Starts the launcher activity through the intent the system would use. */
    protected static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the next activity that the given one (or the application) starts, and starts it. */
    protected static Activity next(Activity from) {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = nextIntent(from)) != null);
        return start(started[0]);
    }

    /** Hands the result that a finished screen set back to the screen that started it. */
    protected static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    protected static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity started through the application, as ControllerUtil starts them. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen that a ControllerUtil call asked the application to start. */
    protected static Activity open(Runnable go2) {
        go2.run();
        return start(started());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps apart in time, as a user does, so that the debounce of the bound clicks lets each through. */
    protected static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps the row at position of a list or grid, as laid out. */
    protected static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    /** A press of the back key: down, then up. */
    protected static void back(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Pull to refresh: what the layout calls once the user drags its content down and lets go. */
    protected static void pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** Logs in on the login screen, which closes on success or toasts why not. */
    protected static void logIn(Activity login, String mobile, String password) {
        type(login, R.id.login_username, mobile);
        type(login, R.id.login_password, password);
        ShadowToast.reset();
        click(login, R.id.login);
        await(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    /** Logs in through the login screen, opened as the session-expiry receiver opens it. */
    protected static Activity logIn(String mobile, String password) {
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        logIn(login, mobile, password);
        return login;
    }

    /** Runs the steps with the backend down, then starts it again, in its seed state, on its port. */
    protected static void offline(Runnable steps) {
        server.stop();
        try {
            steps.run();
        } finally {
            startServer();
        }
    }

    /** Waits ms while the app runs, as a user looks at the screen. */
    protected static void pause(long ms) {
        long start = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() - start > ms);
    }
}
