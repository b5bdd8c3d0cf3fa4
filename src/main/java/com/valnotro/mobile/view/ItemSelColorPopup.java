/*
 * Popup for choosing among an item's styles. The constructor stores the styles and the current
 * item id, then inflates, binds and sizes the window and draws one chip per style. showStyleInfo
 * rebuilds every chip, highlights the one whose item id matches and fills the image, price, colour
 * and size texts from that style. A chip click re-runs showStyleInfo with that chip's id and
 * reports the id through ColorListener. The host context must be an ItemActivity, and
 * setColorListener must be called before any chip is clicked, since the click handler calls the
 * listener without a check.
 */
package com.valnotro.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.result.MapiItemStyleResult;
import com.valnotro.mobile.common.util.DPUtil;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.ui.ItemActivity;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class ItemSelColorPopup extends PopupWindow {

    private Context context;
    private ItemActivity activity;
    private View contentView;
    private List<MapiItemStyleResult> styles;
    private Integer itemId;
    /**
     * Set through setColorListener after construction. init never calls it, so the first drawing
     * works without it.
     */
    private ColorListener colorListener;

    @InjectView(R.id.item_sel_image)
    SimpleDraweeView itemSelImage;

    @InjectView(R.id.item_sel_color_layout)
    FlowLayout itemSelColorLayout;

    @InjectView(R.id.item_sel_price)
    TextView itemSelPrice;

    @InjectView(R.id.item_sel_info_color)
    TextView itemSelInfoColor;

    @InjectView(R.id.item_sel_info_size)
    TextView itemSelInfoSize;

    public ItemSelColorPopup(Context context, Integer itemId, List<MapiItemStyleResult> styles) {
        super(context);
        this.activity = (ItemActivity) context;
        this.context = context;
        this.styles = styles;
        this.itemId = itemId;
        init();
    }

    public void setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }

    private void init() {
        DebugLog.d("init");
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(
                R.layout.layout_item_sel_color, null);
        ButterKnife.inject(this, contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // A fixed height of 280dp, converted to pixels for the device density.
        setHeight(DPUtil.dip2px(280));
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setAnimationStyle(R.style.dialog_activity_animation);
        // With no item id given, the first style is selected. With an id given, the style carrying
        // that id is selected. With an empty list, nothing is drawn.
        if (styles.size() > 0 && itemId == null) {
            showStyleInfo(styles.get(0).getItemId());
        } else {
            showStyleInfo(itemId);
        }
    }

    private void showStyleInfo(Integer itemId) {
        // Rebuilding from scratch on every call keeps exactly one chip per style instead of
        // appending duplicates on each click.
        itemSelColorLayout.removeAllViews();
        for (MapiItemStyleResult style : styles) {
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixel values, not dp.
            lp.setMargins(20, 10, 20, 10);
            TextView txt = new TextView(context);
            txt.setLayoutParams(lp);
            txt.setText(style.getName());
            // The tag carries the style, so the click handler can tell which chip was clicked.
            txt.setTag(style);
            txt.setPadding(10, 0, 10, 0);
            // If no style's id matches, every chip stays unselected and the detail texts keep
            // whatever they showed before.
            if (style.getItemId().equals(itemId)) {
                txt.setBackgroundResource(R.drawable.item_color_attr_sel);
                txt.setTextColor(Color.WHITE);
                itemSelImage.setImageURI(Uri.parse(style.getImageUrl()));
                // Puts the yuan sign in front of the formatted price.
                itemSelPrice.setText("￥"+ StringUtils.formatPrice(style.getPrice()));

                // The colour text keeps only the first whitespace-separated word of the name. For
                // example, a name of "Red XL" gives "Red".
                itemSelInfoColor.setText("颜色："+style.getName().split("\\s+")[0]);
                itemSelInfoSize.setText("尺码："+style.getSize());

            } else {
                txt.setBackgroundResource(R.drawable.item_color_attr);
                txt.setTextColor(Color.BLACK);
            }

            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapiItemStyleResult clickedStyle = (MapiItemStyleResult) view.getTag();
                    DebugLog.i("itemId" + clickedStyle.getItemId());
                    // Redraws first so the new selection is visible, then reports the chosen id to
                    // the listener.
                    showStyleInfo(clickedStyle.getItemId());
                    colorListener.sendItemId(clickedStyle.getItemId());
                }
            });

            itemSelColorLayout.addView(txt);
        }
    }

    public void showPopupWindow(View parent, RelativeLayout layout) {
        if (!this.isShowing()) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // With Gravity.BOTTOM, y is an offset up from the bottom edge, so the popup sits above
            // the given layout by that layout's height.
            showAtLocation(parent, Gravity.BOTTOM, location[0], layout.getHeight());
        } else {
            // A second call while the popup is showing dismisses it and notifies the activity.
            this.dismiss();
            activity.hiddenConvert();
        }

    }

    @OnClick(R.id.item_sel_color_cancel)
    void cancel() {
        if (this.isShowing()) {
            this.dismiss();
            activity.hiddenConvert();
        }
    }

    /**
     * Callback that lets the host learn which item id the user picked from the chips.
     */
    public interface ColorListener {
        public void sendItemId(Integer itemId);
    }
}
