/*
 * Shows a grid of colour swatches loaded from the server and lets the user pick at most one,
 * reporting each change to the host activity. onCreateView binds the views, then sets the adapter,
 * then the click listener, then starts the load; each of these steps needs gridview to be bound
 * first. colorList is shared by the click handler, the adapter and restorePosition, and each
 * item's isSel flag is kept in step with the grid's checked state. When the load succeeds,
 * restorePosition re-checks the index passed in the "data" argument before the grid is redrawn.
 */
package com.valnotro.mobile.fragment;

import android.app.Activity;
import android.graphics.Color;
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
import com.valnotro.mobile.common.result.MapiItemColorFilterResult;
import com.valnotro.mobile.common.util.DPUtil;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.view.MainToast;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 过滤：内衣颜色筛选的fragment
 * <p/>
 */

public class FilterColorFrag extends BasicFrag {
    @InjectView(R.id.gridview)
    GridView gridview;

    /**
     * Starts empty, so the grid shows zero cells until a successful load replaces the whole list.
     */
    private  List<MapiItemColorFilterResult> colorList = new ArrayList<>();

    private FilterColorAdapter colorAdapter;

    /**
     * Assigned in onAttach from the host activity. It gets the picked name and its index, or null
     * and -1 when the pick is cleared.
     */
    public OnFilterColorListener colorListener;
    /**
     * Set only by restorePosition from the "data" argument; it stays null when no previous choice
     * is passed in.
     */
    private Integer colorPosition;

    //interface 文件，传值给activity
    public interface OnFilterColorListener {
        public void color(String colorName, Integer position);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_filter_color, container, false);
        // Must run before initView and initListener, because gridview stays null until the views
        // are bound.
        ButterKnife.inject(this, view);
        initView();
        initListener();
        loadData();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement OnFilterColorListener, otherwise this cast throws
        // ClassCastException.
        colorListener = (OnFilterColorListener) activity;
        super.onAttach(activity);
    }

    private void initView() {
        colorAdapter = new FilterColorAdapter();
        // The adapter reads colorList on every call, so it can be attached while the list is still
        // empty.
        gridview.setAdapter(colorAdapter);
    }

    private void initListener() {
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping an unselected cell selects it, and tapping the selected cell clears it.
                // For example, with 1 picked, tapping 2 clears every flag and then checks 2, and
                // tapping 2 again leaves nothing picked.
                if (!colorList.get(i).isSel()) {
                    // Single choice: the grid unchecks the earlier pick, so its flag is cleared too.
                    for (MapiItemColorFilterResult color : colorList) {
                        color.setIsSel(false);
                    }
                    gridview.setItemChecked(i, true);
                    colorList.get(i).setIsSel(true);
                } else {
                    colorList.get(i).setIsSel(false);
                    gridview.setItemChecked(i, false);
                }
                // The redraw makes getView recompute every stroke from the grid's checked state.
                colorAdapter.notifyDataSetChanged();
                //传给activty
                if (colorList.get(i).isSel()) {
                    colorListener.color(colorList.get(i).getName(), i);
                } else {
                    colorListener.color(null, -1);
                }
            }
        });
    }

    private void loadData() {
        showLoading();
        ItemApi.getColorList(getActivity(), new RequestCallback<List<MapiItemColorFilterResult>>() {
            @Override
            public void success(List<MapiItemColorFilterResult> colors) {
                hideLoading();
                // A null or empty result keeps the current list and grid, and only the loading
                // indicator is hidden.
                if (colors != null && colors.size() > 0) {
                    colorList = colors;
                    // Runs after the list is replaced, because it indexes into the new list. It
                    // runs before the redraw, so the restored cell already shows its stroke.
                    restorePosition();
                    colorAdapter.notifyDataSetChanged();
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
     * Reads the "data" argument as a decimal index and marks that item both checked and flagged.
     * For example, "2" selects the third colour. It does nothing when there are no arguments, no
     * "data", or an empty list.
     */
    public void restorePosition() {
        if (getArguments() != null) {
            String data = getArguments().getString("data");
            DebugLog.i("data" + data);
            if (data != null) {
                if (colorList.size() == 0 ) {
                    return;
                } else {
                    colorPosition = Integer.parseInt(data);
                    gridview.setItemChecked(colorPosition, true);
                    colorList.get(colorPosition).setIsSel(true);
                }
            }
        }
    }

    class FilterColorAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return colorList.size();
        }

        @Override
        public Object getItem(int i) {
            return colorList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is just the position, because items have no stable id of their own.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_filter_color_item, null);
                holder = new ViewHolder();
                holder.color = (TextView) convertView.findViewById(R.id.color);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MapiItemColorFilterResult color = colorList.get(position);
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything it cannot parse.
            int colorValue = Color.parseColor(color.getColorValue());
            // The swatch's background in layout_filter_color_item has to be a GradientDrawable for
            // this cast to hold.
            GradientDrawable drawable = (GradientDrawable) holder.color.getBackground();
            drawable.  setColor(colorValue);
            // Both branches use a 3dp stroke, so only its colour changes. It is black when checked
            // and transparent when not.
            if (gridview.isItemChecked(position)) {
                drawable.setStroke(DPUtil.dip2px(3), Color.BLACK);
            } else{
                drawable.setStroke(DPUtil.dip2px(3), Color.TRANSPARENT);
            }
            return convertView;
        }
        /**
         * Keeps the swatch TextView in the row's tag, so a recycled row skips findViewById.
         */
        class ViewHolder {
            TextView color;
        }
    }
}
