/*
 * Binds the image, price and sale-count views of a CartSheetItemLayout. inject finds each by
 * resource id in source and casts it to the field's type: a SimpleDraweeView for the image and
 * TextViews for the other two. reset sets the three fields back to null.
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
public class CartSheetItemLayout$$ViewInjector<T extends CartSheetItemLayout> implements ButterKnife.Injector<T> {
  /**
   * Fields are bound one after another; a missing id stops inject at findRequiredView, with the
   * quoted field name in the message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_sheet_item_image, "field 'cartSheetItemImage'");
    target.cartSheetItemImage = finder.castView(view, R.id.cart_sheet_item_image, "field 'cartSheetItemImage'");
    view = finder.findRequiredView(source, R.id.cart_sheet_item_price, "field 'cartSheetItemPrice'");
    target.cartSheetItemPrice = finder.castView(view, R.id.cart_sheet_item_price, "field 'cartSheetItemPrice'");
    view = finder.findRequiredView(source, R.id.cart_sheet_item_salecount, "field 'cartSheetItemSalecount'");
    target.cartSheetItemSalecount = finder.castView(view, R.id.cart_sheet_item_salecount, "field 'cartSheetItemSalecount'");
    }

  @Override public void reset(T target) {
    target.cartSheetItemImage = null;
    target.cartSheetItemPrice = null;
    target.cartSheetItemSalecount = null;
  }
}
