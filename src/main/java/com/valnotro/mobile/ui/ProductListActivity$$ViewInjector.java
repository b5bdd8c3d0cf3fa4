/*
 * Connects ProductListActivity to its layout. Ten fields are filled with views looked up by id.
 * Five views get click listeners that call back(), recommend(), newProduct(), filter() and
 * price(). findRequiredView fails if an id is missing, and castView turns the found view into the
 * field's declared type.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;

public class ProductListActivity$$ViewInjector<T extends com.valnotro.mobile.ui.ProductListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'recommend'");
    target.recommend = finder.castView(view, R.id.recommend, "field 'recommend'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still pending
    // re-enable on the main thread, so a fast double tap calls recommend() only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.recommend();
        }
      });
    view = finder.findRequiredView(source, R.id.new_product, "field 'newProduct' and method 'newProduct'");
    target.newProduct = finder.castView(view, R.id.new_product, "field 'newProduct'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.newProduct();
        }
      });
    // The price field is bound to R.id.price_text, while the price() handler is attached to the
    // separate R.id.price view, so the label that gets recoloured and the click target are
    // different views.
    view = finder.findRequiredView(source, R.id.price_text, "field 'price'");
    target.price = finder.castView(view, R.id.price_text, "field 'price'");
    view = finder.findRequiredView(source, R.id.filter, "field 'filter' and method 'filter'");
    target.filter = finder.castView(view, R.id.filter, "field 'filter'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.filter();
        }
      });
    view = finder.findRequiredView(source, R.id.list_layout, "field 'listLayout'");
    target.listLayout = finder.castView(view, R.id.list_layout, "field 'listLayout'");
    view = finder.findRequiredView(source, R.id.list_gridview, "field 'listGridview'");
    target.listGridview = finder.castView(view, R.id.list_gridview, "field 'listGridview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.no_product, "field 'noProduct'");
    target.noProduct = finder.castView(view, R.id.no_product, "field 'noProduct'");
    view = finder.findRequiredView(source, R.id.price_image, "field 'priceImage'");
    target.priceImage = finder.castView(view, R.id.price_image, "field 'priceImage'");
    // back and price are looked up only to attach listeners; no field holds them.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.price, "method 'price'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.price();
        }
      });
  }

  /**
   * Only the ten fields are cleared; the click listeners stay on their views and still refer to
   * target.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.recommend = null;
    target.newProduct = null;
    target.price = null;
    target.filter = null;
    target.listLayout = null;
    target.listGridview = null;
    target.swipeContainer = null;
    target.noProduct = null;
    target.priceImage = null;
  }
}
