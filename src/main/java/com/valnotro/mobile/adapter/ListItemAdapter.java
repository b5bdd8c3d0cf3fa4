/*
 * Binds a list of simple item results to product rows that show an image, brand, title and price;
 * tapping the image opens the item. The list is set with setItemList and may be null, in which
 * case the adapter reports no rows. Rows reuse inflated views through a ViewHolder kept in the
 * view's tag.
 */
package com.valnotro.mobile.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.result.MapiItemSimpleResult;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.util.ControllerUtil;

import java.util.List;

/**
 * @function 易拍圈 listAdapter
 */
public class ListItemAdapter extends BaseAdapter {
    /**
     * Kept as given, and null until setItemList is called.
     */
    private List<MapiItemSimpleResult> itemList;
    private LayoutInflater inflater;

    public ListItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemList(List<MapiItemSimpleResult> itemList){
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList == null ? 0 : itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates from the parent's context and finds the four child views only for a new row; a
        // recycled row gets them from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_list_item,null);
            holder = new ViewHolder();
            holder.itemImage = (SimpleDraweeView) convertView.findViewById(R.id.product_list_item_image);
            holder.brandName = (TextView) convertView.findViewById(R.id.product_list_brand_name);
            holder.title = (TextView) convertView.findViewById(R.id.product_list_title);
            holder.price = (TextView) convertView.findViewById(R.id.product_list_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture it; the listener is replaced on
        // every bind, so a recycled row always opens the item it currently shows.
        final MapiItemSimpleResult item = itemList.get(position);
        holder.itemImage.setImageURI(Uri.parse(item.getImage()));
        holder.brandName.setText(item.getBrandName());
        holder.title.setText(item.getTitle());
        // The sale price must not be null.
        holder.price.setText(String.format("￥%s", StringUtils.formatPrice(item.getSalePrice())));
        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.d("id" + item.getId());
                ControllerUtil.go2Item(item.getId(), item.getStyle());
            }
        });
        // Keeps the image square, with its height equal to its width.
        holder.itemImage.setAspectRatio(1.0f);
        return convertView;
    }

    class ViewHolder{
        public SimpleDraweeView itemImage;
        public TextView brandName;
        public TextView title;
        public TextView price;
    }
}
