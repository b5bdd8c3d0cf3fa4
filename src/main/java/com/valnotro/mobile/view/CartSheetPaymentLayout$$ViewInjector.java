/*
 * Binds the payment icon, a SimpleDraweeView, and the payment name TextView of a
 * CartSheetPaymentLayout by resource id. reset clears both fields so the target no longer holds
 * those views.
 */
package com.valnotro.mobile.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valnotro.mobile.R;

/**
 * @see {@link butterknife.ButterKnife}.
 */
public class CartSheetPaymentLayout$$ViewInjector<T extends CartSheetPaymentLayout> implements ButterKnife.Injector<T> {
  /**
   * Both lookups use findRequiredView, so each id must exist in source.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_sheet_payment_image, "field 'cartSheetPaymentImage'");
    target.cartSheetPaymentImage = finder.castView(view, R.id.cart_sheet_payment_image, "field 'cartSheetPaymentImage'");
    view = finder.findRequiredView(source, R.id.cart_sheet_payment_name, "field 'cartSheetPaymentName'");
    target.cartSheetPaymentName = finder.castView(view, R.id.cart_sheet_payment_name, "field 'cartSheetPaymentName'");
    }

  @Override public void reset(T target) {
    target.cartSheetPaymentImage = null;
    target.cartSheetPaymentName = null;
  }
}
