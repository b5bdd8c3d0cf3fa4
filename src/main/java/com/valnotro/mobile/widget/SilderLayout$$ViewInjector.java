/*
 * Binds SilderLayout's pager and radio group from the inflated layout, and each lookup requires
 * its view to be present. reset clears both fields so the layout no longer holds them.
 */
package com.valnotro.mobile.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;

public class SilderLayout$$ViewInjector<T extends SilderLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider_viewpager, "field 'sliderViewpager'");
    target.sliderViewpager = finder.castView(view, R.id.slider_viewpager, "field 'sliderViewpager'");
    view = finder.findRequiredView(source, R.id.silder_radios, "field 'sliderRadios'");
    target.sliderRadios = finder.castView(view, R.id.silder_radios, "field 'sliderRadios'");
  }

  @Override public void reset(T target) {
    target.sliderViewpager = null;
    target.sliderRadios = null;
  }
}
