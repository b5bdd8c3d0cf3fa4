/*
 * Binds the views of an IndexBestLayout and wires its category click. inject finds the slider,
 * search box, category image, promotion container and swipe-refresh container by resource id and
 * casts each to its field type. The category view also gets a click listener that calls
 * target.category(). reset nulls the five fields but leaves that listener on the view.
 */
package com.valnotro.mobile.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;
import com.valnotro.mobile.widget.SilderLayout;

/**
 * @see {@link butterknife.ButterKnife}.
 */
public class IndexBestLayout$$ViewInjector<T extends IndexBestLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider, "field 'sliderLayout'");
    target.sliderLayout = finder.castView(view, R.id.slider, "field 'sliderLayout'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // The description names both the field and the method because this one view backs the field
    // and also the @OnClick binding.
    view = finder.findRequiredView(source, R.id.index_category, "field 'category' and method 'category'");
    target.category = finder.castView(view, R.id.index_category, "field 'category'");
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which ignores rapid repeat
    // clicks, before reaching target.category().
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.category(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.promotion_layout, "field 'promotionLayout'");
    target.promotionLayout = finder.castView(view, R.id.promotion_layout, "field 'promotionLayout'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    }

  @Override public void reset(T target) {
    target.sliderLayout = null;
    target.search = null;
    target.category = null;
    target.promotionLayout = null;
    target.swipeContainer = null;
  }
}
