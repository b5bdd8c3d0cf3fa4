/*
 * Wires an ItemCommentLayout to its layout. It binds the favourites and comments tab containers,
 * their label and count texts, and the content frame. It also attaches debounced click listeners,
 * so tapping a tab container calls fav() or comment() on the target. reset clears every bound
 * field but leaves the listeners on the views.
 */
package com.valnotro.mobile.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;

public class ItemCommentLayout$$ViewInjector<T extends ItemCommentLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // fav_layout is both a field and a click target, so this one lookup feeds both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.fav_layout, "field 'favLayout' and method 'fav'");
    target.favLayout = finder.castView(view, R.id.fav_layout, "field 'favLayout'");
    // DebouncingOnClickListener ignores a further click until the current one has been handled, so
    // rapid taps do not switch the tab twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fav();
      }
    });
    view = finder.findRequiredView(source, R.id.fav, "field 'fav'");
    target.fav = finder.castView(view, R.id.fav, "field 'fav'");
    view = finder.findRequiredView(source, R.id.fav_count, "field 'favCount'");
    target.favCount = finder.castView(view, R.id.fav_count, "field 'favCount'");
    // Same pattern as fav_layout: one lookup both fills commentLayout and receives the listener
    // that calls comment().
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'comment'");
    target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.comment();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.comment_count, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Only the fields are nulled. The click listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.favLayout = null;
    target.fav = null;
    target.favCount = null;
    target.commentLayout = null;
    target.commentCount = null;
    target.comment = null;
    target.content = null;
  }
}
