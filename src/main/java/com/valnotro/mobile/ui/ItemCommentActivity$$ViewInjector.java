/*
 * Binds the comment list, its swipe-refresh layout and the back image to the activity's fields.
 * Clicks on back are routed through a debouncing listener to the activity's back method. reset
 * nulls the three fields, leaving the listener on the view.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class ItemCommentActivity$$ViewInjector<T extends com.valnotro.mobile.ui.ItemCommentActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    // back is the only view here that is both stored and given a listener; listview and
    // swipeLayout are only stored.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void reset(T target) {
    target.listview = null;
    target.swipeLayout = null;
    target.back = null;
  }
}
