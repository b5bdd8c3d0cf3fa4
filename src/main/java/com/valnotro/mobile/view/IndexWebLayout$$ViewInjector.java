/*
 * Binds the WebView and the swipe-refresh container of an IndexWebLayout by resource id, and reset
 * nulls both fields. Each view is fetched with findRequiredView, so both must be present in the
 * source.
 */
package com.valnotro.mobile.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;

/**
 * @see {@link butterknife.ButterKnife}.
 */
public class IndexWebLayout$$ViewInjector<T extends IndexWebLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    }

  @Override public void reset(T target) {
    target.webview = null;
    target.swipeContainer = null;
  }
}
