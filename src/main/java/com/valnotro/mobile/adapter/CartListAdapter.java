/*
 * Shows the cart's items as ListView rows and sends row actions to the cart API. The delete, minus
 * and plus buttons show the activity's loading indicator and call CartApi. A successful call hands
 * the returned cart to the AdapterFinishListener; a failed call shows the message and hides the
 * loading indicator. Tapping the selection area only flips the item's local selected flag and
 * notifies the optional ShopCartUpdateListener, with no request sent. Tapping the image opens the
 * item by its id and style.
 */
package com.valnotro.mobile.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.api.CartApi;
import com.valnotro.mobile.common.application.AppContext;
import com.valnotro.mobile.common.result.MapiCartItemResult;
import com.valnotro.mobile.common.result.MapiCartResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.ui.BaseActivity;
import com.valnotro.mobile.util.ControllerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 购物车 ListAdapter
 */
public class CartListAdapter extends BaseAdapter {
    /**
     * Receives the whole cart returned after each delete or quantity change, and is called only
     * when the request succeeds.
     */
    private AdapterFinishListener<MapiCartResult> listener;
    private BaseActivity activity;
    /**
     * Optional; while it is null, selection toggles raise no notification.
     */
    private ShopCartUpdateListener cartListener;
    private LayoutInflater inflater;
    private List<MapiCartItemResult> items = new ArrayList<>();

    /**
     * The constructor casts the context, so it must be a BaseActivity; that activity supplies
     * showLoading and hideLoading and is passed to each CartApi call.
     */
    public CartListAdapter(Context context, AdapterFinishListener<MapiCartResult> listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        activity = (BaseActivity)context;
    }

    /**
     * The list is kept as given, so later changes to it show on the next redraw.
     */
    public void setItems(List<MapiCartItemResult> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return items.get(i).getItemId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Views are inflated once per new row; the ViewHolder kept in the tag holds the child
        // lookups for recycled rows.
        if(view == null) {
            view = inflater.inflate(R.layout.layout_cart_item, null);
            holder = new ViewHolder();
            holder.title = (TextView)view.findViewById(R.id.cart_item_title);
            holder.price = (TextView)view.findViewById(R.id.cart_item_price);
            holder.origin = (TextView)view.findViewById(R.id.cart_item_origin);
            holder.image = (SimpleDraweeView)view.findViewById(R.id.cart_item_image);
            holder.del = (TextView)view.findViewById(R.id.cart_sheet_item_del);
            holder.selImage = (ImageView)view.findViewById(R.id.cart_sheet_item_sel_icon);
            holder.soldOut = (TextView)view.findViewById(R.id.sell_out);
            holder.selLayout = (LinearLayout)view.findViewById(R.id.cart_sheet_item_sel);
            holder.saleCount = (TextView)view.findViewById(R.id.cart_sheet_item_count);
            holder.itemCut = (TextView)view.findViewById(R.id.cart_sheet_item_cut);
            holder.itemAdd = (TextView)view.findViewById(R.id.cart_sheet_item_add);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        MapiCartItemResult item = items.get(i);
        holder.title.setText(item.getTitle());
        holder.price.setText("￥" + StringUtils.formatPrice(item.getItemPrice()));
        holder.origin.setText(String.format("产地:%s", item.getOrigin()));
        holder.image.setImageURI(Uri.parse(item.getImageUrl()));

        DebugLog.i("isSale" + item.isSale());
        // Rows for items that are not on sale show the sold-out label; visibility is set in both
        // branches so recycled rows do not keep the previous state.
        if(item.isSale()) {
            holder.soldOut.setVisibility(View.GONE);
        } else {
            holder.soldOut.setVisibility(View.VISIBLE);
        }

        // Click listeners are set again on every bind, so a recycled view acts on the item it now
        // shows, not the one it was first built for.
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showLoading();
                // Success goes straight to listener.finished with the updated cart; in this
                // adapter, only the error path hides the loading indicator.
                CartApi.delItem(activity, item.getItemId(), new RequestCallback<MapiCartResult>() {
                    @Override
                    public void success(MapiCartResult result) {
                        listener.finished(result);
                    }
                }, new RequestExceptionCallback() {
                    @Override
                    public void error(Integer code, String msg) {
                        MainToast.showShortToast(msg);
                        activity.hideLoading();
                    }
                });
            }
        });

        if(item.isSelected()) {
            holder.selImage.setImageResource(R.drawable.seled_icon);
        } else {
            holder.selImage.setImageResource(R.drawable.sel_icon);
        }


        // Anonymous listeners can only capture effectively final locals, and holder is reassigned
        // above, so a final copy is made.
        final ViewHolder holder1 = holder;
        holder.selLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For an item not on sale the tap changes nothing and the selection area is made
                // unclickable; for an item on sale the flag and icon flip together, e.g. a
                // selected item becomes unselected with the empty icon.
                if(!item.isSale()) {
                    holder1.selLayout.setClickable(false);
                } else {
                    if (item.isSelected()) {
                        holder1.selImage.setImageResource(R.drawable.sel_icon);
                        item.setSelected(false);
                    } else {
                        holder1.selImage.setImageResource(R.drawable.seled_icon);
                        item.setSelected(true);
                    }
                    // Only the in-memory flag changes, so this listener is the only notice of the
                    // change outside the row.
                    if (cartListener != null) {
                        cartListener.updateCart();
                    }
                }
            }
        });

        // saleCount is an Integer and must not be null, since toString is called on it.
        holder.saleCount.setText(item.getSaleCount().toString());

        holder.itemCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showLoading();
                // Requests the bound count minus one, e.g. a count of 3 sends 2; the value comes
                // from the item as bound, not from the text on screen.
                CartApi.updateItem(activity, item.getItemId(), item.getSaleCount() - 1, new RequestCallback<MapiCartResult>() {
                    @Override
                    public void success(MapiCartResult result) {
                        listener.finished(result);
                    }
                }, new RequestExceptionCallback() {
                    @Override
                    public void error(Integer code, String msg) {
                        Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
                        activity.hideLoading();
                    }
                });
            }
        });

        holder.itemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showLoading();
                // Works like the minus button but adds one, e.g. 3 sends 4; the row's count text
                // is not changed here.
                CartApi.updateItem(activity, item.getItemId(), item.getSaleCount() + 1, new RequestCallback<MapiCartResult>() {
                    @Override
                    public void success(MapiCartResult result) {
                        listener.finished(result);
                    }
                }, new RequestExceptionCallback() {
                    @Override
                    public void error(Integer code, String msg) {
                        Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
                        activity.hideLoading();
                    }
                });
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item != null) {
                    ControllerUtil.go2Item(item.getItemId(), item.getStyle());
                }
            }
        });

        return view;
    }

    public void setCartListener(ShopCartUpdateListener cartListener) {
        this.cartListener = cartListener;
    }

    class ViewHolder {
        public TextView title;
        public TextView price;
        public TextView origin;
        public SimpleDraweeView image;
        public TextView soldOut; //卖完了
        public TextView del;
        public ImageView selImage;
        public LinearLayout selLayout;
        public TextView saleCount;
        public TextView itemCut;
        public TextView itemAdd;
    }

    /**
     * Notified of selection changes made in rows; these changes happen without any server call.
     */
    public interface ShopCartUpdateListener {
        void updateCart();
    }
}
