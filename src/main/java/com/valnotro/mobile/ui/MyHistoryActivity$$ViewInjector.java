/*
 * Binds MyHistoryActivity's views and click handlers to the activity by resource id. inject looks
 * up each required view in source and casts it into the matching field. For edit, all_sel_layout,
 * delete and back, it also attaches a DebouncingOnClickListener that forwards the click to the
 * activity method named in the description. reset nulls every field that inject assigned, so the
 * activity stops holding those views.
 */
package com.valnotro.mobile.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyHistoryActivity$$ViewInjector<T extends com.valnotro.mobile.ui.MyHistoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so every id here must exist in the content view before inject runs.
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    // The debouncing listener filters rapid repeat clicks before calling the activity method, and
    // the same view object is both stored in the field and given the listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.edit();
        }
      });
    view = finder.findRequiredView(source, R.id.all_icon, "field 'allIcon'");
    target.allIcon = finder.castView(view, R.id.all_icon, "field 'allIcon'");
    view = finder.findRequiredView(source, R.id.sel_or_cancel, "field 'selOrCancel'");
    target.selOrCancel = finder.castView(view, R.id.sel_or_cancel, "field 'selOrCancel'");
    view = finder.findRequiredView(source, R.id.all_sel_layout, "field 'allSelLayout' and method 'allSelect'");
    target.allSelLayout = finder.castView(view, R.id.all_sel_layout, "field 'allSelLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.allSelect();
        }
      });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.delete();
        }
      });
    view = finder.findRequiredView(source, R.id.list_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.list_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.no_history, "field 'noHistory'");
    target.noHistory = finder.castView(view, R.id.no_history, "field 'noHistory'");
    // Only a click handler is bound here, because back has no field in the activity, which is also
    // why reset leaves it out.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.back();
        }
      });
  }

  @Override public void reset(T target) {
    target.edit = null;
    target.allIcon = null;
    target.selOrCancel = null;
    target.allSelLayout = null;
    target.delete = null;
    target.gridView = null;
    target.bottomLayout = null;
    target.noHistory = null;
  }
}
