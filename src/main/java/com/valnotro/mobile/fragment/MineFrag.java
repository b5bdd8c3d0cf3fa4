/*
 * Shows the account screen. On each resume it resets the name label and avatar to logged-out
 * defaults, then overwrites them from the user stored in BestUserSP, which onCreateView creates
 * and every handler reads. Clicks on the rows open other screens, and logout clears the stored
 * user. Tapping the avatar opens a PhotoDialog whose camera or gallery choice starts an activity
 * through the host activity. updateUserHeadImage and updateUserHeadImageFail are the public entry
 * points for applying the outcome and closing the dialog.
 */
package com.valnotro.mobile.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.result.MapiUserResult;
import com.valnotro.mobile.common.storage.BestUserSP;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.ui.MyFavActivity;
import com.valnotro.mobile.util.ControllerUtil;
import com.valnotro.mobile.widget.PhotoDialog;

import java.io.File;

public class MineFrag extends BasicFrag {
    @InjectView(R.id.my_username)
    TextView username;

    @InjectView(R.id.my_head_image)
    SimpleDraweeView headImage;

    @InjectView(R.id.my_coupon_layout)
    RelativeLayout myCouponLayout;

    @InjectView(R.id.my_addr_list)
    RelativeLayout myAddrList;

    @InjectView(R.id.my_code_layout)
    RelativeLayout myCodeLayout;

    @InjectView(R.id.my_history_layout)
    RelativeLayout myHistoryLayout;

    @InjectView(R.id.my_fav_list)
    LinearLayout myFavList;

    /**
     * Created in onCreateView, so onResume and the click handlers depend on the view having been
     * created first.
     */
    BestUserSP userSp;

    /**
     * Kept in a field so the cancel listener and the update methods can close the same dialog.
     */
    public PhotoDialog photoDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_mine,container,false);
        // Fills the @InjectView fields and wires the @OnClick methods to the inflated views before
        // anything uses them.
        ButterKnife.inject(this, view);
        userSp = new BestUserSP(getActivity().getApplicationContext());
        return view;
    }

    @Override
    public void load() {

    }

    @OnClick(R.id.my_head_image)
    void headImage() {
        // A new dialog is built on every tap, and the previous instance is simply replaced in the
        // field.
        photoDialog = new PhotoDialog(getActivity(), R.style.code_dialog);

        photoDialog.onCamera(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera app writes the full picture to user_temp.jpg at the
                // root of external storage instead of returning only a thumbnail, so the
                // ResultCode.CAMERA handler must read it from there.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), "user_temp.jpg")));
                // Started on the activity, not the fragment, so the host activity's
                // onActivityResult receives ResultCode.CAMERA.
                getActivity().startActivityForResult(intent,
                        ResultCode.CAMERA);
            }
        });
        photoDialog.onPicture(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent picture = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The chosen image's URI comes back to the host activity with ResultCode.PICTURE.
                getActivity().startActivityForResult(picture, ResultCode.PICTURE);
            }
        });

        photoDialog.onCancel(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog.dismiss();
            }
        });

        photoDialog.showDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults are applied first so that after a logout the previous user's name and avatar do
        // not linger; a stored user, if there is one, then overrides them.
        headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.my_user));
        username.setText("登录/注册");
        username.setBackgroundResource(R.drawable.my_login_attr);
        if (userSp.getUserBean() != null) {
            username.setText(userSp.getUserBean().getUsername());
            String headImageUrl = userSp.getUserBean().getHeadImage();
            // An empty URL keeps the placeholder drawable set above.
            if (!StringUtils.isEmpty(headImageUrl)) {
                DebugLog.i("url" + headImageUrl);
                headImage.setImageURI(Uri.parse(headImageUrl));
            }
            // A transparent colour removes the login-button background shown to logged-out users.
            username.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    /**
     * Bound to both the name label and the avatar. With a stored user it does nothing, so a
     * logged-in tap on the avatar only opens the photo dialog through headImage().
     */
    @OnClick({R.id.my_head_image, R.id.my_username}) void login() {
        MapiUserResult userBean = userSp.getUserBean();
        if(userBean == null)
            ControllerUtil.go2Login();
    }

    @OnClick(R.id.my_order_list) void myOrder() {
        ControllerUtil.go2OrderList();
    }

    /**
     * Started on the activity, so the result with ResultCode.MY_FAV goes there and not to this
     * fragment.
     */
    @OnClick(R.id.my_fav_list) void myFav() {
        Intent intent = new Intent(getActivity(), MyFavActivity.class);
        DebugLog.d("getActivity" + getActivity());
        getActivity().startActivityForResult(intent, ResultCode.MY_FAV);
    }

    @OnClick(R.id.my_code_layout) void myCode() {
        ControllerUtil.go2InviteCode();
    }

    @OnClick(R.id.my_coupon_layout) void myCoupon() {
        ControllerUtil.go2Coupon();
    }

    @OnClick(R.id.my_history_layout) void myHistory() {
        ControllerUtil.go2History();
    }

    @OnClick(R.id.my_addr_list) void myAddr() {
        ControllerUtil.go2AddrList();
    }

    @OnClick(R.id.my_feedback) void myFeedback() {
        ControllerUtil.go2Feedback();
    }

    @OnClick(R.id.my_logout) void logout() {
        // The stored user is cleared before leaving, so any later read of BestUserSP finds no
        // user.
        userSp.clear();
        ControllerUtil.go2WelcomeLogin(getActivity());
    }

    /**
     * Called after a new avatar is saved. The dialog created in headImage() is missing if the
     * screen was recreated meanwhile.
     */
    public void updateUserHeadImage(String uri) {
        // Shows the new image at once, closes the picker dialog, then persists the URI so the next
        // onResume shows the same avatar.
        headImage.setImageURI(Uri.parse(uri));
        if (photoDialog != null) photoDialog.cancel();
        userSp.updateUserHeadImage(uri);
    }

    public void updateUserHeadImageFail() {
        // Only closes the dialog; the avatar and the stored user stay unchanged.
        if (photoDialog != null) photoDialog.cancel();
    }
}
