/*
 * Shows one payment method in a row inflated from layout_cart_sheet_payment, reading from a map
 * rather than a typed result. The constructor stores the map, then initView injects the two views
 * and sets the name and icon from it.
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

import java.util.Map;

public class CartSheetPaymentLayout extends RelativeLayout {

    /**
     * Must hold non-null "name" and "imageUrl" entries, because initView calls toString on both; a
     * missing key fails while the row is being built.
     */
    private Map<String,Object> payment;

    @InjectView(R.id.cart_sheet_payment_image)
    SimpleDraweeView cartSheetPaymentImage;
    @InjectView(R.id.cart_sheet_payment_name)
    TextView cartSheetPaymentName;

    public CartSheetPaymentLayout(Context context, Map<String,Object> payment) {
        super(context);

        this.payment = payment;

        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cart_sheet_payment, this,true);
        ButterKnife.inject(this, view);

        cartSheetPaymentName.setText(payment.get("name").toString());
        cartSheetPaymentImage.setImageURI(Uri.parse(payment.get("imageUrl").toString()));
    }
}
