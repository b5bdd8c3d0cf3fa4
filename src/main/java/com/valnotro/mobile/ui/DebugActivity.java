/*
 * A test screen that shows the stored username and offers buttons to log in, register, log out,
 * recover a password or open the address list. Navigation goes through ControllerUtil, and the
 * user state comes from BestUserSP.
 */
package com.valnotro.mobile.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valnotro.mobile.common.storage.BestUserSP;
import com.valnotro.mobile.util.ControllerUtil;

public class DebugActivity extends Activity {

    @InjectView(R.id.my_username)
    TextView myUsername;
    BestUserSP userSp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_debug);
        ButterKnife.inject(this);
        userSp = new BestUserSP(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed in onResume rather than onCreate so the name updates on returning from the
        // login or register screen; with no saved user it shows a not-registered message.
        if (userSp.getUserBean() != null) {
            myUsername.setText(userSp.getUserBean().getUsername());
        } else {
            myUsername.setText("没有注册");
        }
    }

    @OnClick(R.id.my_login)
    void login() {
        ControllerUtil.go2Login();
    }

    @OnClick(R.id.my_regist)
    void regist() {
        ControllerUtil.go2Regist();
    }

    @OnClick(R.id.my_logout)
    void logout() {
        // Clearing the store does not change the displayed name until the next onResume.
        userSp.clear();
        Toast.makeText(DebugActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.my_forget)
    void forget() {
        ControllerUtil.go2Forget();
    }

    @OnClick(R.id.my_addr_list)
    void addrList() {
        ControllerUtil.go2AddrList();
    }

}
