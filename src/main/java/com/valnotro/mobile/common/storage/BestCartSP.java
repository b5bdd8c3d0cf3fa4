/*
 * Keeps one cart count under a single key in the shared preferences file, stored as a string and
 * parsed back to an int.
 */
package com.valnotro.mobile.common.storage;

import android.content.Context;

import com.valnotro.mobile.common.util.StringUtils;

public class BestCartSP extends BestAbstractSP {

    public static final String KEY_SP_MBB_CART = "best.cart";

    public BestCartSP(Context context) {
        super(context);
    }

    public void updateCartCount(int count) {
        // commit() writes synchronously, so the new count is stored before this returns.
        sharedPreferences.edit().putString(KEY_SP_MBB_CART, String.valueOf(count)).commit();
    }

    public Integer getCartCount() {
        String count = sharedPreferences.getString(KEY_SP_MBB_CART, null);
        // A missing or blank value, or the literal text "null", reads as 0. A non-numeric string
        // throws NumberFormatException from parseInt.
        return StringUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
    }

    public void clear() {
        sharedPreferences.edit().remove(KEY_SP_MBB_CART).commit();
    }

}
