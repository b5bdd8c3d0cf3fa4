/*
 * Binds the image, the style flow layout, the price text and the colour and size texts of an
 * ItemSelColorPopup. It also attaches a debounced listener that calls cancel() when the cancel
 * button is clicked. The explicit type arguments on castView fix each result to its field's type.
 * reset clears the five view fields. The cancel button is never stored, so it has nothing to
 * reset.
 */
package com.valnotro.mobile.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valnotro.mobile.R;

import org.apmem.tools.layouts.FlowLayout;

public class ItemSelColorPopup$$ViewInjector<T extends ItemSelColorPopup> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids fails at injection instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.item_sel_image, "field 'itemSelImage'");
    target.itemSelImage = finder.<SimpleDraweeView>castView(view, R.id.item_sel_image, "field 'itemSelImage'");
    view = finder.findRequiredView(source, R.id.item_sel_color_layout, "field 'itemSelColorLayout'");
    target.itemSelColorLayout = finder.<FlowLayout>castView(view, R.id.item_sel_color_layout, "field 'itemSelColorLayout'");
    view = finder.findRequiredView(source, R.id.item_sel_price, "field 'itemSelPrice'");
    target.itemSelPrice = finder.<TextView>castView(view, R.id.item_sel_price, "field 'itemSelPrice'");
    view = finder.findRequiredView(source, R.id.item_sel_info_color, "field 'itemSelInfoColor'");
    target.itemSelInfoColor = finder.<TextView>castView(view, R.id.item_sel_info_color, "field 'itemSelInfoColor'");
    view = finder.findRequiredView(source, R.id.item_sel_info_size, "field 'itemSelInfoSize'");
    target.itemSelInfoSize = finder.<TextView>castView(view, R.id.item_sel_info_size, "field 'itemSelInfoSize'");
    // The cancel view is looked up only to receive the listener.
    view = finder.findRequiredView(source, R.id.item_sel_color_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  /**
   * The listener on the cancel button remains attached after reset.
   */
  @Override public void reset(T target) {
    target.itemSelImage = null;
    target.itemSelColorLayout = null;
    target.itemSelPrice = null;
    target.itemSelInfoColor = null;
    target.itemSelInfoSize = null;
  }
}
