/*
 * Binds a list of user item results to product rows with an image, brand, title, price and
 * selection icon. The icon's visibility and image come from each item's showSel and sel flags.
 * setItemList must be called before the ListView asks for a count, since getCount reads the list's
 * size directly. Rows reuse inflated views through a ViewHolder kept in the view's tag.
 */
package com.valnotro.mobile.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.result.MapiUserItemResult;
import com.valnotro.mobile.common.util.StringUtils;

import java.util.List;

/**
 * @function 易拍圈 的关注 收藏 的listAdapter
 */
public class UserListItemAdapter extends BaseAdapter {
    /**
     * Kept as given, and null until setItemList is called.
     */
    private List<MapiUserItemResult> itemList;
    private LayoutInflater inflater;

    public UserListItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemList(List<MapiUserItemResult> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list yields 0 and a null list throws.
        return itemList.size() == 0 ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.size() == 0 ? 0 : itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Inflates and looks up the five child views only for a new row; a recycled row takes them
        // from its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_user_product_item, null);
            viewHolder = new ViewHolder();
            viewHolder.itemImage = (SimpleDraweeView) view.findViewById(R.id.img);
            viewHolder.brandName = (TextView) view.findViewById(R.id.brand_name);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.price = (TextView) view.findViewById(R.id.sale_price);
            viewHolder.selIcon = (ImageView) view.findViewById(R.id.sel_icon);
            view.setTag(viewHolder);
        } else  {
            viewHolder = (ViewHolder) view.getTag();
        }
        MapiUserItemResult item = itemList.get(i);
        viewHolder.itemImage.setImageURI(Uri.parse(item.getImage()));
        viewHolder.brandName.setText(item.getBrandName());
        viewHolder.title.setText(item.getTitle());
        // The sale price must not be null.
        viewHolder.price.setText(String.format("￥%s", StringUtils.formatPrice(item.getSalePrice())));
        // Keeps the image square.
        viewHolder.itemImage.setAspectRatio(1.0f);

        // Both flags are applied on every bind so recycled rows do not keep the previous item's
        // icon, e.g. showSel false hides the icon whatever sel holds.
        if (item.isShowSel()) {
            viewHolder.selIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selIcon.setVisibility(View.GONE);
        }
        if (item.isSel()) {
            viewHolder.selIcon.setImageResource(R.drawable.seled_icon);
        } else {
            viewHolder.selIcon.setImageResource(R.drawable.sel_icon);
        }
        return view;
    }

    class ViewHolder {
        public SimpleDraweeView itemImage;
        public TextView brandName;
        public TextView title;
        public TextView price;
        public ImageView selIcon;
    }

}
