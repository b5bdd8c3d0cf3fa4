/*
 * Binds the address list screen's views to the activity's fields, attaches click handlers for
 * adding an address and going back, and clears the fields on reset. inject finds each view by id
 * in source, casts it to its field's type and installs debouncing listeners that call the
 * activity's methods.
 */
package com.valnotro.mobile.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class AddressListActivity$$ViewInjector<T extends AddressListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.addr_list, "field 'addrList'");
        target.addrList = finder.castView(view, R.id.addr_list, "field 'addrList'");
        view = finder.findRequiredView(source, 2131230846, "field 'addrAdd' and method 'addAddr'");
        target.addrAdd = finder.castView(view, 2131230846, "field 'addrAdd'");
        // A press runs addAddr, which opens the address editor, either for a result or, when
        // coming from the cart, forwarding the result.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.addAddr();
            }
        });
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.no_addr, "field 'noAddr'");
        target.noAddr = finder.castView(view, R.id.no_addr, "field 'noAddr'");
        // This view has no field; only its listener is installed, so reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, 2131230845, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override public void reset(T target) {
        target.addrList = null;
        target.addrAdd = null;
        target.swipeLayout = null;
        target.noAddr = null;
    }
}
