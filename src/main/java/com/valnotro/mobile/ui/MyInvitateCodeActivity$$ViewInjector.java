/*
 * Binds MyInvitateCodeActivity's code text, list and empty-state layout to its fields. It routes
 * clicks on invitate_code and back to the activity's code() and back() through debouncing
 * listeners. reset clears the three fields; back is bound only to a method, so it has no field to
 * clear.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyInvitateCodeActivity$$ViewInjector<T extends com.valnotro.mobile.ui.MyInvitateCodeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so inject must
    // run after the activity's content view is set.
    view = finder.findRequiredView(source, R.id.invitate_code, "field 'invitateCode' and method 'code'");
    target.invitateCode = finder.castView(view, R.id.invitate_code, "field 'invitateCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.code();
        }
      });
    view = finder.findRequiredView(source, R.id.invitate_listview, "field 'invitateListview'");
    target.invitateListview = finder.castView(view, R.id.invitate_listview, "field 'invitateListview'");
    view = finder.findRequiredView(source, R.id.no_code, "field 'noCode'");
    target.noCode = finder.castView(view, R.id.no_code, "field 'noCode'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.back();
        }
      });
  }

  @Override public void reset(T target) {
    target.invitateCode = null;
    target.invitateListview = null;
    target.noCode = null;
  }
}
