/*
 * Binds the order-sheet views of a ShopCartSheetActivity and routes their clicks to the activity.
 * inject looks up each id in source, casts the view to the declared field type and stores it in
 * target. It then attaches debouncing click listeners for the address row, submit button, back and
 * coupon views. reset clears the stored view fields.
 */
package com.valnotro.mobile.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class ShopCartSheetActivity$$ViewInjector<T extends com.valnotro.mobile.ui.ShopCartSheetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view is not of the field's type, so a layout change breaks at injection rather than later.
    view = finder.findRequiredView(source, R.id.cart_sheet_items, "field 'cartItems'");
    target.cartItems = finder.castView(view, R.id.cart_sheet_items, "field 'cartItems'");
    view = finder.findRequiredView(source, R.id.tax_price, "field 'taxPrice'");
    target.taxPrice = finder.castView(view, R.id.tax_price, "field 'taxPrice'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.item_price, "field 'itemPrice'");
    view = finder.findRequiredView(source, R.id.cart_sheet_coupon_num, "field 'cartSheetCouponNum'");
    target.cartSheetCouponNum = finder.castView(view, R.id.cart_sheet_coupon_num, "field 'cartSheetCouponNum'");
    // This view is both a field and a click target, so the same found view is cast and then given
    // a listener.
    view = finder.findRequiredView(source, R.id.cart_sheet_addr_layout, "field 'cartSheetAddrLayout' and method 'selectAddr'");
    target.cartSheetAddrLayout = finder.castView(view, R.id.cart_sheet_addr_layout, "field 'cartSheetAddrLayout'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not open the address picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectAddr();
      }
    });
    view = finder.findRequiredView(source, R.id.cart_sheet_payment_layout, "field 'cartSheetPaymentLayout'");
    target.cartSheetPaymentLayout = finder.castView(view, R.id.cart_sheet_payment_layout, "field 'cartSheetPaymentLayout'");
    view = finder.findRequiredView(source, R.id.cart_price, "field 'cartPrice'");
    target.cartPrice = finder.castView(view, R.id.cart_price, "field 'cartPrice'");
    view = finder.findRequiredView(source, R.id.cart_sheet_submit, "field 'cartSheetSubmit' and method 'doSubmit'");
    target.cartSheetSubmit = finder.castView(view, R.id.cart_sheet_submit, "field 'cartSheetSubmit'");
    // The same debouncing applies to submit, which limits repeated order requests from a burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.doSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    // The coupon row and the back view are bound only to methods, with no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.cart_sheet_coupon, "method 'selectCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectCoupon();
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.cartItems = null;
    target.taxPrice = null;
    target.itemPrice = null;
    target.cartSheetCouponNum = null;
    target.cartSheetAddrLayout = null;
    target.cartSheetPaymentLayout = null;
    target.cartPrice = null;
    target.cartSheetSubmit = null;
  }
}
