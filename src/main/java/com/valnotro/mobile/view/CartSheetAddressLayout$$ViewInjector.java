/*
 * Binds the four address TextViews of a CartSheetAddressLayout through ButterKnife. inject looks
 * each one up by its resource id in source and casts it into the matching field, and reset nulls
 * the same four fields so the target drops its view references.
 */
package com.valnotro.mobile.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;

/**
 * @see {@link butterknife.ButterKnife}.
 */
public class CartSheetAddressLayout$$ViewInjector<T extends CartSheetAddressLayout> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted text names the field
   * in that failure; castView then assigns the view to the TextView field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addr_list_name, "field 'addrListName'");
    target.addrListName = finder.castView(view, R.id.addr_list_name, "field 'addrListName'");
    view = finder.findRequiredView(source, R.id.addr_list_phone, "field 'addrListPhone'");
    target.addrListPhone = finder.castView(view, R.id.addr_list_phone, "field 'addrListPhone'");
    view = finder.findRequiredView(source, R.id.addr_list_address, "field 'addrListAddress'");
    target.addrListAddress = finder.castView(view, R.id.addr_list_address, "field 'addrListAddress'");
    view = finder.findRequiredView(source, R.id.addr_list_idcard, "field 'addrListIdcard'");
    target.addrListIdcard = finder.castView(view, R.id.addr_list_idcard, "field 'addrListIdcard'");
    }

  @Override public void reset(T target) {
    target.addrListName = null;
    target.addrListPhone = null;
    target.addrListAddress = null;
    target.addrListIdcard = null;
  }
}
