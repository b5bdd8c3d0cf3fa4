/*
 * Binds the views of the item detail layout to ItemActivity's fields and attaches their click
 * handlers, then clears those fields again in reset. inject looks up each id in source through
 * finder, requires the view to exist, casts it to the field's type and stores it on target. Where
 * a method is bound, it also sets a DebouncingOnClickListener that forwards the tap to that method
 * on target. reset nulls the same set of fields. inject has to run before the activity touches any
 * of these fields, because until then they are all null.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class ItemActivity$$ViewInjector<T extends com.valnotro.mobile.ui.ItemActivity> implements ButterKnife.Injector<T> {
  /**
   * Reuses one local view for every binding: each step finds a view by id, casts it into a field,
   * and optionally attaches a listener. The text passed with each lookup names the field and
   * method involved, so a missing or mistyped view reports which binding failed.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_root, "field 'itemRoot'");
    target.itemRoot = finder.castView(view, R.id.item_root, "field 'itemRoot'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops further clicks posted in the same frame, so a quick double
    // tap calls back() only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final so the anonymous listener can capture it; every handler below forwards
          // to the activity in the same way.
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.share();
        }
      });
    view = finder.findRequiredView(source, R.id.item_image_slider, "field 'sliderLayout'");
    target.sliderLayout = finder.castView(view, R.id.item_image_slider, "field 'sliderLayout'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.item_introduce, "field 'itemIntroduce'");
    target.itemIntroduce = finder.castView(view, R.id.item_introduce, "field 'itemIntroduce'");
    view = finder.findRequiredView(source, R.id.item_price_label, "field 'itemPriceLabel'");
    target.itemPriceLabel = finder.castView(view, R.id.item_price_label, "field 'itemPriceLabel'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.item_price, "field 'itemPrice'");
    view = finder.findRequiredView(source, R.id.item_market_price, "field 'itemMarketPrice'");
    target.itemMarketPrice = finder.castView(view, R.id.item_market_price, "field 'itemMarketPrice'");
    // One view serves two roles: the itemFav field and the tap that runs fav().
    view = finder.findRequiredView(source, R.id.item_fav_btn, "field 'itemFav' and method 'fav'");
    target.itemFav = finder.castView(view, R.id.item_fav_btn, "field 'itemFav'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.fav();
        }
      });
    view = finder.findRequiredView(source, R.id.item_comment_layout, "field 'itemCommentLayout'");
    target.itemCommentLayout = finder.castView(view, R.id.item_comment_layout, "field 'itemCommentLayout'");
    // The colour selector view is both stored and wired to goItemSelColor, so the same popup can
    // also be opened from addCartItem.
    view = finder.findRequiredView(source, R.id.item_color_sel, "field 'itemColorSel' and method 'goItemSelColor'");
    target.itemColorSel = finder.castView(view, R.id.item_color_sel, "field 'itemColorSel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goItemSelColor();
        }
      });
    view = finder.findRequiredView(source, R.id.more_brand_layout, "field 'brandLayout' and method 'moreBrand'");
    target.brandLayout = finder.castView(view, R.id.more_brand_layout, "field 'brandLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.moreBrand();
        }
      });
    view = finder.findRequiredView(source, R.id.item_brand_image, "field 'brandImage'");
    target.brandImage = finder.castView(view, R.id.item_brand_image, "field 'brandImage'");
    view = finder.findRequiredView(source, R.id.brand_name, "field 'brandName'");
    target.brandName = finder.castView(view, R.id.brand_name, "field 'brandName'");
    view = finder.findRequiredView(source, R.id.item_brand_content, "field 'brandContent'");
    target.brandContent = finder.castView(view, R.id.item_brand_content, "field 'brandContent'");
    view = finder.findRequiredView(source, R.id.item_add_cart_layout, "field 'itemAddCartLayout'");
    target.itemAddCartLayout = finder.castView(view, R.id.item_add_cart_layout, "field 'itemAddCartLayout'");
    // The add-to-cart button gets its listener here, but the activity can later turn off its
    // clickability when the item is not on sale.
    view = finder.findRequiredView(source, R.id.item_add_cart, "field 'itemAddCart' and method 'addCartItem'");
    target.itemAddCart = finder.castView(view, R.id.item_add_cart, "field 'itemAddCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addCartItem();
        }
      });
    view = finder.findRequiredView(source, R.id.item_attribute_layout, "field 'attributeLinearLayout'");
    target.attributeLinearLayout = finder.castView(view, R.id.item_attribute_layout, "field 'attributeLinearLayout'");
    view = finder.findRequiredView(source, R.id.item_more_images, "field 'itemMoreImages' and method 'moreContent'");
    target.itemMoreImages = finder.castView(view, R.id.item_more_images, "field 'itemMoreImages'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.moreContent();
        }
      });
    view = finder.findRequiredView(source, R.id.item_recomend_gridview, "field 'recommendGridView'");
    target.recommendGridView = finder.castView(view, R.id.item_recomend_gridview, "field 'recommendGridView'");
    // item_convert is the view that is shown behind the popups; tapping it runs convertClick to
    // dismiss them.
    view = finder.findRequiredView(source, R.id.item_convert, "field 'itemConvert' and method 'convertClick'");
    // The field is a plain View, so the found view is stored without a cast.
    target.itemConvert = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.convertClick();
        }
      });
    view = finder.findRequiredView(source, R.id.item_cart_icon, "field 'itemCartIcon'");
    target.itemCartIcon = finder.castView(view, R.id.item_cart_icon, "field 'itemCartIcon'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'");
    target.noInternet = finder.castView(view, R.id.no_internet, "field 'noInternet'");
    // item_go_cart and item_go_contact are bound only to handlers, with no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.item_go_cart, "method 'goCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goCart();
        }
      });
    view = finder.findRequiredView(source, R.id.item_go_contact, "method 'goContact'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goContact();
        }
      });
  }

  /**
   * Clears every field set by inject, so the activity no longer holds its view references; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.itemRoot = null;
    target.back = null;
    target.share = null;
    target.sliderLayout = null;
    target.area = null;
    target.itemIntroduce = null;
    target.itemPriceLabel = null;
    target.itemPrice = null;
    target.itemMarketPrice = null;
    target.itemFav = null;
    target.itemCommentLayout = null;
    target.itemColorSel = null;
    target.brandLayout = null;
    target.brandImage = null;
    target.brandName = null;
    target.brandContent = null;
    target.itemAddCartLayout = null;
    target.itemAddCart = null;
    target.attributeLinearLayout = null;
    target.itemMoreImages = null;
    target.recommendGridView = null;
    target.itemConvert = null;
    target.itemCartIcon = null;
    target.scrollView = null;
    target.noInternet = null;
  }
}
