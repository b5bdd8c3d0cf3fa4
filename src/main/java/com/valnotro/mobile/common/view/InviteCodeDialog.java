/*
 * Dialog that asks for an invite code. The constructor builds the layout and wires the confirm
 * button, and showDialog shows the dialog at full display width with the keyboard open. Confirming
 * with an empty field shows a toast and leaves the dialog open; otherwise the dialog simply
 * closes.
 */
package com.valnotro.mobile.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.valnotro.mobile.R;
import com.valnotro.mobile.common.util.StringUtils;

/**
 * 输入邀请码弹框
 */
public class InviteCodeDialog extends Dialog {

    private EditText codeText;

    public InviteCodeDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_invite_code);
        codeText = (EditText) findViewById(R.id.invite_code_text);
        findViewById(R.id.invite_code_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    public void showDialog() {
        // The width change comes after show, so it applies to the window that is now on screen.
        super.show();
        WindowManager windowManager = getWindow().getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Uses the whole display width, which overrides the layout's own width.
        lp.width = d.getWidth();
        getWindow().setAttributes(lp);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void confirm() {
        String code = codeText.getText().toString();
        if (StringUtils.isEmpty(code)) {
            MainToast.showShortToast("请输入邀请码");
            return;
        }
        dismiss();
    }
}
