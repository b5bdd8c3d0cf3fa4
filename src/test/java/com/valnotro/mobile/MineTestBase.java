package com.valnotro.mobile;

import android.app.Activity;
import android.content.Intent;

import com.valnotro.mobile.common.storage.BestUserSP;
import com.valnotro.mobile.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Helpers for the "mine" jobs: the app started and logged in through its own screens.
 */
public abstract class MineTestBase extends AppTestBase {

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
