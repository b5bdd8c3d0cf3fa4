/*
 * Lists the user's invitation codes fetched from the server and lets each code that is not enabled
 * be shared. onCreate attaches an adapter over inviteCodeList, then loadData requests the list.
 * The success callback fills that list and refreshes the adapter, or reveals the noCode layout
 * when nothing came back. Each row shows a code with an icon chosen by its enabled flag, and
 * tapping the invitation-code text opens an input dialog.
 */
package com.valnotro.mobile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.result.MapiUserInviteCodeResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.view.InviteCodeDialog;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 邀请码
 */
public class MyInvitateCodeActivity extends BaseActivity {


    @InjectView(R.id.invitate_code)
    TextView invitateCode;
    @InjectView(R.id.invitate_listview)
    ListView invitateListview;
    @InjectView(R.id.no_code)
    LinearLayout noCode;

    /**
     * Backing data for InviteCodeAdapter; only loadData adds to it.
     */
    private List<MapiUserInviteCodeResult> inviteCodeList = new ArrayList<>();
    private InviteCodeAdapter inviteCodeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_invitate_code);
        ButterKnife.inject(this);
        // initView must run first so the adapter exists before the request's success callback
        // notifies it.
        initView();
        loadData();
    }

    private void initView() {
        inviteCodeAdapter = new InviteCodeAdapter();
        invitateListview.setAdapter(inviteCodeAdapter);
    }

    private void loadData() {
        // The loading indicator is hidden in both the success and error callbacks, so each
        // finished request removes it.
        showLoading();
        UserApi.getInviteCodeList(this, new RequestCallback<List<MapiUserInviteCodeResult>>() {
            @Override
            public void success(List<MapiUserInviteCodeResult> mapiUserInviteCodeResults) {
                hideLoading();
                // A null or empty result counts as no codes: noCode is shown and the list is left
                // as it is.
                if (mapiUserInviteCodeResults == null || mapiUserInviteCodeResults.size() == 0) {
                    noCode.setVisibility(View.VISIBLE);
                    return;
                }
                noCode.setVisibility(View.GONE);
                // Results are appended rather than replacing the list; loadData runs once from
                // onCreate, so the list starts empty.
                inviteCodeList.addAll(mapiUserInviteCodeResults);
                inviteCodeAdapter.notifyDataSetChanged();
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String message) {
                hideLoading();
                // On failure the server's message is shown as a toast, and noCode visibility is
                // not changed.
                MainToast.showShortToast(message);
            }
        });
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.invitate_code)
    void code() {
        // 输入邀请码弹框
        codeDialog = new InviteCodeDialog(this, R.style.code_dialog);
        codeDialog.showDialog();
    }

    public InviteCodeDialog codeDialog;

    class InviteCodeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return inviteCodeList.size();
        }

        @Override
        public Object getItem(int i) {
            return inviteCodeList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are simply list positions.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            // View-holder reuse: a new row inflates the layout and caches its two child views in
            // the tag, while a recycled row reads them back.
            if (view == null) {
                vh = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_my_invite_code_item, null);
                vh.code = (TextView) view.findViewById(R.id.code);
                vh.invite = (ImageView) view.findViewById(R.id.invite);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            final MapiUserInviteCodeResult codeResult = inviteCodeList.get(i);
            vh.code.setText(codeResult.getCode());
            // enabled picks the icon, invited when true and my_invotecode when false, and the same
            // flag gates sharing below.
            final boolean enabled = codeResult.isEnabled();
            if (enabled) {
                vh.invite.setImageResource(R.drawable.invited);
            } else {
                vh.invite.setImageResource(R.drawable.my_invotecode);
            }
            // The listener is set again on every bind, so a recycled row's icon acts on the item
            // now at position i, not the one it showed before.
            vh.invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks on an enabled code's icon do nothing; only codes that are not enabled
                    // open the share flow.
                    if (!enabled) {
                        // 邀请 分享
                        String title = String.format("Best邀请码：%s，请妥善保存并在注册时输入", codeResult.getCode());
                        String content = "【Best】全球奢侈品线上直购，极速快递送货上门，从此海淘就是Best";
                        String link = String.format("http://h5.mallsite.example/help/invite?code=%s", codeResult.getCode());
                        String pic = "http://img.mallsite.example/images/slogo.png";
                        ShareUtil.share(MyInvitateCodeActivity.this, title, content, link, pic);
                    }
                }
            });
            return view;
        }
    }

    class ViewHolder {
        TextView code;
        ImageView invite;
    }

}
