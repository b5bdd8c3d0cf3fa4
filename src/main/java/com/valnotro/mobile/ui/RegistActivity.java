/*
 * Hosts a two-step registration flow in one frame. Step 1 is added on first creation, and step 2
 * replaces it, carrying the username, invite code and SMS code gathered earlier. Step 2 goes onto
 * the back stack, so the back button pops to step 1 and only finishes the activity when the stack
 * is empty.
 */
package com.valnotro.mobile.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotro.mobile.R;
import com.valnotro.mobile.fragment.RegistFrag;
import com.valnotro.mobile.fragment.RegistPostFrag;

public class RegistActivity extends BaseActivity {

    private RegistFrag              registFrag;
    private RegistPostFrag          registStep2Frag;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_regist);
        ButterKnife.inject(this);

        // After a recreation the manager brings back the steps and the back stack by itself.
        if (savedInstanceState == null) {
            showRegistStep1();
        }
    }

    public void showRegistStep1()
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Step 1 is created and tagged only once per instance; later calls just show it, and hide
        // step 2 if one exists.
        if (registFrag == null) {
            registFrag = new RegistFrag();
            ft.add(R.id.regist_frame, registFrag, "reg_step_1");
        }
        if (registStep2Frag != null) {
            ft.hide(registStep2Frag);
        }
        ft.show(registFrag);
        ft.commit();
    }

    public void showRegistStep2(String username, String inviteCode, String smsCode)
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        registStep2Frag = new RegistPostFrag();
        registStep2Frag.setInfo(username, inviteCode, smsCode);
        // replace removes step 1 from the frame; recording the transaction on the back stack lets
        // popBackStack put step 1 back.
        ft.replace(R.id.regist_frame, registStep2Frag, "reg_step_2");
        ft.addToBackStack(null);
        // commitAllowingStateLoss does not throw when called after the state has been saved, but
        // such a change may not survive a recreation.
        ft.commitAllowingStateLoss();
    }

    @OnClick(R.id.back)
    void back()
    {
        // With an empty back stack the user is on step 1, so back leaves the screen; otherwise
        // popping undoes the step 2 replace.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
