/*
 * Shows the shopping cart by placing a single ShopCartFrag into the frame_main container when the
 * activity is first created.
 */
package com.valnotro.mobile.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.valnotro.mobile.R;
import com.valnotro.mobile.fragment.ShopCartFrag;

public class ShopCartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shopcart);
        ButterKnife.inject(this);
        // After a recreation the fragment manager restores the cart fragment itself, so adding it
        // again here would put a second copy in the frame.
        if (savedInstanceState == null) {
            initView();
        }
    }

    private void initView()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ShopCartFrag frag = new ShopCartFrag();
        // The fragment is added without a tag, so nothing here can look it up later;
        // commitAllowingStateLoss does not throw if state has been saved.
        transaction.add(R.id.frame_main, frag);
        transaction.show(frag);
        transaction.commitAllowingStateLoss();
    }
}
