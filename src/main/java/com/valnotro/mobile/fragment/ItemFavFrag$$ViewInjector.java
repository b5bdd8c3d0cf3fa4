/*
 * Binds ItemFavFrag's container and empty-state text to its fields by id through findRequiredView,
 * which fails on a missing view. reset clears both references, and ItemFavFrag's onDestroyView
 * calls it.
 */
package com.valnotro.mobile.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;

public class ItemFavFrag$$ViewInjector<T extends ItemFavFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fav_layout, "field 'favLayout'");
    target.favLayout = finder.castView(view, R.id.fav_layout, "field 'favLayout'");
    view = finder.findRequiredView(source, R.id.no_fav, "field 'noFav'");
    target.noFav = finder.castView(view, R.id.no_fav, "field 'noFav'");
  }

  @Override public void reset(T target) {
    target.favLayout = null;
    target.noFav = null;
  }
}
