/*
 * Robolectric tests of checkout on ShopCartSheetActivity, reached from the standalone cart screen
 * or opened directly with an itemIds extra through sheet(). They cover the address round trip to
 * AddressListActivity and AddressUpdateActivity, coupon choice through MyCouponActivity, and three
 * submit outcomes: unpaid, a sold-out error dialog, and paid. Screens pass results back to the
 * sheet through returnTo(), and the later checks await the text that the reply changes.
 * PaidPayTask replaces the payment call only in the test whose @Config lists it, so the other
 * tests reach the unpaid path.
 */
package com.valnotro.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.view.MainAlertDialog;
import com.valnotro.mobile.ui.AddressListActivity;
import com.valnotro.mobile.ui.AddressUpdateActivity;
import com.valnotro.mobile.ui.MyCouponActivity;
import com.valnotro.mobile.ui.MyOrderListActivity;
import com.valnotro.mobile.ui.ShopCartActivity;
import com.valnotro.mobile.ui.ShopCartSheetActivity;
import com.valnotro.mobile.util.ControllerUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends ShopTestBase {

    /** The payment service answering paid: it lies among the tests only. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /** Checkout as ShopCartFrag opens it for the selected rows. */
    private static Activity sheet(String itemIds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCartSheetActivity.class);
        intent.putExtra("itemIds", itemIds);
        Activity sheet = start(intent);
        // Waiting until cart_price has text means callers get a sheet whose totals are already
        // loaded.
        await(() -> !text(sheet, R.id.cart_price).isEmpty());
        return sheet;
    }

    /**
     * From the cart screen of go2Cart to checkout without an address: the user is sent to add one
     * (the empty list goes straight to the form, the region picker leads province to district),
     * picks a coupon, submits; the payment stand-in answers unpaid.
     */
    @Test
    public void checkoutWithoutAddressThenPay() {
        Activity login = logIn("13900000000", "654321");
        addToCart(login, 1011, 1021);
        ControllerUtil.go2Cart();
        Activity cart = start(opened(login, ShopCartActivity.class));
        // Opened as its own screen the cart shows back, unlike the cart tab in MainActivity, where
        // back is GONE.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.back).getVisibility());
        rows(cart, R.id.cart, 2);
        click(cart.findViewById(R.id.do_sheet));
        Activity sheet = start(opened(cart, ShopCartSheetActivity.class));
        await(() -> !text(sheet, R.id.cart_price).isEmpty());
        // The items are 2,899 + 1,299 = 4,198, tax is 420, and the total is 4,198 + 420 = 4,618.
        assertEquals("￥4,198", text(sheet, R.id.item_price));
        assertEquals("￥420", text(sheet, R.id.tax_price));
        assertEquals("合计：4,618元", text(sheet, R.id.cart_price));
        assertEquals(2, ((ViewGroup) sheet.findViewById(R.id.cart_sheet_items)).getChildCount());
        assertEquals("支付宝", text(sheet, R.id.cart_sheet_payment_name));
        // The receiver label with nothing after it means this user has no saved address yet.
        assertEquals("收货人：", text(sheet, R.id.addr_list_name));

        // Without an address, submit only shows a toast and opens the address list.
        click(sheet.findViewById(R.id.cart_sheet_submit));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        Activity list = start(opened(sheet, AddressListActivity.class));
        // The form's intent is taken from the list only once the list is finishing.
        await(list::isFinishing);
        Activity form = start(opened(list, AddressUpdateActivity.class));
        // Each pickRegion call takes the previous call's result and picks index 2, then 1, then 1
        // on the three levels checked next.
        pickRegion(pickRegion(pickRegion(null, 2), 1), 1);
        assertEquals("广东省深圳市南山区", text(form, R.id.province) + text(form, R.id.city) + text(form, R.id.district));
        type(form, R.id.addr_update_name, "李四");
        // This phone number has ten digits, so save is refused with a toast and the form stays
        // open; the number is corrected below.
        type(form, R.id.addr_update_phone, "1390000000");
        type(form, R.id.addr_update_idcard, "440305199202023456");
        type(form, R.id.addr_update_detail, "科技园1号");
        click(form.findViewById(R.id.addr_save));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.addr_update_phone, "13900000000");
        click(form.findViewById(R.id.addr_save));
        await(form::isFinishing);
        // returnTo hands the finished form back to the sheet, and the sheet then reloads the
        // address shown.
        returnTo(sheet, form);
        await(() -> text(sheet, R.id.addr_list_name).equals("收货人：李四"));
        assertEquals("收货地址：广东省深圳市南山区科技园1号", text(sheet, R.id.addr_list_address));

        click(sheet.findViewById(R.id.cart_sheet_coupon));
        Activity coupons = start(opened(sheet, MyCouponActivity.class));
        ListView couponList = rows(coupons, R.id.coupon_list, 1);
        couponList.performItemClick(couponList.getChildAt(0), 0, 0);
        returnTo(sheet, coupons);
        // The coupon takes 50 off: 4,618 − 50 = 4,568.
        await(() -> text(sheet, R.id.cart_sheet_coupon_num).equals("优惠券 C20001"));
        assertEquals("合计：4,568元", text(sheet, R.id.cart_price));

        click(sheet.findViewById(R.id.cart_sheet_submit));
        // Unpaid produces a toast and starts no order list.
        awaitToast("支付失败");
        assertNull(started(sheet, MyOrderListActivity.class));
        // Back finishes the standalone cart screen.
        click(cart.findViewById(R.id.back));
        assertTrue(cart.isFinishing());
    }

    /**
     * Picking the address in cart mode returns it; a coupon the server rejects is dropped and the
     * totals are recalculated without it; a sold-out row makes submit fail with 8000 in a dialog.
     */
    @Test
    public void addressCouponAndSubmitErrors() {
        // 1022 goes out of sale after it is in the cart, so the submit at the end fails on it.
        addToCart(logIn("13800000000", "123456"), 1031, 1022);
        server.setItemSale(1022, false);
        Activity sheet = sheet("1022,1031");
        // This user already has an address, so the sheet fills it in without any picking.
        assertEquals("收货人：张三", text(sheet, R.id.addr_list_name));

        click(sheet.findViewById(R.id.cart_sheet_addr_layout));
        Intent listIntent = opened(sheet, AddressListActivity.class);
        assertTrue(listIntent.getBooleanExtra("fromCart", false));
        Activity list = start(listIntent);
        ListView addrs = rows(list, R.id.addr_list, 1);
        // Opened with fromCart, a row tap returns the address id with CART_SELECT_ADDR instead of
        // opening the address for editing.
        addrs.performItemClick(addrs.getChildAt(0), 0, 1);
        assertEquals((int) ResultCode.CART_SELECT_ADDR, shadowOf(list).getResultCode());
        assertEquals(1, shadowOf(list).getResultIntent().getIntExtra("addrId", 0));
        returnTo(sheet, list);

        click(sheet.findViewById(R.id.cart_sheet_coupon));
        Activity coupons = start(opened(sheet, MyCouponActivity.class));
        ListView couponList = rows(coupons, R.id.coupon_list, 3);
        // C10003 needs an order of at least 5,000, and this order is 2,528. The sheet shows the
        // server's refusal, drops the code from the label and keeps the total unchanged.
        couponList.performItemClick(couponList.getChildAt(2), 2, 2);
        assertEquals("C10003", shadowOf(coupons).getResultIntent().getStringExtra("coupon"));
        returnTo(sheet, coupons);
        awaitToast("订单金额满5000元才能使用该优惠券");
        await(() -> text(sheet, R.id.cart_price).equals("合计：2,528元"));
        assertEquals("优惠券", text(sheet, R.id.cart_sheet_coupon_num));

        click(sheet.findViewById(R.id.cart_sheet_coupon));
        coupons = start(opened(sheet, MyCouponActivity.class));
        couponList = rows(coupons, R.id.coupon_list, 3);
        couponList.performItemClick(couponList.getChildAt(1), 1, 1);
        returnTo(sheet, coupons);
        // C10002 takes 20 off: 2,528 − 20 = 2,508.
        await(() -> text(sheet, R.id.cart_price).equals("合计：2,508元"));
        assertEquals("优惠券 C10002", text(sheet, R.id.cart_sheet_coupon_num));

        click(sheet.findViewById(R.id.cart_sheet_submit));
        // The sold-out row makes submit fail, and the failure shows in a MainAlertDialog. It has
        // only a right button, and that button closes the dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof MainAlertDialog);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(text(alert.getWindow().getDecorView(), R.id.main_alert_title).contains("已售罄"));
        assertEquals(View.GONE, alert.findViewById(R.id.main_alert_left).getVisibility());
        alert.findViewById(R.id.main_alert_right).performClick();
        assertFalse(alert.isShowing());
    }

    /** Paid: PayCallback.onSuccess opens the order list. */
    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay")
    public void paidOrderOpensOrderList() {
        addToCart(logIn("13800000000", "123456"), 1041);
        Activity sheet = sheet("1041");
        click(sheet.findViewById(R.id.cart_sheet_submit));
        // Both the order list intent and the success toast come after the shadowed payV2 result.
        opened(sheet, MyOrderListActivity.class);
        assertEquals("订单创建成功", ShadowToast.getTextOfLatestToast());
    }
}
