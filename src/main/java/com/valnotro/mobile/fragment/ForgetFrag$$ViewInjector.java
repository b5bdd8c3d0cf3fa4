/*
 * Connects ForgetFrag to its layout. inject binds the username field, the SMS code field and the
 * send button to the target. The send button's clicks go to sendSmsCode, and the clicks of the
 * forget_confirm view go to goForgetPost. Both click listeners are debouncing, so a rapid repeat
 * click does not fire the method twice. reset nulls only the three fields; it leaves the listeners
 * on their views.
 */
package com.valnotro.mobile.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class ForgetFrag$$ViewInjector<T extends ForgetFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_username, "field 'forgetUsername'");
    target.forgetUsername = finder.castView(view, R.id.forget_username, "field 'forgetUsername'");
    view = finder.findRequiredView(source, R.id.forget_sms_code, "field 'forgetSmsCode'");
    target.forgetSmsCode = finder.castView(view, R.id.forget_sms_code, "field 'forgetSmsCode'");
    // The same view is both stored in a field and given the sendSmsCode listener.
    view = finder.findRequiredView(source, R.id.forget_send_sms_code, "field 'forgetSendSmsCode' and method 'sendSmsCode'");
    target.forgetSendSmsCode = finder.castView(view, R.id.forget_send_sms_code, "field 'forgetSendSmsCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.sendSmsCode();
      }
    });
    // This view is never stored in a field; it is used only to attach the goForgetPost listener.
    view = finder.findRequiredView(source, R.id.forget_confirm, "method 'goForgetPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goForgetPost();
      }
    });
  }

  /**
   * Clears only the three fields, so code that outlives the view must null-check them.
   */
  @Override public void reset(T target) {
    target.forgetUsername = null;
    target.forgetSmsCode = null;
    target.forgetSendSmsCode = null;
  }
}
