/*
 * Binds ItemCommentFrag's five views to its fields. It wires clicks on the "more" text to
 * moreComment() and clicks on the send button to send(). Each lookup uses findRequiredView, so a
 * layout missing any of these ids fails during inject. reset sets the field references back to
 * null.
 */
package com.valnotro.mobile.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnotro.mobile.R;
import com.valnotro.mobile.widget.BestListView;

public class ItemCommentFrag$$ViewInjector<T extends ItemCommentFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_content_listView, "field 'commentContentListView'");
    target.commentContentListView = finder.castView(view, R.id.comment_content_listView, "field 'commentContentListView'");
    view = finder.findRequiredView(source, R.id.more_comment, "field 'moreComment' and method 'moreComment'");
    target.moreComment = finder.castView(view, R.id.more_comment, "field 'moreComment'");
    // DebouncingOnClickListener ignores further clicks until the reset it posts to the main thread
    // after a click has run. A fast double tap on "more" therefore calls moreComment once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.moreComment();
        }
      });
    // No listener is attached here. The fragment adds its own text watcher to this field.
    view = finder.findRequiredView(source, R.id.add_comment, "field 'addComment'");
    target.addComment = finder.castView(view, R.id.add_comment, "field 'addComment'");
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'send'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // The same debouncing keeps a double tap from calling send twice in one burst, which would
    // post the comment twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.send();
        }
      });
    view = finder.findRequiredView(source, R.id.no_comment, "field 'noComment'");
    target.noComment = finder.castView(view, R.id.no_comment, "field 'noComment'");
  }

  /**
   * Only the fields are cleared. The click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.commentContentListView = null;
    target.moreComment = null;
    target.addComment = null;
    target.send = null;
    target.noComment = null;
  }
}
