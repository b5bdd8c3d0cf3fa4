/*
 * Runs a two-step forgotten-password flow inside forget_pwd_frame. Step 1, ForgetFrag, is added
 * when the activity is first created. showForgetPwdStep2, given a username and an SMS code,
 * replaces it with a new ForgetPostFrag carrying both as arguments and records the change on the
 * back stack. back pops that entry, or finishes the activity when there is none.
 */
package com.valnotro.mobile.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.fragment.ForgetFrag;
import com.valnotro.mobile.fragment.ForgetPostFrag;

public class ForgetPwdActivity extends BaseActivity {

    private ForgetFrag forgetFrag;
    private ForgetPostFrag forgetPostFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pwd);
        ButterKnife.inject(this);
        // After a recreation the manager brings back the steps and the back stack by itself.
        if (savedInstanceState == null) {
            showForgetPwdStep1();
        }
    }

    public void showForgetPwdStep1() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // ForgetFrag is created and added once; later calls only show it and hide step 2 if it
        // exists.
        if (forgetFrag==null) {
            forgetFrag=new ForgetFrag();
            ft.add(R.id.forget_pwd_frame, forgetFrag,"reg_forget_1");
        }

        if(forgetPostFrag!=null){
            ft.hide(forgetPostFrag);
        }
        ft.show(forgetFrag);
        // commitAllowingStateLoss lets the change go through even after state was saved, but such
        // a change may be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }

    public void showForgetPwdStep2(String username, String smsCode) {

        DebugLog.i("username"+username);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Each call builds a new step-2 fragment, so the latest username and code are always its
        // arguments.
        forgetPostFrag = new ForgetPostFrag();
        Bundle args=new Bundle();
        args.putString("username", username);
        args.putString("smsCode", smsCode);
        forgetPostFrag.setArguments(args);

        ft.replace(R.id.forget_pwd_frame, forgetPostFrag,"reg_forget_2");
        // This back stack entry is what lets back() and the system back key undo the replace and
        // bring step 1 back.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }


    @OnClick(R.id.back)
    void back() {
        // An empty back stack means step 1 is showing, so back leaves the screen. Otherwise
        // popping returns to step 1.
        if(getSupportFragmentManager().getBackStackEntryCount()==0){
            finish();
        }else{
            getSupportFragmentManager().popBackStack();
        }
    }

}
