/*
 * Binds the filter screen's seven views to the activity's fields and wires its clicks. For each id
 * it looks up the required view in the source, casts it and stores it on the target. Five of those
 * views (cancel, confirm, color, brand, price) also get a debouncing listener that calls the
 * target's method of the same role. header and sortContent are only stored. reset nulls all seven
 * fields.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class FilterActivity$$ViewInjector<T extends com.valnotro.mobile.ui.FilterActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error ButterKnife raises when the layout has no
    // view with this id; inject stops there.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'back'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // The listener goes on the view just stored, and the debounce drops extra clicks that arrive
    // before the first one has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.confirm();
        }
      });
    // header gets a field but no listener, as does sortContent below.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.color, "field 'color' and method 'color'");
    target.color = finder.castView(view, R.id.color, "field 'color'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.color();
        }
      });
    view = finder.findRequiredView(source, R.id.brand, "field 'brand' and method 'brand'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.brand();
        }
      });
    view = finder.findRequiredView(source, R.id.price, "field 'price' and method 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.price();
        }
      });
    view = finder.findRequiredView(source, R.id.sort_content, "field 'sortContent'");
    target.sortContent = finder.castView(view, R.id.sort_content, "field 'sortContent'");
  }

  /**
   * Clears only the field references set by inject; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.cancel = null;
    target.confirm = null;
    target.header = null;
    target.color = null;
    target.brand = null;
    target.price = null;
    target.sortContent = null;
  }
}
