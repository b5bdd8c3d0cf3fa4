/*
 * Binds a list of user addresses to ListView rows, one row per address, and can highlight at most
 * one row. Callers supply the data with setAddrs and the highlighted position with setSelectItem.
 * getView reads both each time a row is drawn, so a change shows only after the list redraws. Rows
 * reuse inflated views through a ViewHolder kept in the view's tag.
 */
package com.valnotro.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.result.MapiUserAddressResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 我的地址 listAdapter
 */
public class AddrListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Position of the highlighted row; null until setSelectItem is first called, so no row is
     * highlighted before then.
     */
    private Integer selectItem = null;
    private LayoutInflater inflater;

    private List<MapiUserAddressResult> addrs = new ArrayList<>();

    /**
     * The constructor casts the context, so it must be an Activity or the cast throws; the
     * activity is later used to look up colour resources.
     */
    public AddrListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        activity = (Activity)context;
    }

    public void setAddrs(List<MapiUserAddressResult> addrs) {
        this.addrs = addrs;
    }

    @Override
    public int getCount() {
        return addrs.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is the address's own id, not its position.
        return addrs.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        DebugLog.i("view" + view + "position" + i);
        // Views are inflated and child views looked up only when no recycled view is given;
        // otherwise the holder stored in the tag supplies the same four TextViews.
        if(view == null) {
            view = inflater.inflate(R.layout.layout_addr, null);
            holder = new ViewHolder();
            holder.name = (TextView)view.findViewById(R.id.addr_list_name);
            holder.phone = (TextView)view.findViewById(R.id.addr_list_phone);
            holder.address = (TextView)view.findViewById(R.id.addr_list_address);
            holder.identityCard = (TextView)view.findViewById(R.id.addr_list_identity_card);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        MapiUserAddressResult addr = addrs.get(i);
        holder.name.setText(String.format("收货人：%s", addr.getName()));
        holder.phone.setText(String.format("%s", addr.getPhone()));
        // Province, city, district and street address are joined with no separator after the
        // label.
        holder.address.setText(String.format("收货地址：%s%s%s%s",
                addr.getProvince(), addr.getCity(),
                addr.getDistrict(), addr.getAddress()));
        holder.identityCard.setText(String.format("身份证：%s", addr.getIdcard()));

        // Every branch sets both background and text colours because a recycled view may still
        // carry the colours of a row that was highlighted before.
        if(selectItem != null && selectItem == i) {
            // The highlighted row gets a grey background and white text.
            view.setBackgroundColor(Color.GRAY);
            holder.name.setTextColor(Color.WHITE);
            holder.phone.setTextColor(Color.WHITE);
            holder.identityCard.setTextColor(Color.WHITE);
            holder.address.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundColor(Color.WHITE);
            holder.name.setTextColor(activity.getResources().getColor(R.color.best_black));
            holder.phone.setTextColor(activity.getResources().getColor(R.color.best_black));
            holder.identityCard.setTextColor(activity.getResources().getColor(R.color.best_black));
            holder.address.setTextColor(activity.getResources().getColor(R.color.best_black));
        }
        return view;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    class ViewHolder{
        TextView name;
        TextView phone;
        TextView address;
        TextView identityCard;
    }
}
