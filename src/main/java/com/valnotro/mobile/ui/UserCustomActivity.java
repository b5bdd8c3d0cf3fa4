/*
 * Runs a two-step custom-setup screen in one frame. Step 1 is shown first, and showSecond switches
 * to step 2 for a given role by hiding and showing the two fragments rather than replacing them.
 * The back view appears only on step 2 and returns to step 1. pass records "pass" in userSp and
 * closes the screen, while step 2 records "finished" through its save listener.
 */
package com.valnotro.mobile.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valnotro.mobile.R;
import com.valnotro.mobile.fragment.CustomFstFrag;
import com.valnotro.mobile.fragment.CustomSecFrag;

public class UserCustomActivity extends BaseActivity {
    @InjectView(R.id.back)
    LinearLayout    back;

    private CustomFstFrag           fstFrag;
    private CustomSecFrag       secFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_custom);
        ButterKnife.inject(this);
        // The restored steps are taken back; a restored step 2 has lost its listener, so the
        // screen starts again at step 1.
        if (savedInstanceState != null) {
            fstFrag = (CustomFstFrag) getSupportFragmentManager().findFragmentByTag("step_1");
            secFrag = (CustomSecFrag) getSupportFragmentManager().findFragmentByTag("step_2");
        }
        showFirst();
    }
    
    public void showFirst(){
        back.setVisibility(View.GONE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Step 1 is added under its tag only when no instance exists, so a restored one is reused
        // instead of stacked.
        if (fstFrag == null) {
            fstFrag = new CustomFstFrag();
            ft.add(R.id.custom_frame, fstFrag, "step_1");
        }
        if (secFrag != null) {
            ft.hide(secFrag);
        }
        ft.show(fstFrag);
        ft.commit();
    }

    public void showSecond(int role){
        back.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Step 2 is likewise added once and then reused, which keeps its state across switches.
        if (secFrag == null) {
            secFrag = new CustomSecFrag();
            ft.add(R.id.custom_frame, secFrag, "step_2");
        }
        // The role and the listener are set on every call, so a reused step 2 gets the role of the
        // latest switch and a fresh listener.
        secFrag.setRole(role);
        secFrag.setSaveListener(new CustomSecFrag.CustomSaveListener() {
            @Override
            public void saveTag() {
               userSp.saveUserCustom("finished");
            }
        });
        if (fstFrag != null) {
            ft.hide(fstFrag);
        }
        ft.show(secFrag);
        ft.commit();
    }

    @OnClick(R.id.back)
    void back(){
       showFirst();
    }

    @OnClick(R.id.pass)
    void pass() {
        // Skipping stores a different marker than finishing step 2, and then closes the screen.
        userSp.saveUserCustom("pass");
        finish();
    }
}
