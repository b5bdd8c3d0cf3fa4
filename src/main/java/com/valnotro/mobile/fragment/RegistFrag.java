/*
 * First registration step, where the user enters a mobile number, an invite code and an SMS code.
 * sendSmsCode checks the number, asks UserApi to send a code and, on success, locks the button for
 * a 60-second countdown. go2RegistStep2 then checks the fields and passes them to the hosting
 * RegistActivity. The two methods are linked through mobile, which records the number a code was
 * requested for.
 */
package com.valnotro.mobile.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valnotro.mobile.R;
import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.ui.RegistActivity;

public class RegistFrag extends BasicFrag {
	@InjectView(R.id.regist_username)
	EditText registUsername;

	@InjectView(R.id.regist_code)
	EditText registCode;

	@InjectView(R.id.regist_sms_code)
	EditText registSmsCode;

	@InjectView(R.id.regist_send_sms_code)
	TextView registSendSmsCode;

	/**
	 * Set only by sendSmsCode: the number a code was requested for, or null after a rejected
	 * number.
	 */
	private String mobile;

	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_regist_step1,container,false);
        ButterKnife.inject(this, view);

        return view;
    }

	@OnClick(R.id.regist_send_sms_code) void sendSmsCode() {
		mobile = registUsername.getText().toString();
		// Only the length is checked, so "1380013800" (10 characters) is rejected and clears
		// mobile, while any 11 characters pass.
		if(StringUtils.isEmpty(mobile) || mobile.length() != 11) {
			mobile = null;
			MainToast.showShortToast("请输入正确的手机号");
			return;
		}
		showLoading();

		UserApi.sendRegistSmsCode(getActivity(), mobile, new RequestCallback() {
			@Override
			public void success(Object object) {
				hideLoading();
				MainToast.showShortToast("发送成功");
				// The request can finish after the view is destroyed, and by then
				// ButterKnife.reset has nulled the fields, so view access stops here.
				if (getView() == null) return;
				registSendSmsCode.setClickable(false);
				// Runs for 60000 ms and ticks every 1000 ms; the label shows whole seconds left,
				// so 45500 ms remaining shows 45.
				new CountDownTimer(60000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						// The timer keeps running after onDestroyView, so each callback checks the
						// field that reset sets to null.
						if (registSendSmsCode != null) {
							registSendSmsCode.setBackgroundResource(R.drawable.circle_box_item_gray);
							registSendSmsCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
						}
					}

					@Override
					public void onFinish() {
						if (registSendSmsCode != null) {
							registSendSmsCode.setClickable(true);
							registSendSmsCode.setBackgroundResource(R.drawable.circle_box_item_yellow);
							registSendSmsCode.setText("再次发送验证码");
						}
					}
				}.start();
			}
		}, new RequestExceptionCallback() {
			@Override
			public void error(Integer errorCode, String msg) {
				hideLoading();
				MainToast.showShortToast(msg);
			}
		});

	}

	/**
	 * Checks run in order and only the first failure shows its toast. Comparing with mobile also
	 * rejects a number edited after the code was sent, and equals(null) is false when no code was
	 * requested. The host must be a RegistActivity, or the cast throws ClassCastException.
	 */
	@OnClick(R.id.regist_reg) void go2RegistStep2() {
		String inviteCode = registCode.getText().toString();
		String smsCode = registSmsCode.getText().toString();

		// mobile stays null until a code has been requested for a well-formed number
		if(!registUsername.getText().toString().equals(mobile))
			MainToast.showShortToast("验证码错误");
		else if(StringUtils.isEmpty(inviteCode))
			MainToast.showShortToast("请正确输入邀请码");
		else if(StringUtils.isEmpty(smsCode) || smsCode.length() != 6)
			MainToast.showShortToast("请正确输入验证码");
		else
			((RegistActivity) getActivity()).showRegistStep2(mobile, inviteCode, smsCode);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected fields so the SMS callback and the countdown can detect the destroyed
		// view.
		ButterKnife.reset(this);
	}
}
