/*
 * Wires the back view of a RegistActivity layout so that a click calls the activity's back().
 * findRequiredView fails when the layout lacks that id, and reset has nothing to clear since no
 * field is bound.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class RegistActivity$$ViewInjector<T extends com.valnotro.mobile.ui.RegistActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void reset(T target) {
  }
}
