/*
 * Binds ShowInputDialog's views from its content. It looks up the required text field and stores
 * it on the dialog, and it wires the submit button to the dialog's submit method through a click
 * listener that debounces repeated taps. reset clears the stored field.
 */
package com.valnotro.mobile.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class ShowInputDialog$$ViewInjector<T extends ShowInputDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_input_text, "field 'showInputText'");
    target.showInputText = finder.castView(view, R.id.show_input_text, "field 'showInputText'");
    view = finder.findRequiredView(source, R.id.show_input_submit, "method 'submit'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(android.view.View p0) {
            target.submit();
          }
        });
  }

  @Override public void reset(T target) {
    target.showInputText = null;
  }
}
