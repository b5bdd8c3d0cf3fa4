/*
 * Covers the first-run preferences screen, the main screen's five tabs and the debug screen.
 * Preferences run as two fragment steps: pick a gender, then pick tags from a six-cell grid.
 * Confirming or passing records the preferences, after which starting main opens nothing more. The
 * tab tests check which fragment is visible, which tab icon shows its selected drawable, and which
 * tab label turns yellow, including after recreation. The back-twice exit and the result passed to
 * the welcome screen work as on the login screen.
 */
package com.valnotro.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotro.mobile.common.storage.BestUserSP;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.ui.AddressListActivity;
import com.valnotro.mobile.ui.DebugActivity;
import com.valnotro.mobile.ui.ForgetPwdActivity;
import com.valnotro.mobile.ui.LoginActivity;
import com.valnotro.mobile.ui.MainActivity;
import com.valnotro.mobile.ui.RegistActivity;
import com.valnotro.mobile.ui.UserCustomActivity;
import com.valnotro.mobile.util.ControllerUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * First-run preferences, the main tabs and the debug screen.
 */
public class MainJobsTest extends AppTestBase {

    private Application app;
    private BestUserSP userSp;

    @Before
    public void guideSeen() {
        app = RuntimeEnvironment.getApplication();
        userSp = new BestUserSP(app);
        userSp.saveUserGuide("1");
    }

    /**
     * Gives the simple class names of the visible fragments, in the order the fragment manager
     * returns them.
     */
    private static List<String> shown(FragmentActivity screen) {
        List<String> names = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) names.add(f.getClass().getSimpleName());
        }
        return names;
    }

    private Activity customFromMain() {
        // A logged-in user with no saved preferences is sent from main straight to the preferences
        // screen.
        Activity custom = next(start(new Intent(app, MainActivity.class)));
        assertTrue(custom instanceof UserCustomActivity);
        idle();
        return custom;
    }

    @Test
    public void firstRunPreferencesAfterRecreation() {
        logIn("13900000000", "654321");
        ActivityController<UserCustomActivity> custom = Robolectric.buildActivity(UserCustomActivity.class,
                nextIntent(start(new Intent(app, MainActivity.class)))).setup();
        idle();
        click(custom.get(), R.id.custom_woman);
        custom.recreate();
        idle();
        // After recreation both steps are still present, and neither is added twice, but only the
        // first step shows.
        assertEquals(2, custom.get().getSupportFragmentManager().getFragments().size());
        assertEquals("[CustomFstFrag]", shown(custom.get()).toString());
        click(custom.get(), R.id.custom_man);
        GridView grid = custom.get().findViewById(R.id.custom_listview);
        await(() -> grid.getAdapter().getCount() == 6);
        // Picks position 1 directly; the click handler receives no view.
        grid.performItemClick(null, 1, 0);
        click(custom.get(), R.id.custom_confirm);
        await(custom.get()::isFinishing);
        assertTrue(userSp.checkCustomInput());
    }

    @Test
    public void firstRunPreferencesPickTags() {
        logIn("13800000000", "123456");
        Activity custom = customFromMain();
        // The back button stays hidden on the first step and appears once a gender moves the
        // screen to the tag step.
        assertFalse(custom.findViewById(R.id.back).isShown());
        click(custom, R.id.custom_woman);
        assertTrue(custom.findViewById(R.id.back).isShown());
        GridView grid = custom.findViewById(R.id.custom_listview);
        await(() -> grid.getAdapter().getCount() == 6);

        click(custom, R.id.custom_confirm);
        // Confirming with no tag picked shows a toast and does not finish.
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(null, 1, 0);
        grid.performItemClick(null, 4, 0);
        grid.performItemClick(null, 2, 0);
        // Position 2 is tapped a second time, so at least positions 1 and 4 remain picked when
        // confirming.
        grid.performItemClick(null, 2, 0);
        click(custom, R.id.custom_confirm);
        await(custom::isFinishing);
        assertTrue(userSp.checkCustomInput());

        start(new Intent(app, MainActivity.class));
        idle();
        // A new main starts nothing, because the preferences are now recorded.
        assertNull(started());
    }

    @Test
    public void firstRunPreferencesPass() {
        logIn("13900000000", "654321");
        Activity custom = customFromMain();
        click(custom, R.id.custom_man);
        click(custom, R.id.back);
        // Back on the tag step returns to the first step and does not close the screen.
        assertEquals("[CustomFstFrag]", shown((FragmentActivity) custom).toString());
        // Passing finishes the screen and counts as handled, since main opens nothing afterwards.
        click(custom, R.id.pass);
        assertTrue(custom.isFinishing());
        start(new Intent(app, MainActivity.class));
        idle();
        assertNull(started());
    }

    /** The tags' reply lands after the preferences screen was left; they are still recorded. */
    @Test
    public void firstRunPreferencesAnsweredAfterLeaving() {
        logIn("13900000000", "654321");
        ActivityController<UserCustomActivity> custom = Robolectric.buildActivity(UserCustomActivity.class).setup();
        click(custom.get(), R.id.custom_woman);
        GridView grid = custom.get().findViewById(R.id.custom_listview);
        await(() -> grid.getAdapter().getCount() == 6);
        grid.performItemClick(null, 1, 0);
        // The confirm is sent and the screen is left before the reply arrives, yet the preferences
        // are still recorded.
        beforeReplies(() -> { click(custom.get(), R.id.custom_confirm); leave(custom); });
        assertTrue(userSp.checkCustomInput());
    }

    @Test
    public void mainTabsThenBackTwiceExits() {
        logIn("13800000000", "123456");
        // Marking preferences as handled lets the launch reach main without the preferences
        // screen.
        userSp.saveUserCustom("pass");
        Activity welcome = launch();
        MainActivity main = (MainActivity) next(welcome);
        idle();
        int[] bars = {R.id.bar_index, R.id.bar_category, R.id.bar_show, R.id.bar_cart, R.id.bar_mine};
        int[] images = {R.id.bar_index_img, R.id.bar_category_img, R.id.bar_show_img, R.id.bar_cart_img, R.id.bar_mine_img};
        // The selected drawable of each tab, except the show tab, whose entry is its plain
        // drawable.
        int[] marked = {R.drawable.bar_index_sel, R.drawable.bar_category_sel, R.drawable.bar_show,
                R.drawable.bar_cart_sel, R.drawable.bar_my_sel};
        // 0 marks the show tab, which has no label to check.
        int[] texts = {R.id.bar_index_txt, R.id.bar_category_txt, 0, R.id.bar_cart_txt, R.id.bar_mine_txt};
        String[] frags = {"IndexFrag", "CategoryFrag", "ShowFrag", "ShopCartFrag", "MineFrag"};
        int yellow = main.getResources().getColor(R.color.best_yellow);
        // Visits each tab in turn and ends on the index tab, so every tab is checked selected
        // after another tab was selected.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            click(main, bars[tab]);
            assertEquals("[" + frags[tab] + "]", shown(main).toString());
            for (int i = 0; i < 5; i++) {
                int drawn = shadowOf(((ImageView) main.findViewById(images[i])).getDrawable()).getCreatedFromResId();
                // The drawable matches only for the selected tab, and also for the show tab, whose
                // icon never changes; for example, with tab 1 selected, icons 1 and 2 match and
                // icons 0, 3 and 4 do not.
                assertEquals(i == tab || i == 2, drawn == marked[i]);
                if (texts[i] != 0) {
                    // Only the selected tab's label is yellow.
                    assertEquals(i == tab, ((TextView) main.findViewById(texts[i])).getCurrentTextColor() == yellow);
                }
            }
        }

        back(main);
        assertEquals("再按一次退出BEST", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertEquals(ResultCode.EXIT_APP.intValue(), shadowOf(main).getResultCode());
        returnTo(welcome, main);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void mainTabsAfterRecreation() {
        logIn("13800000000", "123456");
        userSp.saveUserCustom("pass");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.bar_cart);
        main.recreate();
        idle();
        // All five tab fragments exist once after recreation, and the screen returns to the index
        // tab.
        assertEquals(5, main.get().getSupportFragmentManager().getFragments().size());
        assertEquals("[IndexFrag]", shown(main.get()).toString());
        click(main.get(), R.id.bar_cart);
        assertEquals("[ShopCartFrag]", shown(main.get()).toString());
        // The back button is not shown on the cart tab inside main.
        assertFalse(main.get().findViewById(R.id.back).isShown());
    }

    @Test
    public void debugScreen() {
        ControllerUtil.go2Debug();
        // Builds the debug screen from the intent that go2Debug started, so its extras are used.
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class, started()).setup();
        DebugActivity debug = controller.get();
        // With no stored user the screen shows the no-user label.
        assertEquals("没有注册", text(debug, R.id.my_username));

        int[] buttons = {R.id.my_login, R.id.my_regist, R.id.my_forget, R.id.my_addr_list};
        Class<?>[] screens = {LoginActivity.class, RegistActivity.class, ForgetPwdActivity.class, AddressListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(debug, buttons[i]);
            Activity screen = next(debug);
            assertEquals(screens[i], screen.getClass());
            // Only the login screen is used: logging in there, then pausing and resuming the debug
            // screen, refreshes the shown username.
            if (i == 0) {
                logIn(screen, "13800000000", "123456");
                controller.pause().resume();
                assertEquals("13800000000", text(debug, R.id.my_username));
            }
        }

        click(debug, R.id.my_logout);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Logging out shows its toast and clears the stored user at once, and the label returns
        // after the next resume.
        assertNull(userSp.getUserBean());
        controller.pause().resume();
        assertEquals("没有注册", text(debug, R.id.my_username));
    }
}
