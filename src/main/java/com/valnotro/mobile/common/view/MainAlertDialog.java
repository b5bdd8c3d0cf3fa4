/*
 * Confirmation dialog with a title and two buttons; callers set the texts and listeners after
 * construction.
 */
package com.valnotro.mobile.common.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valnotro.mobile.R;

/**
 * 确认弹框：标题加左右两个按钮，左按钮文字为空时只显示右按钮
 */
public class MainAlertDialog extends Dialog {

    private TextView titleText;
    private Button leftBtn;
    private Button rightBtn;

    public MainAlertDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_main_alert);
        titleText = (TextView) findViewById(R.id.main_alert_title);
        leftBtn = (Button) findViewById(R.id.main_alert_left);
        rightBtn = (Button) findViewById(R.id.main_alert_right);
    }

    /**
     * Writes into the layout's title view instead of the window title, which FEATURE_NO_TITLE
     * removes.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setLeftBtnText(String text) {
        leftBtn.setText(text);
        // Null or empty text hides the left button, while the right button is never hidden.
        leftBtn.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setRightBtnText(String text) {
        rightBtn.setText(text);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftBtn.setOnClickListener(listener);
    }

    /**
     * Neither button dismisses the dialog on its own, so the listener has to call dismiss.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
    }

    /**
     * 购物车提交的错误信息较长，标题字体改小
     */
    public void setShopCartTextSize() {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }
}
