/*
 * Binds a WebViewController's title, web view and share views by resource ID, and routes share and
 * back clicks to its share() and back() methods; reset() later drops the field references. Each
 * lookup fails with the quoted field description when the layout lacks that view.
 */
package com.valnotro.mobile.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class WebViewController$$ViewInjector<T extends com.valnotro.mobile.ui.WebViewController> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'webTitle'");
    target.webTitle = finder.castView(view, R.id.title, "field 'webTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    // Reuses the share view found above, so this listener must be set before view is reassigned.
    // Debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.share(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back(
        );
      }
    });
  }

  @Override public void reset(T target) {
    target.webTitle = null;
    target.webview = null;
    target.share = null;
  }
}
