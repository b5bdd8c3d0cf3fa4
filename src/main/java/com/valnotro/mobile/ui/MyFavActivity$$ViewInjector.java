/*
 * Binds the views of a MyFavActivity to its fields and click methods. inject looks up each
 * required view in the source by id and casts it into the matching field of the target. For views
 * that carry an action, it also attaches a DebouncingOnClickListener that calls the target's
 * method. reset sets the same view fields back to null, so inject must run before those fields are
 * read, and reset releases them afterwards.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyFavActivity$$ViewInjector<T extends MyFavActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes the view from the source by id; the string names the field and method
    // in the error ButterKnife raises when the view is absent, so a missing view fails here rather
    // than leaving a field null.
    view = finder.findRequiredView(source, 2131230871, "field 'brand' and method 'brand'");
    // castView casts the view to the declared type of target.brand; the same id is passed again so
    // that a wrong view type can be reported against it.
    target.brand = finder.castView(view, 2131230871, "field 'brand'");
    // The listener is set on the same view object just found, so brand() runs when that view is
    // tapped; the debouncing listener ignores clicks that follow too closely after one it has just
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.brand();
        }
      });
    view = finder.findRequiredView(source, 2131230921, "field 'item' and method 'item'");
    target.item = finder.castView(view, 2131230921, "field 'item'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.item();
        }
      });
    view = finder.findRequiredView(source, 2131230922, "field 'edit' and method 'edit'");
    target.edit = finder.castView(view, 2131230922, "field 'edit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.edit();
        }
      });
    // From here on, a listener is attached only where the description string names a method; the
    // other views only get their field assigned.
    view = finder.findRequiredView(source, R.id.brand_header_layout, "field 'brandHeaderLayout'");
    target.brandHeaderLayout = finder.castView(view, R.id.brand_header_layout, "field 'brandHeaderLayout'");
    view = finder.findRequiredView(source, R.id.item_gridview, "field 'itemGridview'");
    target.itemGridview = finder.castView(view, R.id.item_gridview, "field 'itemGridview'");
    view = finder.findRequiredView(source, R.id.brand_listview, "field 'brandListview'");
    target.brandListview = finder.castView(view, R.id.brand_listview, "field 'brandListview'");
    view = finder.findRequiredView(source, R.id.slider_letter_layout, "field 'sliderLetterLayout'");
    target.sliderLetterLayout = finder.castView(view, R.id.slider_letter_layout, "field 'sliderLetterLayout'");
    view = finder.findRequiredView(source, 2131230928, "field 'allSelLayout' and method 'allSelect'");
    target.allSelLayout = finder.castView(view, 2131230928, "field 'allSelLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.allSelect();
        }
      });
    view = finder.findRequiredView(source, R.id.all_icon, "field 'allIcon'");
    target.allIcon = finder.castView(view, R.id.all_icon, "field 'allIcon'");
    view = finder.findRequiredView(source, 2131230931, "field 'delete' and method 'delete'");
    target.delete = finder.castView(view, 2131230931, "field 'delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.delete();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, 2131230926, "field 'searchFav' and method 'search'");
    target.searchFav = finder.castView(view, 2131230926, "field 'searchFav'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.search();
        }
      });
    view = finder.findRequiredView(source, R.id.no_fav_layout, "field 'noFavLayout'");
    target.noFavLayout = finder.castView(view, R.id.no_fav_layout, "field 'noFavLayout'");
    // This view has only a method binding, so no field is assigned and reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, 2131230845, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
  }

  /**
   * Clears each field that inject assigned, in the same order; the listeners set on the views are
   * not removed here.
   */
  @Override public void reset(T target) {
    target.brand = null;
    target.item = null;
    target.edit = null;
    target.brandHeaderLayout = null;
    target.itemGridview = null;
    target.brandListview = null;
    target.sliderLetterLayout = null;
    target.allSelLayout = null;
    target.allIcon = null;
    target.delete = null;
    target.bottomLayout = null;
    target.searchFav = null;
    target.noFavLayout = null;
  }
}
