/*
 * Binds the four views of a CouponItemLayout by resource id: two ImageViews (couponIcon, useIcon)
 * and two TextViews (coupon, couponType). reset nulls all four fields.
 */
package com.valnotro.mobile.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;

/**
 * @see {@link butterknife.ButterKnife}.
 */
public class CouponItemLayout$$ViewInjector<T extends CouponItemLayout> implements ButterKnife.Injector<T> {
  /**
   * Each view is fetched with findRequiredView and cast to the field's declared type, so a missing
   * id in the layout fails here.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_icon, "field 'couponIcon'");
    target.couponIcon = finder.castView(view, R.id.coupon_icon, "field 'couponIcon'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.coupon = finder.castView(view, R.id.coupon, "field 'coupon'");
    view = finder.findRequiredView(source, R.id.coupon_type, "field 'couponType'");
    target.couponType = finder.castView(view, R.id.coupon_type, "field 'couponType'");
    view = finder.findRequiredView(source, R.id.use_icon, "field 'useIcon'");
    target.useIcon = finder.castView(view, R.id.use_icon, "field 'useIcon'");
    }

  @Override public void reset(T target) {
    target.couponIcon = null;
    target.coupon = null;
    target.couponType = null;
    target.useIcon = null;
  }
}
