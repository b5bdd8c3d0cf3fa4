/*
 * Binds the two views of IndexFrag's layout into its fields. inject finds the tab strip and the
 * pager by id, casts each to its field's type and assigns it. reset sets both fields back to null.
 * findRequiredView fails with the quoted field description when a view is missing.
 */
package com.valnotro.mobile.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.valnotro.mobile.R;

public class IndexFrag$$ViewInjector<T extends IndexFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'slidingTabStrip'");
    target.slidingTabStrip = finder.castView(view, R.id.tab, "field 'slidingTabStrip'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.slidingTabStrip = null;
    target.viewPager = null;
  }
}
