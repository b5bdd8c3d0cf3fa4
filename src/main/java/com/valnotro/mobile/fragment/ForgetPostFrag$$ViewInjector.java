/*
 * Connects ForgetPostFrag to its layout. inject binds the password field and the confirm button,
 * and routes the button's debounced clicks to confirm. reset nulls both fields but leaves the
 * listener on the button.
 */
package com.valnotro.mobile.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class ForgetPostFrag$$ViewInjector<T extends ForgetPostFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    // The confirm button is stored in a field and also given the confirm click listener.
    view = finder.findRequiredView(source, R.id.forget_confirm, "field 'forgetConfirm' and method 'confirm'");
    target.forgetConfirm = finder.castView(view, R.id.forget_confirm, "field 'forgetConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.confirm();
      }
    });
  }

  @Override public void reset(T target) {
    target.forgetPassword = null;
    target.forgetConfirm = null;
  }
}
