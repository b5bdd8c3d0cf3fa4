/*
 * Base fragment that forwards loading-indicator and cart-count calls to its activity and offers an
 * empty load hook for subclasses.
 */
package com.valnotro.mobile.fragment;

import android.support.v4.app.Fragment;

import com.valnotro.mobile.common.result.MapiCartResult;
import com.valnotro.mobile.ui.BaseActivity;

/**
 * 所有Fragment的基类，加载框和购物车数目交给所在的BaseActivity
 */
public class BasicFrag extends Fragment {

    /**
     * 切换到该tab时调用
     */
    public void load() {

    }

    protected void showLoading() {
        // instanceof is also false when getActivity returns null, so after detach, or under
        // another activity, these calls do nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    protected void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    protected void updateCartCount(MapiCartResult cartResult) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).updateCartCount(cartResult);
        }
    }
}
