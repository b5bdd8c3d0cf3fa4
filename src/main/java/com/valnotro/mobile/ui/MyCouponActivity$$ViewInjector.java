/*
 * Binds MyCouponActivity's views for ButterKnife. inject finds each required view by id and casts
 * it into the activity's field. For the back button and the three filter labels, it also sets a
 * debounced listener that passes the clicked view to the single onclick method, which tells them
 * apart by id. reset nulls the six fields.
 */
package com.valnotro.mobile.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCouponActivity$$ViewInjector<T extends MyCouponActivity> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // All four clickable views share target.onclick. Adding another clickable id here also
        // needs a matching case in onclick's switch, or the click does nothing.
        view = (View) finder.findRequiredView(source, R.id.using, "field 'using' and method 'onclick'");
        target.using = (TextView) finder.castView(view, R.id.using, "field 'using'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.used, "field 'used' and method 'onclick'");
        target.used = (TextView) finder.castView(view, R.id.used, "field 'used'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.overdue, "field 'overdue' and method 'onclick'");
        target.overdue = (TextView) finder.castView(view, R.id.overdue, "field 'overdue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The list and the empty-state container get fields only, with no click listener; item
        // clicks are set on the list by the activity itself.
        view = (View) finder.findRequiredView(source, R.id.coupon_list, "field 'couponListView'");
        target.couponListView = (ListView) finder.castView(view, R.id.coupon_list, "field 'couponListView'");
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onclick'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.no_coupon, "field 'noCoupon'");
        target.noCoupon = (LinearLayout) finder.castView(view, R.id.no_coupon, "field 'noCoupon'");
    }

    public void reset(T target) {
        target.using = null;
        target.used = null;
        target.overdue = null;
        target.couponListView = null;
        target.back = null;
        target.noCoupon = null;
    }
}
