/*
 * Binds RegistPostFrag's password field and wires the confirm button to confirm() with a debounced
 * listener; reset clears only the password field.
 */
package com.valnotro.mobile.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class RegistPostFrag$$ViewInjector<T extends RegistPostFrag>  implements ButterKnife.Injector<T> {
	@Override 
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.regist_password, "field 'registPassword'");
		target.registPassword = (EditText) finder.castView(view, R.id.regist_password, "field 'registPassword'");
		// The confirm button has no field, so it gets only a listener and reset leaves it alone.
		view = (View) finder.findRequiredView(source, R.id.regist_reg_confirm, "method 'confirm'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.confirm(
					);
				}
			}
		);
	}

	@Override public void reset(T target) {
		target.registPassword = null;
	}
}
