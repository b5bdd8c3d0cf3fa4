/*
 * Binds RegistFrag's three input fields and its send-code button, and hooks the send-code and
 * next-step buttons to sendSmsCode and go2RegistStep2 through debounced listeners. reset, called
 * from the fragment's onDestroyView, nulls the four fields, so callbacks that outlive the view
 * find null.
 */
package com.valnotro.mobile.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class RegistFrag$$ViewInjector<T extends RegistFrag>  implements ButterKnife.Injector<T> {
	@Override 
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.regist_username, "field 'registUsername'");
		target.registUsername = (EditText) finder.castView(view, R.id.regist_username, "field 'registUsername'");
		view = (View) finder.findRequiredView(source, R.id.regist_code, "field 'registCode'");
		target.registCode = (EditText) finder.castView(view, R.id.regist_code, "field 'registCode'");
		view = (View) finder.findRequiredView(source, R.id.regist_sms_code, "field 'registSmsCode'");
		target.registSmsCode = (EditText) finder.castView(view, R.id.regist_sms_code, "field 'registSmsCode'");
		// This is the only view that is both stored and clickable; the fragment disables and
		// re-enables it through this field during the countdown.
		view = (View) finder.findRequiredView(source, R.id.regist_send_sms_code, "field 'registSendSmsCode' and method 'sendSmsCode'");
		target.registSendSmsCode = (TextView) finder.castView(view, R.id.regist_send_sms_code, "field 'registSendSmsCode'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.sendSmsCode(
					);
				}
			}
		);
		// The next-step button needs no field, so only its listener is installed.
		view = (View) finder.findRequiredView(source, R.id.regist_reg, "method 'go2RegistStep2'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.go2RegistStep2(
					);
				}
			}
		);
	}

	/**
	 * Clearing registSendSmsCode here is what the fragment's countdown and request callbacks check
	 * against after the view is gone.
	 */
	@Override public void reset(T target) {
		target.registUsername = null;
		target.registCode = null;
		target.registSmsCode = null;
		target.registSendSmsCode = null;
	}
}
