/*
 * Lists the user's saved addresses and lets the user pick, edit, add or delete one, returning the
 * pick to the caller when opened from the cart. onCreate injects the views, sets up the list and
 * refresh listeners in initView, then loads through UserApi in loadData, which replaces addrs and
 * hands it to the adapter. The fromCart extra decides the path. From the cart, a tap returns the
 * address as a result and finishes, and an empty list goes straight to adding one. Otherwise a tap
 * opens the editor, and onActivityResult reloads when an add or update comes back.
 */
package com.valnotro.mobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.adapter.AddrListAdapter;
import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.result.MapiUserAddressResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.view.MainAlertDialog;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.util.ControllerUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity {
    @InjectView(R.id.addr_list)
    ListView addrList;
    @InjectView(R.id.addr_add)
    TextView addrAdd;
    @InjectView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @InjectView(R.id.no_addr)
    TextView noAddr;

    /**
     * The most recently tapped address; only item clicks set it.
     */
    private MapiUserAddressResult addr;
    /**
     * Starts as an empty list given to the adapter. loadData clears it and then swaps in the
     * server's list object, so the adapter must be handed the new reference each time.
     */
    private List<MapiUserAddressResult> addrs = new ArrayList<>();

    private AddrListAdapter adapter;

    /**
     * 是否从购物车过来的
     */
    private boolean fromCart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_addr_list);
        ButterKnife.inject(this);

        initView();
        initData();
    }

    private void initView() {
        // Read before the listeners are built, since item taps, addAddr and loadData all branch on
        // it.
        fromCart = getIntent().getBooleanExtra("fromCart", false);
        adapter = new AddrListAdapter(this);
        adapter.setAddrs(addrs);
        addrList.setAdapter(adapter);
        addrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter records the tapped position, and the invalidate below makes the rows
                // redraw against it.
                adapter.setSelectItem(position);
                addr = addrs.get(position);
                adapter.notifyDataSetInvalidated();
                //选择地址
                if (fromCart && addr != null) {
                    Intent it = new Intent();
                    // The address is sent as one string with no separators: province "A", city
                    // "B", district "C" and street "12 Road" give "ABC12 Road".
                    it.putExtra("addr", addr.getProvince() + addr.getCity() + addr.getDistrict() + addr.getAddress());
                    it.putExtra("phone", addr.getPhone());
                    it.putExtra("name", addr.getName());
                    it.putExtra("idcard", addr.getIdcard());
                    it.putExtra("addrId", addr.getId());
                    // The caller receives CART_SELECT_ADDR as the result code, and finishing here
                    // returns it at once.
                    setResult(ResultCode.CART_SELECT_ADDR, it);
                    finish();
                } else {
                    ControllerUtil.go2AddrUpdate(AddressListActivity.this, addr, ResultCode.UPDATE_ADDR);
                }
            }
        });

        addrList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deleteAddr(view, addrs.get(position));
                // Returning true consumes the long press, so no tap is delivered after it.
                return true;
            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void initData() {
        showLoading();
        loadData();
    }

    private void loadData() {
        // Clearing first empties the visible list while the request runs; on success addrs is
        // replaced, not refilled.
        addrs.clear();
        adapter.notifyDataSetChanged();
        UserApi.getAddrs(this, new RequestCallback<List<MapiUserAddressResult>>() {
            @Override
            public void success(List<MapiUserAddressResult> loadedAddrs) {
                hideLoading();
                // A null list and an empty list are handled the same way: the list is hidden and
                // the no-address text is shown.
                if (null == loadedAddrs || 0 == loadedAddrs.size()) {
                    if (fromCart) {
                        // From the cart with no saved addresses, the user goes straight to adding
                        // one, and this screen finishes.
                        addAddr();
                    }
                    swipeLayout.setVisibility(View.GONE);
                    // The refresh spinner is stopped on every outcome: both success branches and
                    // the error callback.
                    swipeLayout.setRefreshing(false);
                    noAddr.setVisibility(View.VISIBLE);
                } else {
                    swipeLayout.setVisibility(View.VISIBLE);
                    noAddr.setVisibility(View.GONE);
                    DebugLog.i("loadedAddrs" + loadedAddrs);
                    addrs = loadedAddrs;
                    adapter.setAddrs(addrs);
                    adapter.notifyDataSetChanged();
                    swipeLayout.setRefreshing(false);
                }
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String msg) {
                hideLoading();
                MainToast.showShortToast(msg);
                swipeLayout.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.addr_add)
    void addAddr() {
        Intent intent = new Intent(AddressListActivity.this, AddressUpdateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressResult", null);
        intent.putExtras(bundle);
        if (fromCart) {
            intent.putExtra("cart", true);
            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the editor, so
            // the editor's result reaches whoever started this list, and this screen finishes at
            // once.
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        } else {
            // Outside the cart flow the editor reports back here, and onActivityResult reloads on
            // ADD_ADDR or UPDATE_ADDR.
            startActivityForResult(intent, ResultCode.ADD_ADDR);
        }
    }

    private void deleteAddr(View v, final MapiUserAddressResult addressResult) {
        final MainAlertDialog alertDialog = new MainAlertDialog(v.getContext());
        alertDialog.setTitle("确认删除？");
        alertDialog.setLeftBtnText("取消");
        alertDialog.setRightBtnText("删除");
        alertDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.i(addressResult.getId().toString() + "ds");
                UserApi.delAddr(AddressListActivity.this, addressResult.getId().toString(), new RequestCallback<MapiUserAddressResult>() {
                    @Override
                    public void success(MapiUserAddressResult addressResult) {
                        MainToast.showShortToast("已删除");
                        // On success the list reloads with the loading indicator and the dialog
                        // closes; on error only a toast shows and the dialog stays open.
                        initData();
                        alertDialog.dismiss();
                    }
                }, new RequestExceptionCallback() {
                    @Override
                    public void error(Integer code, String msg) {
                        MainToast.showShortToast(msg);
                    }
                });
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.i("requestcode" + requestCode + "resultCode" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The reload checks the result code, not the request code, so any child that returns one
        // of these two codes triggers it.
        if (resultCode == ResultCode.ADD_ADDR || resultCode == ResultCode.UPDATE_ADDR) {
            initData();
        }
    }
}
