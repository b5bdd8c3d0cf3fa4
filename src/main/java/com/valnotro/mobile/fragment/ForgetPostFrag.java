/*
 * Second step of password recovery: it sends the new password, together with the username and SMS
 * code from step one, to the server. The fragment must be created with arguments holding
 * "username" and "smsCode", because initView reads them without a null check. On success the host
 * activity is closed; on error the server's message is shown.
 */
package com.valnotro.mobile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.common.view.MainToast;

/**
 * 忘记密码第二步，输入密码修改
 */
public class ForgetPostFrag extends BasicFrag {
    @InjectView(R.id.forget_password)
    EditText forgetPassword;
    @InjectView(R.id.forget_confirm)
    Button forgetConfirm;
   private String username;
    private String smsCode;
    private String  password;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_forget_step2, container, false);
        ButterKnife.inject(this, view);
        initView();

        return view;
    }

    private void initView() {
        // getArguments() must not be null here, otherwise this line throws NullPointerException.
        username=getArguments().getString("username");
        smsCode=getArguments().getString("smsCode");
        DebugLog.i("username"+username);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);

    }

    @OnClick(R.id.forget_confirm)
    void confirm(){
        password= forgetPassword.getText().toString();
        // Only an empty password is refused; there are no other rules.
        if (StringUtils.isEmpty(password)){
            MainToast.showShortToast("密码不能为空");
        }else {
            UserApi.repassMobilePost(getActivity(),username,password,smsCode, new RequestCallback() {
                @Override
                public void success(Object result) {
                    MainToast.showShortToast("密码修改成功");
                    // Skips finish when the fragment is no longer attached to an activity, since
                    // getActivity() then returns null.
                    if (getActivity() == null) return;
                    getActivity().finish();
                }
            }, new RequestExceptionCallback() {
                @Override
                public void error(Integer code, String message) {
                    MainToast.showShortToast(message);
                }
            });

        }


    }
}
