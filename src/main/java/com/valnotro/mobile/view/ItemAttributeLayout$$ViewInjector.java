/*
 * Binds the key label, value label and extra view of an ItemAttributeLayout to the views found by
 * their resource ids, and clears them again. inject must run before the target uses these fields,
 * and reset nulls all three so the target no longer holds the views.
 */
package com.valnotro.mobile.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;

public class ItemAttributeLayout$$ViewInjector<T extends ItemAttributeLayout> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids fails here instead of leaving
   * a null field. castView narrows each result to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_attribute_key, "field 'itemAttributeKey'");
    target.itemAttributeKey = finder.castView(view, R.id.item_attribute_key, "field 'itemAttributeKey'");
    view = finder.findRequiredView(source, R.id.item_attribute_value, "field 'itemAttributeValue'");
    target.itemAttributeValue = finder.castView(view, R.id.item_attribute_value, "field 'itemAttributeValue'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  @Override public void reset(T target) {
    target.itemAttributeKey = null;
    target.itemAttributeValue = null;
    target.view = null;
  }
}
