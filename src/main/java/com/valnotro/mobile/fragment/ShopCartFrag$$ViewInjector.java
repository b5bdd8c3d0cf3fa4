/*
 * Binds the cart fragment's views to its fields and attaches two click handlers, then clears those
 * fields on reset. inject looks up each view by id in source through the finder, casts it to the
 * field's type and, for two of the views, installs a debouncing listener that calls the matching
 * fragment method. The fragment calls reset from onDestroyView, after inject has run.
 */
package com.valnotro.mobile.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class ShopCartFrag$$ViewInjector<T extends ShopCartFrag> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error instead of returning null when the id is missing, and
        // the description string names the field in that error.
        view = finder.findRequiredView(source, R.id.cart, "field 'cartlist'");
        target.cartlist = finder.castView(view, R.id.cart, "field 'cartlist'");
        view = finder.findRequiredView(source, R.id.cart_price, "field 'cartPrice'");
        target.cartPrice = finder.castView(view, R.id.cart_price, "field 'cartPrice'");
        view = finder.findRequiredView(source, 2131231009, "field 'doSheet' and method 'doSheet'");
        target.doSheet = finder.castView(view, 2131231009, "field 'doSheet'");
        // A press runs the fragment's doSheet, which collects the selected item ids and opens
        // checkout; the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.doSheet();
            }
        });
        view = finder.findRequiredView(source, R.id.no_cart_layout, "field 'cartEmpty'");
        target.cartEmpty = finder.castView(view, R.id.no_cart_layout, "field 'cartEmpty'");
        view = finder.findRequiredView(source, 2131230845, "field 'back' and method 'back'");
        target.back = finder.castView(view, 2131230845, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.back();
            }
        });
    }

    /**
     * Nulls each field that inject set, so the fragment keeps no views once its view is destroyed;
     * the click listeners stay on the views themselves.
     */
    @Override public void reset(T target) {
        target.cartlist = null;
        target.cartPrice = null;
        target.doSheet = null;
        target.cartEmpty = null;
        target.back = null;
    }
}
