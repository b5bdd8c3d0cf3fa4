/*
 * Attaches debounced click listeners to the cancel, weixin and phone buttons of an
 * ItemContactPopup, and each listener calls the matching method on the popup. No fields are bound,
 * so reset has nothing to clear.
 */
package com.valnotro.mobile.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class ItemContactPopup$$ViewInjector<T extends ItemContactPopup> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of the three ids fails at injection. The
    // views are only used to receive listeners.
    view = finder.findRequiredView(source, R.id.item_contact_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.item_contact_weixin, "method 'go2Weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go2Weixin();
      }
    });
    view = finder.findRequiredView(source, R.id.item_contact_phone, "method 'go2Phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go2Phone();
      }
    });
  }

  @Override public void reset(T target) {
  }
}
