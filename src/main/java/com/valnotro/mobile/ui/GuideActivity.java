/*
 * Guide screen that is opened for a result. The start button saves the current version code
 * through userSp and returns GUIDE. The back key returns EXIT_APP, so the screen waiting behind
 * this one can tell the two outcomes apart.
 */
package com.valnotro.mobile.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.valnotro.mobile.R;
import com.valnotro.mobile.common.util.ResultCode;

/**
 * 引导页：每个版本只出现一次
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide);
        findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
    }

    void start() {
        // The version code is saved before finish, so the record is already stored when the caller
        // handles GUIDE.
        userSp.saveUserGuide(getVersionCode());
        setResult(ResultCode.GUIDE);
        finish();
    }

    /**
     * Back leaves the app, as the splash behind this screen waits for a result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(ResultCode.EXIT_APP);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
