/*
 * Binds WelcomeActivity's el layout by resource ID, failing with the quoted field description if
 * the layout lacks it; reset() clears that reference.
 */
package com.valnotro.mobile.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;

public class WelcomeActivity$$ViewInjector<T extends com.valnotro.mobile.ui.WelcomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.el, "field 'el'");
    target.el = finder.castView(view, R.id.el, "field 'el'");
  }

  @Override public void reset(T target) {
    target.el = null;
  }
}
