/*
 * Binds BrandListActivity's views. The back layout gets both a field and a click listener that
 * calls back(), while the brand list and the letter side bar only get fields. reset clears all
 * three fields so the activity stops referring to its views.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BrandListActivity$$ViewInjector<T extends BrandListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id is required, so a layout without it fails here with a message naming the field and
    // method.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.brand_listview, "field 'brandListview'");
    target.brandListview = finder.castView(view, R.id.brand_listview, "field 'brandListview'");
    view = finder.findRequiredView(source, R.id.slider_letter_layout, "field 'sliderLetterLayout'");
    target.sliderLetterLayout = finder.castView(view, R.id.slider_letter_layout, "field 'sliderLetterLayout'");
  }

  @Override public void reset(T target) {
    target.back = null;
    target.brandListview = null;
    target.sliderLetterLayout = null;
  }
}
