/*
 * Binds PhotoActivity's photoView pager and photoViewRadios group to views found by id.
 * findRequiredView fails if either id is absent from the source.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;

public class PhotoActivity$$ViewInjector<T extends com.valnotro.mobile.ui.PhotoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.photo_view_radios, "field 'photoViewRadios'");
    target.photoViewRadios = finder.castView(view, R.id.photo_view_radios, "field 'photoViewRadios'");
  }

  /**
   * Nulling the fields drops the activity's references to both views.
   */
  @Override public void reset(T target) {
    target.photoView = null;
    target.photoViewRadios = null;
  }
}
