/*
 * Base for the app's screens. onCreate builds the user and cart preference stores that subclasses
 * read through userSp and cartSp. showLoading and hideLoading share one progress dialog, created
 * on first use, and onDestroy dismisses it. updateCartCount turns a cart reply into the stored
 * badge count, and getVersionCode reads the installed version code as text.
 */
package com.valnotro.mobile.ui;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.result.MapiCartItemResult;
import com.valnotro.mobile.common.result.MapiCartResult;
import com.valnotro.mobile.common.storage.BestCartSP;
import com.valnotro.mobile.common.storage.BestUserSP;

/**
 * 所有页面的基类
 */
public class BaseActivity extends FragmentActivity {

    protected BestUserSP userSp;
    protected BestCartSP cartSp;

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both stores are built after super.onCreate, so a subclass can use them in its own
        // onCreate once it has called super.
        userSp = new BestUserSP(this);
        cartSp = new BestCartSP(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog that is still showing from outliving
        // the window it belongs to.
        hideLoading();
        super.onDestroy();
    }

    public void showLoading() {
        // The dialog is built once and reused, and the isShowing check below makes repeated calls
        // show it only once.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 购物车数目：所有商品数量之和
     */
    public void updateCartCount(MapiCartResult cartResult) {
        // The count sums quantities, not lines: two cart lines with sale counts 2 and 3 store 5.
        int count = 0;
        for (MapiCartItemResult item : cartResult.getItems()) {
            count += item.getSaleCount();
        }
        cartSp.updateCartCount(count);
    }

    public String getVersionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.e("getVersionCode " + e.getMessage());
            // If the package lookup fails, the caller gets "0" instead of an exception.
            return "0";
        }
    }
}
