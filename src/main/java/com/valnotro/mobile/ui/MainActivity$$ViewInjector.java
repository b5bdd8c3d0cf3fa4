/*
 * Binds the bottom tab bar of MainActivity for ButterKnife. inject looks up each tab's icon, label
 * and container by id in the source, casts each to its widget type and stores it in the activity's
 * package-private field, then connects the five containers to the activity's tab methods. reset
 * undoes the field binding by nulling the same fourteen fields. ButterKnife.inject(this) in
 * MainActivity.onCreate runs inject after the layout is set, so the views must already exist in
 * the source by then.
 */
package com.valnotro.mobile.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required. findRequiredView raises an error naming the described field when
     * the id is absent from the source, and castView does the same when the view is not of the
     * field's type. A layout missing any of these ids therefore fails here rather than later with
     * a null field.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.bar_index_img, "field 'barIndexImg'");
        target.barIndexImg = (ImageView) finder.castView(view, R.id.bar_index_img, "field 'barIndexImg'");
        view = (View) finder.findRequiredView(source, R.id.bar_index_txt, "field 'barIndexTxt'");
        target.barIndexTxt = (TextView) finder.castView(view, R.id.bar_index_txt, "field 'barIndexTxt'");
        view = (View) finder.findRequiredView(source, R.id.bar_category_img, "field 'barCategoryImg'");
        target.barCategoryImg = (ImageView) finder.castView(view, R.id.bar_category_img, "field 'barCategoryImg'");
        view = (View) finder.findRequiredView(source, R.id.bar_category_txt, "field 'barCategoryTxt'");
        target.barCategoryTxt = (TextView) finder.castView(view, R.id.bar_category_txt, "field 'barCategoryTxt'");
        view = (View) finder.findRequiredView(source, R.id.bar_show_img, "field 'barShowImg'");
        target.barShowImg = (ImageView) finder.castView(view, R.id.bar_show_img, "field 'barShowImg'");
        view = (View) finder.findRequiredView(source, R.id.bar_cart_img, "field 'barCartImg'");
        target.barCartImg = (ImageView) finder.castView(view, R.id.bar_cart_img, "field 'barCartImg'");
        view = (View) finder.findRequiredView(source, R.id.bar_cart_txt, "field 'barCartTxt'");
        target.barCartTxt = (TextView) finder.castView(view, R.id.bar_cart_txt, "field 'barCartTxt'");
        view = (View) finder.findRequiredView(source, R.id.bar_mine_img, "field 'barMineImg'");
        target.barMineImg = (ImageView) finder.castView(view, R.id.bar_mine_img, "field 'barMineImg'");
        view = (View) finder.findRequiredView(source, R.id.bar_mine_txt, "field 'barMineTxt'");
        target.barMineTxt = (TextView) finder.castView(view, R.id.bar_mine_txt, "field 'barMineTxt'");
        // For the five containers, the description names both the field and the click method,
        // because one lookup serves both bindings.
        view = (View) finder.findRequiredView(source, R.id.bar_index, "field 'barIndex' and method 'index'");
        target.barIndex = (LinearLayout) finder.castView(view, R.id.bar_index, "field 'barIndex'");
        // Clicks reach target.index() through a debouncing listener, so repeated taps that arrive
        // before it re-enables itself are ignored instead of switching tabs twice. target is final
        // so the anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.index();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bar_category, "field 'barCategory' and method 'category'");
        target.barCategory = (LinearLayout) finder.castView(view, R.id.bar_category, "field 'barCategory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.category();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bar_show, "field 'barShow' and method 'show'");
        target.barShow = (LinearLayout) finder.castView(view, R.id.bar_show, "field 'barShow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.show();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bar_cart, "field 'barCart' and method 'cart'");
        target.barCart = (LinearLayout) finder.castView(view, R.id.bar_cart, "field 'barCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cart();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bar_mine, "field 'barMine' and method 'mine'");
        target.barMine = (LinearLayout) finder.castView(view, R.id.bar_mine, "field 'barMine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mine();
            }
        });
    }

    /**
     * Nulls each of the fourteen fields set in inject, so the activity keeps no references to its
     * views after unbinding.
     */
    public void reset(T target) {
        target.barIndexImg = null;
        target.barIndexTxt = null;
        target.barCategoryImg = null;
        target.barCategoryTxt = null;
        target.barShowImg = null;
        target.barCartImg = null;
        target.barCartTxt = null;
        target.barMineImg = null;
        target.barMineTxt = null;
        target.barIndex = null;
        target.barCategory = null;
        target.barShow = null;
        target.barCart = null;
        target.barMine = null;
    }
}
