package com.valnotro.mobile.common.view;

import android.widget.Toast;

import com.valnotro.mobile.common.application.AppContext;

public class MainToast {

    /**
     * A null message (e.g. a network error without text) shows nothing.
     */
    public static void showShortToast(String message) {
        if (message == null) {
            return;
        }
        Toast.makeText(AppContext.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
