/*
 * Binds the back view of a UserCustomActivity to its back field and its back() method, and binds
 * the pass view to pass(). Both clicks go through a debouncing listener.
 */
package com.valnotro.mobile.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class UserCustomActivity$$ViewInjector<T extends com.valnotro.mobile.ui.UserCustomActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.pass, "method 'pass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.pass();
      }
    });
  }

  /**
   * Only back is a field, so it is the one reference cleared; the listeners remain on the views.
   */
  @Override public void reset(T target) {
    target.back = null;
  }
}
