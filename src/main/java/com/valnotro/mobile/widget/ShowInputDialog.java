/*
 * Shows a centered, full-width dialog with one text field and a submit button, and hands any
 * non-empty text to a callback. The constructor inflates the layout and binds the field, so the
 * field exists before showDialog or submit run. showDialog shows the window, widens it to the
 * display and asks for the soft keyboard. submit checks the text, calls the callback set through
 * setCallback if there is one, then dismisses.
 */
package com.valnotro.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valnotro.mobile.R;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.common.view.MainToast;

public class ShowInputDialog extends Dialog {

    @InjectView(R.id.show_input_text)
    EditText showInputText;

    private Context context;
    private ShowInputCallback callback;

    public ShowInputDialog(Context context, int resStyle) {
        super(context, resStyle);
        initView(context);
    }

    /**
     * The context is kept because showDialog fetches the input method service from it later.
     */
    private void initView(Context context) {
        this.context = context;
        setContentView(R.layout.dialog_show_input);
        ButterKnife.inject(this);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    public void showDialog() {

        super.show();
        WindowManager windowManager = getWindow().getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the dialog width to the display's full width in pixels; the height keeps whatever
        // the attributes already held.
        lp.width = d.getWidth();
        getWindow().setAttributes(lp);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(showInputText, 0);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick(R.id.show_input_submit)
    void submit() {
        String content = showInputText.getText().toString();
        // Empty text shows a short toast and returns, so the dialog stays open and the callback is
        // not called.
        if (StringUtils.isEmpty(content)) {
            MainToast.showShortToast("请输入内容");
            return;
        }
        if (null != callback) {
            callback.success(content);
        }
        super.dismiss();
    }

    public void setCallback(ShowInputCallback callback) {
        this.callback = callback;
    }

    public interface ShowInputCallback {
        void success(String content);
    }
}
