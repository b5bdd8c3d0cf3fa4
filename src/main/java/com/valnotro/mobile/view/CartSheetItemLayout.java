/*
 * Renders one cart line item in a row inflated from layout_cart_sheet_item. The constructor keeps
 * the MapiCartItemResult before calling initView, which injects the three views and fills them at
 * once from the item. The item must therefore be non-null, and the row is not updated afterwards.
 */
package com.valnotro.mobile.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.result.MapiCartItemResult;
import com.valnotro.mobile.common.util.StringUtils;

public class CartSheetItemLayout extends RelativeLayout {

    private MapiCartItemResult item;

    @InjectView(R.id.cart_sheet_item_image)
    SimpleDraweeView cartSheetItemImage;
    @InjectView(R.id.cart_sheet_item_price)
    TextView cartSheetItemPrice;
    @InjectView(R.id.cart_sheet_item_salecount)
    TextView cartSheetItemSalecount;

    public CartSheetItemLayout(Context context, MapiCartItemResult item) {
        super(context);

        this.item = item;

        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cart_sheet_item, this,true);
        ButterKnife.inject(this, view);
        // Price goes through StringUtils.formatPrice and gets a ￥ prefix. The sale count is shown
        // as x followed by the count, so a count of 3 gives x3. The image URL is handed to
        // Fresco's SimpleDraweeView as a Uri.
        cartSheetItemPrice.setText(String.format("￥%s", StringUtils.formatPrice(item.getItemPrice())));
        cartSheetItemSalecount.setText("x" + item.getSaleCount().toString());
        cartSheetItemImage.setImageURI(Uri.parse(item.getImageUrl()));
    }
}
