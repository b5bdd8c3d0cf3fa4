/*
 * Shows the user's coupons in a list filtered by three labels: in use, used and expired. Each
 * filter tap recolours the labels and calls loadData with a status string, null for in use.
 * loadData clears the list, requests page 1 of size 10, fills the shared couponList on success and
 * toggles the empty view. When the screen is opened with fromCart, tapping a coupon returns its
 * cart number to the caller with CART_SELECT_COUPON and closes the screen.
 */
package com.valnotro.mobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.result.MapiCouponResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.view.CouponItemLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity {
    /*查询正在使用的，包括未使用的
     */
    @InjectView(R.id.using)
    TextView using;
    /*
    查询已使用的
     */
    @InjectView(R.id.used)
    TextView used;
    /*
    查询已过期的
     */
    @InjectView(R.id.overdue)
    TextView overdue;
    /*
    显示优惠券列表
     */
    @InjectView(R.id.coupon_list)
    ListView couponListView;
    private CouponListAdapter couponAdapter;
    private CouponItemLayout couponItemLayout;
    private static final String TAG = "MyCouponActivity";
    /**
     * Set from the fromCart intent extra; when false, item taps do nothing.
     */
    private boolean fromCart = false;
    private List<MapiCouponResult> couponList = new ArrayList<MapiCouponResult>();

    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.no_coupon)
     LinearLayout noCoupon;
    /**
     * pageIndex is not changed anywhere here, so each load asks only for the first page of 10
     * coupons.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * These are the status values sent to getCouponList. The in-use filter sends null instead of a
     * constant.
     */
    private static final String USED ="USED";
    private static final  String TIMEOUT = "TIMEOUT";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_coupon);
        ButterKnife.inject(this);
        initView();
    }
    private void initView(){
        couponAdapter = new CouponListAdapter();
        couponListView.setAdapter(couponAdapter);
        fromCart = getIntent().getBooleanExtra("fromCart",false);

        couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               // i indexes couponList directly, which matches the rows because getItem and getView
               // read the same list.
               if(fromCart){
                   MapiCouponResult coupon = couponList.get(i);
                   Intent it = new Intent();
                   it.putExtra("coupon",coupon.getCartNumber());
                   MyCouponActivity.this.setResult(ResultCode.CART_SELECT_COUPON, it);
                   finish();
               }
            }
        });
        // The first load uses the in-use filter without recolouring the labels.
        loadData(null);
    }

    @OnClick({R.id.back, R.id.using, R.id.used, R.id.overdue})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.using:
                // Each filter resets all three labels to white and then marks the tapped one
                // yellow, so exactly one stays highlighted after a tap.
                setTextColor2White();
                setTextColor2Yellow(using);
                loadData(null);
                break;
            case R.id.used:
                setTextColor2White();
                setTextColor2Yellow(used);
                loadData(USED);

                break;
            case R.id.overdue:
                setTextColor2White();
                setTextColor2Yellow(overdue);
                loadData(TIMEOUT);
                break;
        }
    }
    public void setTextColor2White(){
        using.setTextColor(getResources().getColor(R.color.white));
        used.setTextColor(getResources().getColor(R.color.white));
        overdue.setTextColor(getResources().getColor(R.color.white));
    }
    public void setTextColor2Yellow(TextView textView){
         textView.setTextColor(getResources().getColor(R.color.best_yellow));
    }


    /**
     * status is passed through unchanged: null, USED or TIMEOUT.
     */
    private void loadData(String status){

        // The list is cleared before each request, and again as each reply lands, so results from
        // different filters never mix.
        couponList.clear();
        // Notifying straight after the clear empties the on-screen list while the loading
        // indicator shows.
        couponAdapter.notifyDataSetChanged();
        showLoading();
        UserApi.getCouponList(this, pageIndex, pageSize, status, new RequestCallback<List<MapiCouponResult>>() {
            @Override
            public void success(List<MapiCouponResult> list) {
                hideLoading();
                couponList.clear();
                // A null or empty reply shows the no-coupon view, and a non-empty one hides it, so
                // the view follows the latest filter.
                if(list != null && list.size()> 0){
                    noCoupon.setVisibility(View.GONE);

                    couponList.addAll(list);
                }else{
                    noCoupon.setVisibility(View.VISIBLE);
                }
                couponAdapter.notifyDataSetChanged();
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String message) {
                // On error only the loader is hidden and the message toasted. The list stays empty
                // from the clear before the request, and the no-coupon view keeps its previous
                // state.
                hideLoading();
                DebugLog.e(message);
                MainToast.showShortToast(message);
            }
        });

    }
    class CouponListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return couponList == null?0:couponList.size();
        }

        @Override
        public Object getItem(int i) {
            return couponList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is built on each call and filled from the coupon at position i.
            couponItemLayout = new CouponItemLayout(viewGroup.getContext());
            couponItemLayout.update(couponList.get(i)) ;
            return couponItemLayout;
        }
    }
}
