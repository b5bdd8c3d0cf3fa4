/*
 * First step of password recovery: it takes a mobile number, asks the server to send an SMS code,
 * then passes the number and the typed code to the activity's second step. sendSmsCode stores the
 * number in mobile before the request, and goForgetPost later requires the field to still hold
 * that exact number. After a successful send, the button is locked for 60 seconds with a countdown
 * label. The host activity must be a ForgetPwdActivity, because goForgetPost casts it to one.
 */
package com.valnotro.mobile.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.valnotro.mobile.ui.ForgetPwdActivity;

/**
 * 忘记密码第一步，输入用户名和验证码
 */

public class ForgetFrag extends BasicFrag {
    @InjectView(R.id.forget_username)
    EditText forgetUsername;
    @InjectView(R.id.forget_sms_code)
    EditText forgetSmsCode;
    @InjectView(R.id.forget_send_sms_code)
    Button forgetSendSmsCode;
    /**
     * The number that passed the local check and was sent in the last request. It is null when the
     * last attempt failed that check, and it is set even if the server then rejects the request.
     */
    private String mobile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_forget_step1, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @OnClick(R.id.forget_send_sms_code)
    void sendSmsCode() {
        mobile = forgetUsername.getText().toString();
        // Only emptiness and length are checked, so any 11-character input is sent.
        if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
            mobile = null;
            MainToast.showShortToast("请输入正确的手机号");
        } else {
            showLoading();
            UserApi.sendRepassSmsCode(getActivity(), mobile, new RequestCallback() {
                @Override
                public void success(Object result) {
                    hideLoading();
                    MainToast.showShortToast("发送成功");
                    // A null view means the view is already destroyed, so the button must not be
                    // touched.
                    if (getView() == null) return;
                    forgetSendSmsCode.setClickable(false);
                    // Counts down 60000 ms in 1000 ms ticks. The label shows whole seconds by
                    // integer division, so 45600 ms left shows 45.
                    new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The timer can outlive the view; ButterKnife.reset in onDestroyView
                            // nulls this field, which is why each tick checks it.
                            if (forgetSendSmsCode != null) {
                                forgetSendSmsCode.setBackgroundResource(R.drawable.circle_box_item_gray);
                                forgetSendSmsCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (forgetSendSmsCode != null) {
                                // Makes the button clickable again at the end, so the user can
                                // request another code.
                                forgetSendSmsCode.setClickable(true);
                                forgetSendSmsCode.setBackgroundResource(R.drawable.circle_box_item_yellow);
                                forgetSendSmsCode.setText("再次发送验证码");
                            }
                        }
                    }.start();
                }
            }, new RequestExceptionCallback() {
                @Override
                public void error(Integer code, String message) {
                    hideLoading();
                    MainToast.showShortToast(message);
                }
            });
        }
    }


    @OnClick(R.id.forget_confirm)
    void goForgetPost() {
        DebugLog.i("mobile" + mobile + "forget" + forgetUsername.getText().toString());
        // The number typed now must equal the one the code was sent to. If no code was sent yet, or
        // the number was refused, mobile is null and this comparison always fails.
        if (!forgetUsername.getText().toString().equals(mobile)) {
            MainToast.showShortToast("验证码错误");
        } else {
            // The code must be exactly 6 characters long.
            if (StringUtils.isEmpty(forgetSmsCode.getText().toString()) || forgetSmsCode.getText().toString().length() != 6) {
                MainToast.showShortToast("请正确输入验证码");
            } else {
                ((ForgetPwdActivity) getActivity()).showForgetPwdStep2(mobile, forgetSmsCode.getText().toString());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the countdown timer relies on to stop touching the button.
        ButterKnife.reset(this);
    }
}
