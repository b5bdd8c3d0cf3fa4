/*
 * Shows the order sheet for the cart items passed in the "itemIds" extra and turns it into an
 * order. The prices, item list, payment options, coupon label and address all come from a server
 * cart calculation. That calculation reruns whenever the user picks an address or coupon in
 * another screen and returns. Address and coupon choices live in addrId and coupon and are sent
 * with both the calculation and the submit request. A successful submit starts payment and marks
 * the sheet so it closes the next time it resumes.
 */
package com.valnotro.mobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.api.CartApi;
import com.valnotro.mobile.common.application.AppContext;
import com.valnotro.mobile.common.result.MapiCartItemResult;
import com.valnotro.mobile.common.result.MapiCartResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.common.view.MainAlertDialog;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.util.ControllerUtil;
import com.valnotro.mobile.util.PayCallback;
import com.valnotro.mobile.util.PayUtil;
import com.valnotro.mobile.view.CartSheetAddressLayout;
import com.valnotro.mobile.view.CartSheetItemLayout;
import com.valnotro.mobile.view.CartSheetPaymentLayout;

import java.util.HashMap;
import java.util.Map;

public class ShopCartSheetActivity extends BaseActivity {

    @InjectView(R.id.cart_sheet_items)
    LinearLayout                cartItems;
    @InjectView(R.id.tax_price)
    TextView                    taxPrice;
    @InjectView(R.id.item_price)
    TextView                    itemPrice;
    @InjectView(R.id.cart_sheet_coupon_num)
    TextView                    cartSheetCouponNum;
    @InjectView(R.id.cart_sheet_addr_layout)
    LinearLayout                cartSheetAddrLayout;
    @InjectView(R.id.cart_sheet_payment_layout)
    LinearLayout                cartSheetPaymentLayout;
    @InjectView(R.id.cart_price)
    TextView                    cartPrice;
    @InjectView(R.id.cart_sheet_submit)
    Button                      cartSheetSubmit;

    /**
     * Zero means no address is known yet. The value is set only from the calculation result or the
     * address picker, and submit refuses to proceed while it stays zero.
     */
    private int                 addrId = 0;
    /**
     * Holds the latest calculation result, and stays null until the first success; setCartData
     * reads it directly, so it must run only after a success.
     */
    private MapiCartResult      cartResult;
    /**
     * Holds the coupon chosen in the coupon screen; null or empty means no coupon is sent.
     */
    private String              coupon;
    private String              itemIds;
    /**
     * Set once an order is created, so that returning from the payment flow closes this sheet in
     * onResume.
     */
    private boolean             submitSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shopcartsheet);
        ButterKnife.inject(this);

        initData();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // onResume also runs right after onCreate, while the flag is still false, so the sheet
        // closes only on a later resume.
        if (submitSuccess) {
            finish();
        }
    }

    private void initData()
    {
        itemIds = getIntent().getStringExtra("itemIds");
        // A null response means a failed first calculation only shows a toast.
        calculateCart(null);
    }

    /**
     * 计算合并订单
     */
    private void calculateCart(final CalculateCartResponse response)
    {
        showLoading();
        Map<String, String> param = new HashMap<String, String>();
        param.put("itemIds", itemIds);
        // Only a non-empty coupon and a non-zero address id are added; with neither set, the
        // request carries itemIds alone.
        if (!StringUtils.isEmpty(coupon)) {
            param.put("coupon", coupon);
        }
        if (addrId != 0) {
            param.put("addrId", String.valueOf(addrId));
        }
        DebugLog.i("calculateCart param=" + param);
        CartApi.calculateCart(this, param, new RequestCallback<MapiCartResult>() {

            @Override
            public void success(MapiCartResult result)
            {
                hideLoading();
                DebugLog.i(result.toString());
                // The result replaces any earlier one, and the whole sheet is rebuilt from it.
                cartResult = result;
                setCartData();
            }
        }, new RequestExceptionCallback() {

            @Override
            public void error(Integer code, String error)
            {
                hideLoading();
                MainToast.showShortToast(error);
                // Only callers that pass a response learn of the failure; the toast is shown
                // either way.
                if (response != null) {
                    response.calculateFail(error);
                }
            }
        });
    }

    private void setCartData()
    {
        // Each container is emptied before refilling, so a recalculation does not append duplicate
        // rows.
        cartItems.removeAllViews();
        for (MapiCartItemResult item : cartResult.getItems()) {
            cartItems.addView(new CartSheetItemLayout(this, item));
        }
        cartSheetPaymentLayout.removeAllViews();
        for (Map<String, Object> payment : cartResult.getPayments()) {
            cartSheetPaymentLayout.addView(new CartSheetPaymentLayout(this, payment));
        }
        // Each price goes through StringUtils.formatPrice into a fixed label format; the order
        // total uses a different format from the tax and item prices.
        taxPrice.setText(String.format("￥%s", StringUtils.formatPrice(cartResult.getTaxPrice())));
        itemPrice.setText(String.format("￥%s", StringUtils.formatPrice(cartResult.getItemPrice())));
        cartPrice.setText(String.format("合计：%s元", StringUtils.formatPrice(cartResult.getOrderPrice())));

        if (!StringUtils.isEmpty(cartResult.getCoupon())) {
            cartSheetCouponNum.setText("优惠券 " + cartResult.getCoupon());
        } else {
            cartSheetCouponNum.setText("优惠券");
        }

        Intent data = new Intent();
        // An address in the result overrides addrId; for example, an address with id 12 sets
        // addrId to 12, which later requests send as "12". With no address or no id, addrId keeps
        // its earlier value and the address row is built from an empty Intent.
        if (cartResult.getAddress() != null && cartResult.getAddress().getId() != null) {
            addrId = cartResult.getAddress().getId();
            data.putExtra("name", cartResult.getAddress().getName());
            data.putExtra("phone", cartResult.getAddress().getPhone());
            // The province, city, district and street parts are joined with no separator between
            // them.
            data.putExtra("addr", cartResult.getAddress().getProvince()
                    + cartResult.getAddress().getCity()
                    + cartResult.getAddress().getDistrict()
                    + cartResult.getAddress().getAddress());
            data.putExtra("idcard", cartResult.getAddress().getIdcard());
        }
        cartSheetAddrLayout.removeAllViews();
        cartSheetAddrLayout.addView(new CartSheetAddressLayout(this, data));
    }

    @OnClick(R.id.cart_sheet_submit)
    void doSubmit()
    {
        // Without an address the order is not sent; the user is taken to the picker instead, and
        // the choice comes back through onActivityResult.
        if (addrId == 0) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
            selectAddr();
        } else {
            showLoading();
            Map<String, String> param = new HashMap<String, String>();
            param.put("itemIds", itemIds);
            if (!StringUtils.isEmpty(coupon)) {
                param.put("coupon", coupon);
            }
            if (addrId != 0) {
                param.put("addrId", String.valueOf(addrId));
            }
            DebugLog.i("submit param=" + param);
            CartApi.submit(this, param, new RequestCallback<Integer>() {

                @Override
                public void success(Integer orderId)
                {
                    Toast.makeText(ShopCartSheetActivity.this, "订单创建成功", Toast.LENGTH_SHORT).show();
                    // The flag is set before payment starts, so coming back to this sheet after
                    // the pay screen closes it whatever the payment outcome.
                    submitSuccess = true;
                    hideLoading();
                    if (!StringUtils.isEmpty(orderId.toString())) {
                        // The order id is passed as a string with the "alipay" channel; only the
                        // payment success callback leads on to the order list.
                        final PayUtil util = new PayUtil(ShopCartSheetActivity.this);
                        util.goPay(orderId.toString(), "alipay");
                        util.setPayCallback(new PayCallback() {

                            @Override
                            public void onSuccess()
                            {
                                ControllerUtil.go2OrderList();
                            }
                        });
                    }
                }
            }, new RequestExceptionCallback() {

                @Override
                public void error(Integer code, String error)
                {
                    hideLoading();
                    // Error code 8000 is shown in a dialog that must be dismissed; any other error
                    // is shown as a short toast.
                    if (code.equals(8000)) {
                        showDialog(error);
                    } else {
                        MainToast.showShortToast(error);
                    }
                }
            });
        }
    }

    private void showDialog(String message)
    {
        final MainAlertDialog mainAlertDialog = new MainAlertDialog(this);
        // Only the right button gets a label and a listener, and that listener just dismisses the
        // dialog.
        mainAlertDialog.setRightBtnText("确定");
        mainAlertDialog.setLeftBtnText("");
        mainAlertDialog.setTitle(message);
        mainAlertDialog.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                mainAlertDialog.dismiss();
            }
        });
        mainAlertDialog.setShopCartTextSize();
        mainAlertDialog.show();

    }

    @OnClick(R.id.back)
    void back()
    {
        finish();
    }

    @OnClick(R.id.cart_sheet_addr_layout)
    void selectAddr()
    {
        Intent intent = new Intent(AppContext.getInstance(), AddressListActivity.class);
        // The picker is launched with the fromCart flag set, and its answer arrives in
        // onActivityResult.
        intent.putExtra("fromCart", true);
        startActivityForResult(intent, ResultCode.CART_SELECT_ADDR);
    }

    @OnClick(R.id.cart_sheet_coupon)
    void selectCoupon()
    {
        Intent intent = new Intent(AppContext.getInstance(), MyCouponActivity.class);
        intent.putExtra("fromCart", true);
        startActivityForResult(intent, ResultCode.CART_SELECT_COUPON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        DebugLog.d("requestCode" + requestCode + "resultCode" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode, the value the opened screen returns, not by
        // requestCode. For example, the address screen returning CART_SELECT_ADDR with addrId 7
        // sets addrId to 7 and recalculates. Any other result code changes nothing.
        if (resultCode == ResultCode.CART_SELECT_ADDR) {
            // A missing extra gives 0, which puts the sheet back in the no-address state.
            addrId = data.getIntExtra("addrId", 0);
            DebugLog.i("使用地址,addrId=" + addrId);
            calculateCart(null);
        } else if (resultCode == ResultCode.CART_SELECT_COUPON) {
            coupon = data.getStringExtra("coupon");
            DebugLog.i("使用优惠券,coupon=" + coupon);
            // If the server rejects the coupon, the coupon is dropped, the label is reset and the
            // cart is recalculated without it, so the sheet returns to coupon-free totals.
            calculateCart(new CalculateCartResponse() {

                @Override
                public void calculateFail(String error)
                {
                    coupon = null;
                    cartSheetCouponNum.setText("优惠券");
                    calculateCart(null);
                }
            });
        }
    }

    /**
     * Serves as the callback for a failed calculation only; success is handled inside
     * calculateCart.
     */
    interface CalculateCartResponse {
        void calculateFail(String error);
    }
}
