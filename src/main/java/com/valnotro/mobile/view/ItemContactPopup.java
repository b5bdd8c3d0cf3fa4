/*
 * Contact popup for the item screen, with three choices: cancel, open a page in a web view, or
 * place a phone call. The constructor casts its context to ItemActivity, then inflates and binds
 * the content and sets up a full-width, focusable window. showPopupWindow toggles the popup,
 * showing it when hidden and dismissing it when shown. Every path that dismisses the popup then
 * calls the activity's hiddenConvert.
 */
package com.valnotro.mobile.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.ui.ItemActivity;
import com.valnotro.mobile.util.ControllerUtil;

public class ItemContactPopup extends PopupWindow {

    private Context context;
    private View contentView;
    private ItemActivity activity;

    public ItemContactPopup(Context context) {
        super(context);
        this.context = context;
        // Throws ClassCastException if the context is not an ItemActivity, so only that activity
        // can host this popup.
        this.activity = (ItemActivity) context;
        init();
    }

    private void init() {
        DebugLog.d("init");
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(
                R.layout.layout_item_contact, null);
        ButterKnife.inject(this, contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        // Transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.dialog_activity_animation);
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // The x position matches the parent's screen x. The y position is the parent's screen
            // y minus getHeight() plus 100 pixels.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - getHeight() + 100);
        } else {
            // A second call while the popup is showing closes it instead, and also notifies the
            // activity.
            this.dismiss();
            activity.hiddenConvert();
        }

    }

    @OnClick(R.id.item_contact_cancel)
    void cancel(){
        DebugLog.d("cancel");
        if (this.isShowing()) {
            this.dismiss();
            activity.hiddenConvert();
        }
    }

    @OnClick(R.id.item_contact_weixin)
    void go2Weixin(){
        if (this.isShowing()) {
            this.dismiss();
            activity.hiddenConvert();
        }
        // Navigation happens whether or not the popup was showing when clicked.
        ControllerUtil.go2WebView("http://h5.shop.example/help/weixin", "关注微信");
    }

    @OnClick(R.id.item_contact_phone)
    void go2Phone(){
        if (this.isShowing()) {
            this.dismiss();
            activity.hiddenConvert();
        }

        // ACTION_CALL places the call directly rather than opening the dialer, which Android
        // allows only when the app holds the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        activity.startActivity(intent);
    }


}
