/*
 * Connects FilterColorFrag to its layout: inject finds the required view R.id.gridview in the
 * source, casts it and stores it in target.gridview, and reset sets that field back to null.
 */
package com.valnotro.mobile.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;

public class FilterColorFrag$$ViewInjector<T extends FilterColorFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override public void reset(T target) {
    target.gridview = null;
  }
}
