/*
 * A dialog anchored to the bottom of the screen that holds three views: camera, picture and
 * cancel. Callers attach a click handler to each through onCamera, onPicture and onCancel.
 * showDialog shows the dialog and then stretches its window to the full display width.
 */
package com.valnotro.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.valnotro.mobile.R;

/**
 * 头像选择弹框：拍照、从相册选择、取消
 */
public class PhotoDialog extends Dialog {

    private View camera;
    private View picture;
    private View cancel;

    public PhotoDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_photo);
        // The views are looked up once, after setContentView, so the on* setters must come after
        // construction, which runs initView.
        camera = findViewById(R.id.photo_camera);
        picture = findViewById(R.id.photo_picture);
        cancel = findViewById(R.id.photo_cancel);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void onCamera(View.OnClickListener listener) {
        camera.setOnClickListener(listener);
    }

    public void onPicture(View.OnClickListener listener) {
        picture.setOnClickListener(listener);
    }

    public void onCancel(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    public void showDialog() {
        // The width is changed only after show(), so calling the inherited show() on its own
        // leaves the width the theme gives.
        super.show();
        WindowManager windowManager = getWindow().getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Display.getWidth returns the display width in pixels, which becomes the window width.
        lp.width = d.getWidth();
        getWindow().setAttributes(lp);
    }
}
