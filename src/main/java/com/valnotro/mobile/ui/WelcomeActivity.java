/*
 * Splash screen that decides where the user goes next. After a half-second delay it shows the
 * guide when the stored guide marker differs from the current version code. Otherwise it opens
 * MainActivity for a user with a non-empty session, or else the login screen. Each next screen is
 * started for a result. onActivityResult then chains guide to login or main, and login to main,
 * while an EXIT_APP result closes the splash.
 */
package com.valnotro.mobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.mustafaferhan.debuglog.DebugLog;
import com.umeng.update.UmengUpdateAgent;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.application.AppContext;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.util.ControllerUtil;

public class WelcomeActivity extends BaseActivity {

    @InjectView(R.id.el)
    RelativeLayout el;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.d("onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        UmengUpdateAgent.update(this);
        ButterKnife.inject(this);

        // el serves only as a handler to post the delayed routing, so it must be injected first.
        el.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 已离开启动页则不再跳转
                if (!isFinishing()) {
                    initView();
                }
            }
        },500);
    }

    public void initView() {
        //检查版本 是否需要引导
        DebugLog.i("checkGuideInput" + userSp.getUserGuide() + "version" + getVersionCode());
        // A missing or older marker in userSp differs from the version code, so the guide shows on
        // first launch and again after each update.
        if (!getVersionCode().equals(userSp.getUserGuide())) {
            Intent intent = new Intent(AppContext.getInstance(), GuideActivity.class);
            startActivityForResult(intent, ResultCode.GUIDE);
        } else {
            // 已经登录了直接进入APP
            if(userSp.getUserBean() != null && !StringUtils.isEmpty(userSp.getUserBean().getSession())){
                Intent intent = new Intent(this, MainActivity.class);
                startActivityForResult(intent, ResultCode.NORMAL);
            }else{
                ControllerUtil.go2WelcomeLogin(this);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.i("requestcode" + requestCode + "resultCode" + resultCode);
        // Branches on resultCode rather than requestCode, so the child screen's result code alone
        // picks the next step. Any other code leaves the splash in place.
        if(resultCode == ResultCode.EXIT_APP){
            finish();
        }else{
            if (resultCode == ResultCode.GUIDE) {
                // 已经登录了直接进入APP
                if(userSp.getUserBean() != null && !StringUtils.isEmpty(userSp.getUserBean().getSession())){
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivityForResult(intent, ResultCode.NORMAL);
                }else{
                    Intent intent = new Intent(AppContext.getInstance(), LoginActivity.class);
                    intent.putExtra("fromIndex", true);
                    // Login is started with LOGIN_SUCCESS as the request code and fromIndex set,
                    // the same way ControllerUtil.go2WelcomeLogin does it.
                    startActivityForResult(intent, ResultCode.LOGIN_SUCCESS);
                }
            }
            if (resultCode == ResultCode.LOGIN_SUCCESS) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivityForResult(intent, ResultCode.NORMAL);
            }
        }
    }
}
