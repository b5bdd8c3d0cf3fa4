/*
 * Shows the shopping cart as a list, with a total for the selected items and a checkout button.
 * Each onResume calls initData, which fetches the cart through CartApi into cartResult.
 * setCartData then toggles the empty view, hands the items to the adapter and refreshes the
 * totals. The adapter can push a new cart result back, which keeps earlier selections, or ask for
 * the totals to be recomputed. doSheet reads the same cartResult to build the comma-joined id list
 * sent to checkout.
 */
package com.valnotro.mobile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.adapter.AdapterFinishListener;
import com.valnotro.mobile.adapter.CartListAdapter;
import com.valnotro.mobile.common.api.CartApi;
import com.valnotro.mobile.common.result.MapiCartItemResult;
import com.valnotro.mobile.common.result.MapiCartResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.ui.ShopCartSheetActivity;

import java.util.List;

public class ShopCartFrag extends BasicFrag {
    @InjectView(R.id.cart)
    protected ListView cartlist;
    @InjectView(R.id.cart_price)
    protected TextView cartPrice;
    @InjectView(R.id.do_sheet)
    protected Button doSheet;
    @InjectView(R.id.no_cart_layout)
    LinearLayout cartEmpty;
    @InjectView(R.id.back)
    LinearLayout back;

    /**
     * Latest cart, from the server or from the adapter; null until the first fetch or adapter
     * update sets it.
     */
    private MapiCartResult cartResult;

    private CartListAdapter adapter;

    /**
     * Only read in initView, so hideBack takes effect only if it is called before the view is
     * created.
     */
    private boolean hideBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_shopcart, container, false);
        // Injection must come before initView, which uses back and cartlist.
        ButterKnife.inject(this, view);

        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the cart again on every resume, including on return from ShopCartSheetActivity.
        initData();
    }

    public void hideBack() {
        hideBack = true;
    }

    private void initView() {
        DebugLog.i("cartResult" + cartResult);
        if (hideBack) {
            this.back.setVisibility(View.GONE);
        }

        // The adapter reports a whole new cart result here. It keeps the user's ticks by item and is
        // redrawn with the same steps as a fresh load in initData.
        adapter = new CartListAdapter(getActivity(), new AdapterFinishListener<MapiCartResult>() {
            @Override
            public void finished(MapiCartResult result) {
                // Matching is by item id across both lists, so n new and m old items take n×m
                // comparisons; a new item with no old match keeps whatever selection the result
                // carries.
                for (MapiCartItemResult item : result.getItems()) {
                    for (MapiCartItemResult old : cartResult.getItems()) {
                        if (old.getItemId().equals(item.getItemId())) {
                            item.setSelected(old.isSelected());
                        }
                    }
                }
                cartResult = result;
                // The callback can arrive after the view is gone. cartResult is still stored, but
                // setCartData must not touch views that reset has nulled.
                if (getView() == null) return;
                setCartData();
                adapter.notifyDataSetChanged();
                hideLoading();
            }
        });
        adapter.setCartListener(new CartListAdapter.ShopCartUpdateListener() {
            @Override
            public void updateCart() {
                updateCartInfo();
            }
        });
        cartlist.setAdapter(adapter);
    }

    private void initData() {
        showLoading();

        CartApi.getCart(getActivity(), new RequestCallback<MapiCartResult>() {
            @Override
            public void success(MapiCartResult result) {
                DebugLog.i("result" + result);
                cartResult = result;
                // Same guard as the adapter callback: the result is kept, but no views are touched
                // once the view is destroyed.
                if (getView() == null) return;
                setCartData();
                adapter.notifyDataSetChanged();
                hideLoading();
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String msg) {
                // On failure only the loading indicator is hidden; the previous cartResult and
                // list stay as they were.
                hideLoading();
                DebugLog.i(msg);
            }
        });
    }

    private void setCartData() {
        // Even when the cart is empty, the adapter and totals are still refreshed below, so the
        // totals show zero.
        if (cartResult.getItems().size() == 0) {
            cartEmpty.setVisibility(View.VISIBLE);
        } else {
            cartEmpty.setVisibility(View.GONE);
        }
        adapter.setItems(cartResult.getItems());
        updateCartInfo();
        updateCartCount(cartResult);
    }

    /**
     * Totals cover selected items only. Example: price 25 × 2 selected, price 10 × 1 unselected
     * gives count 2 and price 50.
     */
    public void updateCartInfo() {
        //所有购物车商品数据
        List<MapiCartItemResult> cartItems = cartResult.getItems();
        int price = 0;
        int count = 0;
        for (MapiCartItemResult cartItem : cartItems) {
            if (cartItem.isSelected()) {
                count += cartItem.getSaleCount();
                price += cartItem.getItemPrice() * cartItem.getSaleCount();
            }
        }
        cartPrice.setText(String.format("商品金额:%s元", StringUtils.formatPrice(price)));
        // The button shows the total quantity (the sum of getSaleCount), not the number of
        // distinct items.
        doSheet.setText(String.format("去结算（%s）", count));
    }

    @OnClick(R.id.do_sheet)
    void doSheet() {
        //所有购物车商品数据
        List<MapiCartItemResult> cartItems = cartResult.getItems();
        StringBuilder itemIds = new StringBuilder();
        for (MapiCartItemResult cartItem : cartItems) {
            if (cartItem.isSelected()) {
                // A comma goes before every id except the first, so ids 7 and 9 give "7,9".
                if (itemIds.length() > 0) {
                    itemIds.append(",");
                }
                itemIds.append(cartItem.getItemId());
            }
        }
        // With nothing selected, a toast prompts the user and no activity starts.
        if (itemIds.length() == 0) {
            MainToast.showShortToast("请选择结算商品");
        } else {
            DebugLog.d("itemIds=" + itemIds);
            Intent intent = new Intent(getActivity(), ShopCartSheetActivity.class);
            // ShopCartSheetActivity receives the ids as one comma-joined string under the key
            // itemIds.
            intent.putExtra("itemIds", itemIds.toString());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views; fetch callbacks that arrive later stop at the getView null
        // guard.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.back)
    void back() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }
}
