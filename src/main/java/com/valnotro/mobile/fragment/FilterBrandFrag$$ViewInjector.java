/*
 * Binds the brand list view and the letter sidebar into the fragment's fields, failing during
 * inject if either required view is missing.
 */
package com.valnotro.mobile.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;
import com.valnotro.mobile.view.UserBrandSiderBar;

public class FilterBrandFrag$$ViewInjector<T extends FilterBrandFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_listview, "field 'brandListview'");
    target.brandListview = finder.castView(view, R.id.brand_listview, "field 'brandListview'");
    view = finder.findRequiredView(source, R.id.slider_letter_layout, "field 'sliderLetterLayout'");
    target.sliderLetterLayout = finder.castView(view, R.id.slider_letter_layout, "field 'sliderLetterLayout'");
  }

  @Override public void reset(T target) {
    // Both bound fields are nulled so the fragment drops its views after they are destroyed.
    target.brandListview = null;
    target.sliderLetterLayout = null;
  }
}
