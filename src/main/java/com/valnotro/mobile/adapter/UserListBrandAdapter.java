/*
 * Binds favourite brands to ListView rows and answers section lookups keyed by the first character
 * of each brand's key. Each row shows a brand name and logo read from the brand's JSON data, a
 * group header when the brand's index is 0, and a selection icon. In single-selection mode the
 * icon follows the ListView's checked state, so setListView must be called before such rows are
 * drawn. Otherwise the icon follows the brand's own showSel and sel flags.
 */
package com.valnotro.mobile.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.result.MapiUserBrandFavResult;

import java.util.List;

public class UserListBrandAdapter extends BaseAdapter implements SectionIndexer {
    private static final String TAG = "UserListBrandAdapter";

    private List<MapiUserBrandFavResult> brandList;
    /**
     * Holds the brand most recently bound in getView and is overwritten on every call.
     */
    private MapiUserBrandFavResult brandFavResult;
    private ListView listView;

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setBrandList(List<MapiUserBrandFavResult> brandList) {
        this.brandList = brandList;
    }

    @Override
    public int getCount() {
        DebugLog.i("brand" + brandList);
        return brandList == null ? 0 : brandList.size();
    }

    @Override
    public Object getItem(int i) {
        return brandList == null ? 0 : brandList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_brand_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.brandNameIcon = (SimpleDraweeView) view.findViewById(R.id.brand_name_icon);
            viewHolder.brandTitle = (TextView) view.findViewById(R.id.brand_title);
            viewHolder.brandLayout = (RelativeLayout) view.findViewById(R.id.brand_layout);
            viewHolder.selIcon = (ImageView) view.findViewById(R.id.sel_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        brandFavResult = brandList.get(i);
        // brandData is serialised and parsed again into a fastjson JSONObject so that the
        // brandName and brandUrl keys can be read.
        JSONObject jObj = JSONObject.parseObject(brandFavResult.getBrandData().toJSONString());
        viewHolder.brandTitle.setText(jObj.getString("brandName"));
        viewHolder.brandNameIcon.setImageURI(Uri.parse(jObj.getString("brandUrl")));
        // In multi-select mode, showSel shows or hides the icon and sel picks the filled or empty
        // image, e.g. showSel true with sel false gives a visible empty icon.
        if (!brandFavResult.isSingleSel()) {
            if (brandFavResult.isShowSel()) {
                viewHolder.selIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selIcon.setVisibility(View.GONE);
            }
            if (brandFavResult.isSel()) {
                viewHolder.selIcon.setImageResource(R.drawable.seled_icon);
            } else {
                viewHolder.selIcon.setImageResource(R.drawable.sel_icon);
            }
        } else {
            // In single-select mode, only the row the ListView reports as checked shows the filled
            // icon; every other row hides it.
            if (listView.isItemChecked(i)) {
                viewHolder.selIcon.setVisibility(View.VISIBLE);
                viewHolder.selIcon.setImageResource(R.drawable.seled_icon);
            } else {
                viewHolder.selIcon.setVisibility(View.GONE);
            }
        }

        // Index 0 marks the first brand of a group, so only that row shows the key as a header;
        // the else branch hides the header on recycled rows.
        if (brandFavResult.getIndex() == 0) {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText(brandFavResult.getBrandKey().toString());
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Sections are character codes, e.g. section 65 matches the first brand whose key starts with
     * 'A'. A linear scan returns that position, or -1 if none matches. Keys must not be empty, or
     * charAt throws.
     */
    @Override
    public int getPositionForSection(int sectionIndex) { //返回每个section的初始位置
        //遍历分类找出分类头的首字母和 sectionIndex 相同的位置
        for (int i = 0; i < getCount(); i++) {
            int firstChar = brandList.get(i).getBrandKey().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the key's first character, the same numbering that
        // getPositionForSection accepts.
        return brandList.get(position).getBrandKey().charAt(0);
    }

    class ViewHolder {
        SimpleDraweeView brandNameIcon;
        TextView brandTitle;
        RelativeLayout brandLayout;
        TextView title;
        ImageView selIcon;
    }

}
