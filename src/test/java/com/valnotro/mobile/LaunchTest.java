/*
 * Checks what a fresh launch opens next: the guide on the very first run and the login screen
 * afterwards. With the guide flag saved and a stored user that has an id and a session, the launch
 * goes to the main screen instead.
 */
package com.valnotro.mobile;

import android.app.Activity;

import com.valnotro.mobile.common.result.MapiUserResult;
import com.valnotro.mobile.common.storage.BestUserSP;
import com.valnotro.mobile.ui.GuideActivity;
import com.valnotro.mobile.ui.LoginActivity;
import com.valnotro.mobile.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchShowsTheGuideOnceThenLogin() {
        Activity welcome = launch();
        Activity guide = next(welcome);
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.guide_start).performClick();
        // Passes the guide's result back to the welcome screen, which then starts login.
        returnTo(welcome, guide);
        assertEquals(LoginActivity.class.getName(), nextIntent(welcome).getComponent().getClassName());

        // A second launch skips the guide, so the guide flag was saved the first time.
        assertTrue(next(launch()) instanceof LoginActivity);
    }

    @Test
    public void storedSessionOpensMain() {
        // Saves the guide flag and a user with an id and a session, which together lead the launch
        // to main.
        BestUserSP userSp = new BestUserSP(RuntimeEnvironment.getApplication());
        userSp.saveUserGuide("1");
        MapiUserResult user = new MapiUserResult();
        user.setId(1);
        user.setSession("s");
        userSp.saveUserBean(user);
        assertTrue(next(launch()) instanceof MainActivity);
    }
}
