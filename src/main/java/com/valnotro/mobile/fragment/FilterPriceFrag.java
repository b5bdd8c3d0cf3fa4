/*
 * Shows the price ranges loaded from the server as a grid and lets the user pick at most one,
 * sending the range's code to the host activity. onCreateView binds the views, then builds the
 * adapter and inflater, then sets the click listener, then starts the load. priceList is shared by
 * the click handler, the adapter and restorePosition, and each item's isSel flag follows the
 * grid's checked state. A successful load replaces the list, restores the index from the "data"
 * argument, and redraws the grid.
 */
package com.valnotro.mobile.fragment;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.api.ItemApi;
import com.valnotro.mobile.common.result.MapiItemPriceFilterResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.view.MainToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤：根据内衣价格过滤的Fragment
 */
public class FilterPriceFrag extends BasicFrag {
    @InjectView(R.id.gridview)
    GridView gridview;

    /**
     * Created in initView from the activity and used by the adapter to inflate rows, so initView
     * must run before any row is drawn.
     */
    LayoutInflater inflater;

    /**
     * Starts empty, so the grid has no cells until the load replaces the whole list.
     */
    List<MapiItemPriceFilterResult> priceList = new ArrayList<>();

    FilterPriceAdapter priceAdapter;

    /**
     * Assigned in onAttach. It gets the picked code and index, or 0 and -1 when the pick is
     * cleared.
     */
    public OnFilterPriceListener priceListener;
    private Integer pricePosition;

    public static interface OnFilterPriceListener {
        /**
         * The price argument carries the item's code from getCode, not the text shown in the cell.
         */
        public void price(Integer price, Integer position);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_filter_price, container, false);
        ButterKnife.inject(this, view);
        initView();
        initListener();
        loadData();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement OnFilterPriceListener, otherwise this cast throws
        // ClassCastException.
        priceListener = (OnFilterPriceListener) activity;
        super.onAttach(activity);
    }

    private void initListener() {
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same toggle as the colour grid: tapping a new cell selects only that cell, and
                // tapping the picked cell clears it.
                if (!priceList.get(i).isSel()) {
                    // Single choice: the grid unchecks the earlier pick, so its flag is cleared too.
                    for (MapiItemPriceFilterResult price : priceList) {
                        price.setIsSel(false);
                    }
                    gridview.setItemChecked(i, true);
                    priceList.get(i).setIsSel(true);
                } else {
                    priceList.get(i).setIsSel(false);
                    gridview.setItemChecked(i, false);
                }
                priceAdapter.notifyDataSetChanged();
                //传给activty
                if (gridview.isItemChecked(i)) {
                    priceListener.price(priceList.get(i).getCode(), i);
                } else {
                    priceListener.price(0, -1);
                }
            }
        });
    }

    private void initView() {
        priceAdapter = new FilterPriceAdapter();
        gridview.setAdapter(priceAdapter);
        inflater = LayoutInflater.from(getActivity());
    }


    private void loadData() {
        showLoading();
        ItemApi.getPriceList(getActivity(), new RequestCallback<List<MapiItemPriceFilterResult>>() {
            @Override
            public void success(List<MapiItemPriceFilterResult> prices) {
                hideLoading();
                // A null or empty result keeps the current list, and only the loading indicator is
                // hidden.
                if (prices != null && prices.size() > 0) {
                    priceList = prices;
                    restorePosition();
                    priceAdapter.notifyDataSetChanged();

                }
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String message) {
                hideLoading();
                MainToast.showShortToast(message);
            }
        });

    }


    /**
     * Parses "data" as a decimal index, flags that item and checks it in the grid. For example,
     * "0" selects the first range. It does nothing without arguments, without "data", or with an
     * empty list.
     */
    public void restorePosition() {
        if (getArguments() != null) {
            String data = getArguments().getString("data");
            DebugLog.i("data"+data);
            if (data != null) {
                if (priceList.size() == 0) {
                    return;
                } else {
                    pricePosition = Integer.parseInt(data);
                    priceList.get(pricePosition).setIsSel(true);
                    gridview.setItemChecked(pricePosition, true);
                }
            }
        }
    }

    class FilterPriceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            DebugLog.i(priceList.size() + "size");
            return priceList.size();
        }

        @Override
        public Object getItem(int i) {
            return priceList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is the position itself.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_filter_price_item, null);
                holder = new ViewHolder();
                holder.price = (TextView) convertView.findViewById(R.id.price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MapiItemPriceFilterResult price = priceList.get(i);
            holder.price.setText(price.getMessage());
            // The stroke width of 2 is in raw pixels. The checked cell gets best_yellow for its
            // stroke and text, and the others get text_gray.
            GradientDrawable drawable = (GradientDrawable) holder.price.getBackground();
            if (gridview.isItemChecked(i)) {
                drawable.setStroke(2,getResources().getColor(R.color.best_yellow));
                holder.price.setTextColor(getResources().getColor(R.color.best_yellow));
            } else {
                drawable.setStroke(2,getResources().getColor(R.color.text_gray));
                holder.price.setTextColor(getResources().getColor(R.color.text_gray));
            }
            return convertView;
        }

        /**
         * Keeps the price TextView in the row's tag, so recycled rows skip the lookup.
         */
        class ViewHolder {
            TextView price;
        }
    }
}
