/*
 * Login screen. It checks that both fields are non-empty, shows a loading state and calls
 * UserApi.login. On success it saves the returned user through BestUserSP, sets LOGIN_SUCCESS and
 * finishes; on error it shows the message and clears the password. Register and forgot-password
 * hand off to ControllerUtil. When launched with fromIndex, the back key needs two presses within
 * 2000 ms and then returns EXIT_APP.
 */
package com.valnotro.mobile.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.application.AppContext;
import com.valnotro.mobile.common.result.MapiUserResult;
import com.valnotro.mobile.common.storage.BestUserSP;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.util.ControllerUtil;

public class LoginActivity extends BaseActivity {


    @InjectView(R.id.login_username)
    EditText loginUsername;
    @InjectView(R.id.login_password)
    EditText loginPassword;

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.login)
    void login() {
        String userName = loginUsername.getText().toString();
        String password = loginPassword.getText().toString();

        DebugLog.i("userName" + userName);

        // The username is checked first, so only one toast appears, asking for whichever value is
        // missing first.
        if (StringUtils.isEmpty(userName)) {
            MainToast.showShortToast("请输入用户名");
        } else if (StringUtils.isEmpty(password)) {
            MainToast.showShortToast("请输入密码");
        } else {
            showLoading();
            UserApi.login(this, userName, password, new RequestCallback<MapiUserResult>() {
                @Override
                public void success(MapiUserResult userBean) {
                    // hideLoading runs in both callbacks to pair with the showLoading call above.
                    hideLoading();
                    BestUserSP sp = new BestUserSP(AppContext.getInstance());
                    sp.saveUserBean(userBean);
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                    setResult(ResultCode.LOGIN_SUCCESS);
                    finish();
                }
            }, new RequestExceptionCallback() {
                @Override
                public void error(Integer code, String msg) {
                    hideLoading();
                    MainToast.showShortToast(msg + ",请重新登陆");
                    // Only the password is cleared, so the user can retry without retyping the
                    // username.
                    loginPassword.setText("");
                }
            });
        }
    }


    @OnClick(R.id.login_regist)
    void go2Regist() {
        ControllerUtil.go2Regist();
    }


    @OnClick(R.id.login_forget_password)
    void go2ForgetPassword() {
        ControllerUtil.go2Forget();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without fromIndex, or for any other key, the event goes straight to the default handling
        // below.
        boolean fromIndex = getIntent().getBooleanExtra("fromIndex", false);
        if(fromIndex&&keyCode == KeyEvent.KEYCODE_BACK){
                // First press with exitTime 0 makes the difference far over 2000, so the hint
                // shows and exitTime is set. A second press 1500 ms later falls to the else
                // branch.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出BEST", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                    // Returning here skips super.onKeyDown, so the default back handling does not
                    // close the screen on the first press.
                    return false;
                } else {
                    DebugLog.i("exist app");
                    // A second press within 2000 ms returns EXIT_APP so the caller can close the
                    // app.
                    setResult(ResultCode.EXIT_APP);
                    finish();
                }
            }
        return super.onKeyDown(keyCode, event);
    }
}
