/*
 * Shows the user's orders as four tabs, each page a web layout that loads the order-list page with
 * a status filter. The pager adapter builds each page lazily and caches it in views by position,
 * so returning to a page reuses its layout. When a returning activity reports
 * ResultCode.ORDER_DETAIL, the cache is emptied and the pager notified, which rebuilds the pages
 * so they load again.
 */
package com.valnotro.mobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.view.IndexWebLayout;

/**
 * 订单列表
 */
public class MyOrderListActivity extends BaseActivity {

    private final static String ORDER_LIST = "http://h5.mallsite.example/user/orderList";
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.tab)
    PagerSlidingTabStrip tab;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Page cache keyed by tab position; destroyItem detaches pages without evicting them, and only
     * onActivityResult clears the cache.
     */
    private SparseArray<IndexWebLayout> views = new SparseArray<>();

    private OrderListAdapter adapter = new OrderListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_order);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        viewpager.setAdapter(adapter);
        // The tab strip takes its titles from the adapter's getPageTitle, so it is linked after
        // setAdapter.
        tab.setViewPager(viewpager);
        tab.setSelectedTextColorResource(R.color.best_yellow);
        tab.setTextColorResource(android.R.color.white);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    class OrderListAdapter extends PagerAdapter {

        /**
         * title and url are parallel arrays: position 2 gives tab 待收货 with ORDER_LIST +
         * "?status=send", and position 0 uses the unfiltered list.
         */
        String[] title = {"全部", "待支付", "待收货", "待评价"};
        String[] url = {"", "?status=pay", "?status=send", "?status=commend"};

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            DebugLog.i("instantiate" + views.get(position));
            // A page is created only when the cache lacks it; otherwise the cached layout is added
            // back to the container.
            if (views.get(position) == null) {
                IndexWebLayout view = new IndexWebLayout(MyOrderListActivity.this, ORDER_LIST + url[position]);
                view.setIsShare(false);
                DebugLog.i(ORDER_LIST + url[position]);
                views.put(position, view);
                view.setTag(view);
            }
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only removes the view from the container; the layout stays in views for reuse.
            container.removeViewInLayout((View) object);
        }

        @Override
        public int getItemPosition(Object ob) {
            // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so
            // pages are destroyed and instantiated again.
            return POSITION_NONE;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        DebugLog.i(resultCode + "resultcode");
        if (resultCode == ResultCode.ORDER_DETAIL) {

            // Clearing the cache first means the following notifyDataSetChanged builds fresh
            // layouts instead of reattaching the old ones; other result codes leave the pages as
            // they are.
            views.clear();
            viewpager.getAdapter().notifyDataSetChanged();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
