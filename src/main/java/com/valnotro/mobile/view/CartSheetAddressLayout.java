/*
 * Shows a shipping address in a row inflated from layout_cart_sheet_addr. The constructor stores
 * the Intent, then initView inflates the layout into this view, injects the four TextViews and
 * fills them from the Intent's "name", "phone", "addr" and "idcard" string extras. The Intent must
 * be assigned before initView runs, because initView reads it.
 */
package com.valnotro.mobile.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valnotro.mobile.R;
import com.valnotro.mobile.common.util.StringUtils;

public class CartSheetAddressLayout extends LinearLayout {

    /**
     * Read only during construction; its extras are the data source for all four labels.
     */
    private Intent intent;

    @InjectView(R.id.addr_list_name)
    TextView addrListName;
    @InjectView(R.id.addr_list_phone)
    TextView addrListPhone;
    @InjectView(R.id.addr_list_address)
    TextView addrListAddress;
    @InjectView(R.id.addr_list_idcard)
    TextView addrListIdcard;

    public CartSheetAddressLayout(Context context,Intent intent) {
        super(context);

        this.intent = intent;

        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cart_sheet_addr, this,true);
        ButterKnife.inject(this, view);

        String name = "";
        String phone = "";
        String addr = "";
        String idcard = "";
        // Each value starts as an empty string, and an extra that StringUtils.isEmpty reports as
        // empty leaves that default, so the label then shows its prefix with nothing after it.
        if(!StringUtils.isEmpty(intent.getStringExtra("name"))){
            name = intent.getStringExtra("name");
        }
        if(!StringUtils.isEmpty(intent.getStringExtra("phone"))){
            phone = intent.getStringExtra("phone");
        }
        if(!StringUtils.isEmpty(intent.getStringExtra("addr"))){
            addr = intent.getStringExtra("addr");
        }
        if(!StringUtils.isEmpty(intent.getStringExtra("idcard"))){
            idcard = intent.getStringExtra("idcard");
        }
        addrListName.setText("收货人："+name);
        // The phone number is the only one of the four values set without a label prefix.
        addrListPhone.setText(phone);
        addrListAddress.setText("收货地址："+addr);
        addrListIdcard.setText("身份证："+idcard);
    }
}
