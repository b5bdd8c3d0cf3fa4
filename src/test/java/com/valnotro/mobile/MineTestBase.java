package com.valnotro.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valnotro.mobile.common.storage.BestUserSP;
import com.valnotro.mobile.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the "mine" jobs: the app started and logged in through its own screens.
 */
public abstract class MineTestBase extends AppTestBase {

    /** Clicks a view and lets the click handlers settle (ButterKnife ignores a click until then). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen; it closes on success. */
    static void logIn(Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        click(login, R.id.login);
        await(login::isFinishing);
    }

    /** From the launcher: the guide, the login, then Main (first-run preferences passed). */
    static ActivityController<MainActivity> loggedInMain(String mobile, String password) {
        new BestUserSP(RuntimeEnvironment.getApplication()).saveUserCustom("pass");
        Activity welcome = launch();
        Activity guide = next(welcome);
        click(guide, R.id.guide_start);
        returnTo(welcome, guide);
        Activity login = next(welcome);
        logIn(login, mobile, password);
        returnTo(welcome, login);
        Intent main = nextIntent(welcome);
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** The seed user on Main's mine tab. */
    static MainActivity mineTab() {
        MainActivity main = loggedInMain("13800000000", "123456").get();
        click(main, R.id.bar_mine);
        return main;
    }

    /** Opens the screen that a row of the mine tab starts. */
    static Activity open(MainActivity main, int row) {
        click(main, row);
        return start(nextIntent(main));
    }

    static void drainStarted(Activity from) {
        while (nextIntent(from) != null) {
        }
    }
}
