/*
 * Binds the username and password fields of the login screen to the activity. The login, register
 * and forgot-password views only get debouncing click listeners, which call login, go2Regist and
 * go2ForgetPassword. reset therefore clears just the two fields, since the three buttons are never
 * stored on the activity.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewInjector<T extends com.valnotro.mobile.ui.LoginActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_username, "field 'loginUsername'");
    target.loginUsername = finder.castView(view, R.id.login_username, "field 'loginUsername'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    // These are method-only bindings: the view is looked up just to attach its click, yet
    // ButterKnife still requires it to exist in the layout.
    view = finder.findRequiredView(source, R.id.login, "method 'login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.login_regist, "method 'go2Regist'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.go2Regist();
        }
      });
    view = finder.findRequiredView(source, R.id.login_forget_password, "method 'go2ForgetPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.go2ForgetPassword();
        }
      });
  }

  @Override public void reset(T target) {
    target.loginUsername = null;
    target.loginPassword = null;
  }
}
