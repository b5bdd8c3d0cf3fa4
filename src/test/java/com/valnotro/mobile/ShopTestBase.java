package com.valnotro.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valnotro.mobile.common.api.CartApi;
import com.valnotro.mobile.common.storage.BestCartSP;
import com.valnotro.mobile.common.view.ListViewDialog;
import com.valnotro.mobile.ui.LoginActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the cart, checkout, address and coupon jobs: a real login, the item page's
 * add-to-cart call, and taps as a user makes them.
 */
public abstract class ShopTestBase extends AppTestBase {

    /** A tap at the end of an earlier test leaves the debounce of the bound clicks closed. */
    @Before
    public void openDebounce() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Logs in on the Login screen, which stores the session. */
    static Activity login(String mobile, String password) {
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.login_username, mobile);
        type(login, R.id.login_password, password);
        click(login.findViewById(R.id.login));
        await(login::isFinishing);
        return login;
    }

    /** Puts items in the cart through the call that the item page's add-to-cart makes. */
    static void addToCart(Activity act, int... itemIds) {
        for (int itemId : itemIds) {
            final boolean[] done = new boolean[1];
            CartApi.addItem(act, itemId, r -> done[0] = true, (code, msg) -> {
                throw new AssertionError(msg);
            });
            await(() -> done[0]);
        }
    }

    /** Taps apart in time, as a user does, so that the debounce of the bound clicks lets each through. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    static int storedCartCount() {
        return new BestCartSP(RuntimeEnvironment.getApplication()).getCartCount();
    }

    /** The list once its rows are laid out for the adapter's count. */
    static ListView rows(Activity act, int id, int count) {
        ListView list = act.findViewById(id);
        await(() -> list.getAdapter().getCount() == count && list.getChildCount() == count);
        return list;
    }

    /** The started screen of the given type, if any (Main also opens the first-run preferences). */
    static Intent started(Activity from, Class<?> type) {
        for (Intent i = nextIntent(from); i != null; i = nextIntent(from)) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    static Intent opened(Activity from, Class<?> type) {
        final Intent[] found = new Intent[1];
        await(() -> (found[0] = started(from, type)) != null);
        return found[0];
    }

    /** Waits for the region picker after the previous one and taps the row at position. */
    static Dialog pickRegion(Dialog previous, int position) {
        await(() -> ShadowDialog.getLatestDialog() instanceof ListViewDialog
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView regions = picker.findViewById(com.valnotro.mobile.common.ui.R.id.regin_list);
        regions.performItemClick(regions.getAdapter().getView(position, null, regions), position, position);
        return picker;
    }
}
