/*
 * Static navigation helpers that build an Intent for one screen, attach the extras that screen
 * reads, and start it. Most start from the application context, so they need no Activity and can
 * be called from anywhere. They add FLAG_ACTIVITY_NEW_TASK because Android requires that flag when
 * a non-Activity context starts an activity. go2WelcomeLogin and go2AddrUpdate instead start
 * through the given activity with startActivityForResult, so the result returns to that activity's
 * onActivityResult. Extra keys are plain strings that must match the keys the target screen reads.
 */
package com.valnotro.mobile.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valnotro.mobile.common.application.AppContext;
import com.valnotro.mobile.common.result.MapiItemResult;
import com.valnotro.mobile.common.result.MapiUserAddressResult;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.ui.AddressListActivity;
import com.valnotro.mobile.ui.AddressUpdateActivity;
import com.valnotro.mobile.ui.BrandListActivity;
import com.valnotro.mobile.ui.DebugActivity;
import com.valnotro.mobile.ui.ForgetPwdActivity;
import com.valnotro.mobile.ui.ItemActivity;
import com.valnotro.mobile.ui.ItemCommentActivity;
import com.valnotro.mobile.ui.ItemContentActivity;
import com.valnotro.mobile.ui.LoginActivity;
import com.valnotro.mobile.ui.MyCouponActivity;
import com.valnotro.mobile.ui.MyFavActivity;
import com.valnotro.mobile.ui.MyHistoryActivity;
import com.valnotro.mobile.ui.MyInvitateCodeActivity;
import com.valnotro.mobile.ui.MyOrderListActivity;
import com.valnotro.mobile.ui.MyWebActivity;
import com.valnotro.mobile.ui.PhotoActivity;
import com.valnotro.mobile.ui.ProductListActivity;
import com.valnotro.mobile.ui.RegistActivity;
import com.valnotro.mobile.ui.ShopCartActivity;
import com.valnotro.mobile.ui.UserCustomActivity;
import com.valnotro.mobile.ui.WebViewController;

public class ControllerUtil {

    public static void go2Cart() {
        Intent intent = new Intent(AppContext.getInstance(), ShopCartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * itemId is an Integer, so putExtra binds to the Serializable overload, and a null id is
     * stored as null rather than unboxed.
     */
    public static void go2Item(Integer itemId, String style) {
        Intent intent = new Intent(AppContext.getInstance(), ItemActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("style", style);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Only the style string is passed; no item id goes with it.
     */
    public static void go2ItemCommentList(String style) {
        Intent intent = new Intent(AppContext.getInstance(), ItemCommentActivity.class);
        intent.putExtra("style", style);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Plain login started from the application context; unlike go2WelcomeLogin, no result comes
     * back to any caller.
     */
    public static void go2Login() {
        Intent intent = new Intent(AppContext.getInstance(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Sets fromIndex to true and uses LOGIN_SUCCESS as the request code, which comes back to the
     * caller's onActivityResult. No NEW_TASK flag is set because the caller activity starts it.
     */
    public static void go2WelcomeLogin(Activity activity) {
        Intent intent = new Intent(AppContext.getInstance(), LoginActivity.class);
        intent.putExtra("fromIndex", true);
        activity.startActivityForResult(intent, ResultCode.LOGIN_SUCCESS);
    }

    public static void go2Debug() {
        Intent intent = new Intent(AppContext.getInstance(), DebugActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }


    public static void go2Regist() {
        Intent intent = new Intent(AppContext.getInstance(), RegistActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    public static void go2Forget() {
        Intent intent = new Intent(AppContext.getInstance(), ForgetPwdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Starts the address list without a result, although edits made from there come back through
     * go2AddrUpdate.
     */
    public static void go2AddrList() {
        Intent intent = new Intent(AppContext.getInstance(), AddressListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Passes the address as a Serializable extra under addressResult and uses the caller's code as
     * the request code, so the result comes back to AddressListActivity under that code.
     */
    public static void go2AddrUpdate(AddressListActivity activity, MapiUserAddressResult addressResult, int code) {
        Intent intent = new Intent(AppContext.getInstance(), AddressUpdateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressResult", addressResult);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, code);
    }

    public static void go2Coupon() {
        Intent intent = new Intent(AppContext.getInstance(), MyCouponActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    public static void go2InviteCode() {
        Intent intent = new Intent(AppContext.getInstance(), MyInvitateCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    public static void go2OrderList() {
        Intent intent = new Intent(AppContext.getInstance(), MyOrderListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Feedback reuses MyWebActivity, and the role extra selects the page.
     */
    public static void go2Feedback() {
        Intent intent = new Intent(AppContext.getInstance(), MyWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("role", "feedback");
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Filter search: every parameter is put as an extra. The boxed brandId and priceType go in as
     * Serializable values and may be null, while vid is always stored as an int.
     */
    public static void go2ItemList(int vid, String title, String color, Integer brandId, Integer priceType) {
        Intent intent = new Intent(AppContext.getInstance(), ProductListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("vid", vid);
        intent.putExtra("title", title);
        intent.putExtra("color", color);
        intent.putExtra("brandId",brandId);
        intent.putExtra("priceType",priceType);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Keyword search on the same list screen; only keyword is set, so the filter extras are
     * absent.
     */
    public static void go2ItemList(String keyword) {
        Intent intent = new Intent(AppContext.getInstance(), ProductListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keyword", keyword);
        AppContext.getInstance().startActivity(intent);
    }

    public static void go2History() {
        Intent intent = new Intent(AppContext.getInstance(), MyHistoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    public static void go2Fav() {
        Intent intent = new Intent(AppContext.getInstance(), MyFavActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * All image URLs travel in a single String extra, alongside the index int.
     */
    public static void go2Photos(String urls, int index) {
        Intent intent = new Intent(AppContext.getInstance(), PhotoActivity.class);
        intent.putExtra("imageUrls", urls);
        intent.putExtra("index", index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }
    /**
     * Defaults isShare to true, so the share button appears once the page finishes loading.
     */
    public static void go2WebView(String url, String title) {
        go2WebView(url,title,true);
    }

    /**
     * The url, title and isShare keys match those WebViewController reads in initData.
     */
    public static void go2WebView(String url, String title,boolean isShare) {
        Intent intent = new Intent(AppContext.getInstance(), WebViewController.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShare", isShare);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Sends the whole item as a Serializable extra under item, rather than just its id.
     */
    public static void go2ItemContent(MapiItemResult item) {
        Intent intent = new Intent(AppContext.getInstance(), ItemContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    public static void go2UserCustom() {
        Intent intent = new Intent(AppContext.getInstance(), UserCustomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    public static void go2BrandList() {
        Intent intent = new Intent(AppContext.getInstance(), BrandListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }
}
