/*
 * Binds MyWebActivity's title and webview fields to views found by id in the source. It also makes
 * a click on the back view call the activity's back(). reset() clears both fields so the activity
 * stops holding those views.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;

public class MyWebActivity$$ViewInjector<T extends com.valnotro.mobile.ui.MyWebActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // The back view is looked up only to attach a listener, and no field keeps it, so reset() has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void reset(T target) {
    target.title = null;
    target.webview = null;
  }
}
