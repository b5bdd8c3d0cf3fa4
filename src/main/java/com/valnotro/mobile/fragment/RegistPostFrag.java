/*
 * Second registration step: setInfo stores the mobile number, invite code and SMS code from step
 * one, and confirm sends them with the entered password to UserApi.registMobilePost. On success
 * the returned user is saved to BestUserSP and the host activity finishes; on error the server
 * message is shown.
 */
package com.valnotro.mobile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valnotro.mobile.R;
import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.application.AppContext;
import com.valnotro.mobile.common.result.MapiUserResult;
import com.valnotro.mobile.common.storage.BestUserSP;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.common.view.MainToast;

public class RegistPostFrag extends BasicFrag {

	@InjectView(R.id.regist_password)
	EditText registPassword;

	/**
	 * These stay null until setInfo runs, and confirm sends whatever they hold, so setInfo has to
	 * be called before the user can confirm.
	 */
	private String mobile, inviteCode, smsCode;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_regist_step2, container, false);
		ButterKnife.inject(this, view);

		return view;
	}

	public void setInfo(String mobile, String inviteCode, String smsCode) {
		this.mobile = mobile;
		this.inviteCode = inviteCode;
		this.smsCode = smsCode;
	}

	@OnClick(R.id.regist_reg_confirm) void confirm() {
		String registPassStr = registPassword.getText().toString();
		// Only emptiness is checked; no length or strength rule applies here.
		if(StringUtils.isEmpty(registPassStr)) {
			MainToast.showShortToast("请输入密码");
			return;
		}

		showLoading();

		UserApi.registMobilePost(getActivity(), mobile, registPassStr, smsCode, inviteCode, new RequestCallback<MapiUserResult>() {
			@Override
			public void success(MapiUserResult user) {
				// The user is saved through the application context before the activity check, so
				// it is stored even if the fragment was detached while the request ran.
				BestUserSP sp = new BestUserSP(AppContext.getInstance());
				sp.saveUserBean(user);
				// The request may complete after the fragment is detached, and without an activity
				// there is nothing to toast or finish.
				if (getActivity() == null) return;
				Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
				hideLoading();
				getActivity().finish();
			}
		}, new RequestExceptionCallback() {
			@Override
			public void error(Integer errorCode, String msg) {
				// The loading indicator is hidden first, and the message is shown only while an
				// activity is attached.
				hideLoading();
				if (getActivity() == null) return;
				Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
