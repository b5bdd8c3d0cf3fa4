/*
 * Shows one name/value pair as a row. The constructor stores the map, inflates the row layout into
 * this layout, binds its child views and fills the two labels from the map's "name" and "value"
 * entries. setViewGone can then hide the third bound view once the row has been built.
 */
package com.valnotro.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valnotro.mobile.R;

import java.util.Map;

public class ItemAttributeLayout extends LinearLayout {


    private Map<String,String> attr;

    @InjectView(R.id.item_attribute_key)
    TextView itemAttributeKey;

    @InjectView(R.id.item_attribute_value)
    TextView itemAttributeValue;

    @InjectView(R.id.view)
    View view;

    public ItemAttributeLayout(Context context, Map<String,String> attr) {
        super(context);
        this.attr=attr;
        initView(context);
    }

    /**
     * 初始化控件
     *
     * @param context
     */
    private void initView(Context context) {
        // attachToRoot is true, so the row's views become children of this layout. The returned
        // view is this layout itself, which is the view the binding then searches.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_attribute, this, true);
        ButterKnife.inject(this,view);
        // attr must already be set when this runs, which the constructor ensures by assigning it
        // before calling initView.
        itemAttributeKey.setText(attr.get("name").toString());
        itemAttributeValue.setText(attr.get("value").toString());

    }

    public void setViewGone(){
        view.setVisibility(View.GONE);
    }
}
