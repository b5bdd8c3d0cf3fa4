/*
 * Binds the address form's views into an AddressUpdateActivity and wires its clicks. inject looks
 * up each id in the source and casts it into the matching field. For the save button, the three
 * region labels and the back control, it also attaches a click listener that calls the activity's
 * handler. reset nulls every field that inject assigned, so the activity no longer holds its
 * views; the back control has no field, so there is nothing of it to clear.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddressUpdateActivity$$ViewInjector<T extends AddressUpdateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the description
    // string names the field and method so that failure says which binding needed the view.
    view = finder.findRequiredView(source, R.id.addr_save, "field 'addrSave' and method 'save'");
    target.addrSave = finder.castView(view, R.id.addr_save, "field 'addrSave'");
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap runs save once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.save();
        }
      });
    // The name, phone, ID card and detail inputs only get fields; they have no click handlers.
    view = finder.findRequiredView(source, R.id.addr_update_name, "field 'addrUpdateName'");
    target.addrUpdateName = finder.castView(view, R.id.addr_update_name, "field 'addrUpdateName'");
    view = finder.findRequiredView(source, R.id.addr_update_phone, "field 'addrUpdatePhone'");
    target.addrUpdatePhone = finder.castView(view, R.id.addr_update_phone, "field 'addrUpdatePhone'");
    view = finder.findRequiredView(source, R.id.addr_update_idcard, "field 'addrUpdateIdCard'");
    target.addrUpdateIdCard = finder.castView(view, R.id.addr_update_idcard, "field 'addrUpdateIdCard'");
    view = finder.findRequiredView(source, R.id.addr_update_detail, "field 'addrUpdateDetail'");
    target.addrUpdateDetail = finder.castView(view, R.id.addr_update_detail, "field 'addrUpdateDetail'");
    // Each region label is both a field, whose tag the activity reads as the chosen region id, and
    // a click target that reopens the picker for that level.
    view = finder.findRequiredView(source, R.id.province, "field 'province' and method 'province'");
    target.province = finder.castView(view, R.id.province, "field 'province'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.province();
        }
      });
    view = finder.findRequiredView(source, R.id.city, "field 'city' and method 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.city();
        }
      });
    view = finder.findRequiredView(source, R.id.district, "field 'district' and method 'district'");
    target.district = finder.castView(view, R.id.district, "field 'district'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.district();
        }
      });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
  }

  @Override public void reset(T target) {
    target.addrSave = null;
    target.addrUpdateName = null;
    target.addrUpdatePhone = null;
    target.addrUpdateIdCard = null;
    target.addrUpdateDetail = null;
    target.province = null;
    target.city = null;
    target.district = null;
  }
}
