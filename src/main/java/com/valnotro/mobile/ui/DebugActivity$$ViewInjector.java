/*
 * Binds DebugActivity's views. The username text gets a field, while the login, register, logout,
 * forgot-password and address-list controls each get only a click listener that forwards to the
 * matching method. Because only one field is assigned, reset only nulls myUsername.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DebugActivity$$ViewInjector<T extends DebugActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_username, "field 'myUsername'");
    target.myUsername = finder.castView(view, R.id.my_username, "field 'myUsername'");
    // These ids are required even though no field holds them; a layout missing one fails here, and
    // the message names the method.
    view = finder.findRequiredView(source, R.id.my_login, "method 'login'");
    // Debouncing drops a repeat click that arrives before the first is handled, so a double tap
    // triggers the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.my_regist, "method 'regist'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.regist();
        }
      });
    view = finder.findRequiredView(source, R.id.my_logout, "method 'logout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.logout();
        }
      });
    view = finder.findRequiredView(source, R.id.my_forget, "method 'forget'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.forget();
        }
      });
    view = finder.findRequiredView(source, R.id.my_addr_list, "method 'addrList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addrList();
        }
      });
  }

  @Override public void reset(T target) {
    target.myUsername = null;
  }
}
