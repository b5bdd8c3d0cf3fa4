/*
 * Binds MineFrag's views and click handlers from a view hierarchy. inject looks up each id in
 * turn, stores the view in the matching field where there is one, and puts one debounced click
 * listener on each view that calls the fragment's handler methods. reset undoes only the field
 * assignments, setting every bound field back to null. inject needs a layout that contains all ten
 * ids, because each lookup is required.
 */
package com.valnotro.mobile.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valnotro.mobile.R;

/**
 * T is bounded by MineFrag so the listeners can call its package-level handler methods and write
 * its fields directly.
 */
public class MineFrag$$ViewInjector<T extends MineFrag>  implements ButterKnife.Injector<T> {
	@Override 
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent, and its message names the description
		// string, so a layout missing any of these ids stops binding at that point.
		view = (View) finder.findRequiredView(source, R.id.my_username, "field 'username' and method 'login'");
		target.username = (TextView) finder.castView(view, R.id.my_username, "field 'username'");
		// DebouncingOnClickListener ignores a further click that arrives before its posted
		// re-enable runs, so a quick double tap calls login() once.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.login(
					);
				}
			}
		);
		// Two handlers share this view, so one listener calls both in a fixed order: headImage()
		// opens the photo dialog first, then login() runs its own stored-user check.
		view = (View) finder.findRequiredView(source, R.id.my_head_image, "field 'headImage', method 'headImage', and method 'login'");
		target.headImage = (SimpleDraweeView) finder.castView(view, R.id.my_head_image, "field 'headImage'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.headImage(
					);
					target.login(
					);
				}
			}
		);
		view = (View) finder.findRequiredView(source, R.id.my_coupon_layout, "field 'myCouponLayout' and method 'myCoupon'");
		target.myCouponLayout = (RelativeLayout) finder.castView(view, R.id.my_coupon_layout, "field 'myCouponLayout'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.myCoupon(
					);
				}
			}
		);
		view = (View) finder.findRequiredView(source, R.id.my_addr_list, "field 'myAddrList' and method 'myAddr'");
		target.myAddrList = (RelativeLayout) finder.castView(view, R.id.my_addr_list, "field 'myAddrList'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.myAddr(
					);
				}
			}
		);
		view = (View) finder.findRequiredView(source, R.id.my_code_layout, "field 'myCodeLayout' and method 'myCode'");
		target.myCodeLayout = (RelativeLayout) finder.castView(view, R.id.my_code_layout, "field 'myCodeLayout'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.myCode(
					);
				}
			}
		);
		view = (View) finder.findRequiredView(source, R.id.my_history_layout, "field 'myHistoryLayout' and method 'myHistory'");
		target.myHistoryLayout = (RelativeLayout) finder.castView(view, R.id.my_history_layout, "field 'myHistoryLayout'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.myHistory(
					);
				}
			}
		);
		view = (View) finder.findRequiredView(source, R.id.my_fav_list, "field 'myFavList' and method 'myFav'");
		target.myFavList = (LinearLayout) finder.castView(view, R.id.my_fav_list, "field 'myFavList'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.myFav(
					);
				}
			}
		);
		// The order, feedback and logout views have handlers but no field, so only a listener is
		// attached and reset has nothing to clear for them.
		view = (View) finder.findRequiredView(source, R.id.my_order_list, "method 'myOrder'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.myOrder(
					);
				}
			}
		);
		view = (View) finder.findRequiredView(source, R.id.my_feedback, "method 'myFeedback'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.myFeedback(
					);
				}
			}
		);
		view = (View) finder.findRequiredView(source, R.id.my_logout, "method 'logout'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.logout(
					);
				}
			}
		);
	}

	/**
	 * Only the seven fields set in inject are cleared; the listeners created in inject stay on
	 * their views and keep referencing target.
	 */
	@Override public void reset(T target) {
		target.username = null;
		target.headImage = null;
		target.myCouponLayout = null;
		target.myAddrList = null;
		target.myCodeLayout = null;
		target.myHistoryLayout = null;
		target.myFavList = null;
	}
}
