/*
 * An empty RelativeLayout that can only be built from an ItemActivity and adds no behaviour of its
 * own.
 */
package com.valnotro.mobile.view;

import android.widget.RelativeLayout;

import com.valnotro.mobile.ui.ItemActivity;

/**
 * 商品详情页底部的加入购物车栏
 */
public class ItemAddCartLayout extends RelativeLayout {

    public ItemAddCartLayout(ItemActivity activity) {
        super(activity);
    }
}
