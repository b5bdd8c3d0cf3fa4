/*
 * Binds the custom tag grid view into the fragment and wires the confirm button to its confirm
 * method through a debouncing click listener; both views are required, so a missing id fails
 * during inject.
 */
package com.valnotro.mobile.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class CustomSecFrag$$ViewInjector<T extends CustomSecFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_listview, "field 'customListview'");
    target.customListview = finder.castView(view, R.id.custom_listview, "field 'customListview'");
    view = finder.findRequiredView(source, R.id.custom_confirm, "method 'confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.confirm();
        }
      });
  }

  @Override public void reset(T target) {
    // Only the grid field is cleared; the confirm listener stays on its view.
    target.customListview = null;
  }
}
