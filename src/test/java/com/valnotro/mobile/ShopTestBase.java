package com.valnotro.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.valnotro.mobile.common.api.CartApi;
import com.valnotro.mobile.common.storage.BestCartSP;
import com.valnotro.mobile.common.view.ListViewDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers of the cart, checkout, address and coupon jobs: the item page's add-to-cart call, the
 * lists, the screens started and the region picker.
 */
public abstract class ShopTestBase extends AppTestBase {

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
