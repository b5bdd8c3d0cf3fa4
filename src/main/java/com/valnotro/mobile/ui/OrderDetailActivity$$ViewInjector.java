/*
 * Binds OrderDetailActivity's back and webview fields to views found by id, and makes a click on
 * back call the activity's back(). reset() nulls both fields.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;

public class OrderDetailActivity$$ViewInjector<T extends com.valnotro.mobile.ui.OrderDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The same back view is both the bound field and the click source, so the listener goes on the
    // view that was just cast.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void reset(T target) {
    target.back = null;
    target.webview = null;
  }
}
