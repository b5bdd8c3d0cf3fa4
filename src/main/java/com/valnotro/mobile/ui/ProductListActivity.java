/*
 * Shows a paged grid of products from ItemApi.getItemList, either for a typed search keyword or
 * for a tag id ("vid") with a title. The sort tabs, pull-to-refresh and the filter screen's result
 * all lead to refresh(), which empties the list and loads page 1. Scrolling to the last item calls
 * loadNext() for the following page. isLoading, isFinished, count and pageIndex are shared by
 * these paths and the request callbacks. A further page is requested only when no request is
 * running and the reported total exceeds the items already held.
 */
package com.valnotro.mobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valnotro.mobile.R;
import com.valnotro.mobile.adapter.ListItemAdapter;
import com.valnotro.mobile.common.api.ItemApi;
import com.valnotro.mobile.common.result.MapiItemSimpleResult;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.RequestListCallback;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.common.view.MainToast;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity {

    private static final String TAG = "ProductListActivity";

    @InjectView(R.id.list_layout)
    LinearLayout listLayout;

    @InjectView(R.id.list_gridview)
    GridView listGridview;

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.recommend)
    TextView recommend;

    @InjectView(R.id.new_product)
    TextView newProduct;

    @InjectView(R.id.price_text)
    TextView price;

    @InjectView(R.id.filter)
    TextView filter;

    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    @InjectView(R.id.no_product)
    LinearLayout noProduct;

    @InjectView(R.id.price_image)
    ImageView priceImage;


    /**
     * Holds every page loaded since the last refresh(); loadNext compares its size with count to
     * decide whether more pages remain.
     */
    private List<MapiItemSimpleResult> itemList = new ArrayList<>();

    private ListItemAdapter listItemAdapter;

    private String keyword;//输入关键字，从输入搜索跳过来
    private String titleStr;//商品列表的标题

    private String sort;//排序
    private String color=null;     //筛选传过来的颜色
    private Integer brandId = 0;  //筛选传过来的品牌
    private Integer priceType = 0;   //筛选传过来的 价格区间

    private Integer colorPosition;
    private Integer pricePosition;
    private Integer brandPosition;


    private int vid; //传过来的标签id
    /**
     * 1-based page number sent with each request; refresh() puts it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Total number of matching items reported by the last successful response; it stays 0 until
     * the first one arrives.
     */
    private int count;

    private boolean isFinished;
    /**
     * Set when a request starts and cleared in its callbacks; while it is true, scroll events
     * start no other load.
     */
    private Boolean isLoading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_product_list);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        listItemAdapter = new ListItemAdapter(this);
        listItemAdapter.setItemList(itemList);
        listGridview.setAdapter(listItemAdapter);

        listGridview.setOnScrollListener( new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last item is visible when firstVisibleItem + visibleItemCount reaches
                // totalItemCount, for example 16 + 4 >= 20; the totalItemCount check skips an
                // empty grid.
                if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
                    if (!isLoading){
                        loadNext();
                    }

                }
            }
        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();
            }

        });


        keyword = getIntent().getStringExtra("keyword");
        vid = getIntent().getIntExtra("vid",0);
        titleStr = getIntent().getStringExtra("title");

        // With a keyword, list_layout is hidden and the keyword becomes the title; otherwise the
        // passed title is shown.
        if (!StringUtils.isEmpty(keyword)){
            listLayout.setVisibility(View.GONE);
            title.setText(keyword);
        }else {
            listLayout.setVisibility(View.VISIBLE);
            title.setText(titleStr);
        }

        // Starting with recommend() sets the default sort and makes the first load through
        // refresh().
        recommend();

    }

    @OnClick(R.id.back)
    void back(){
        finish();
    }


    private void refresh() {
        // Scrolls to the top and resets paging before clearing, so the next response fills an
        // empty list from page 1.
        listGridview.setSelection(0);
        pageIndex = 1;
        isFinished = false;
        itemList.clear();
        listItemAdapter.notifyDataSetChanged();
        loadData();
    }

    private void loadNext() {
        if (!isLoading) {
            // With count 45 and 40 items held, pageIndex rises by one and the next page is
            // requested; with 45 held, or before any response while count is 0, nothing is
            // requested.
            if (count > itemList.size() && !isFinished) {
            if (count != 0) {
                pageIndex++;
            }
            loadData();
            }
        }
    }

    private void loadData() {
        isLoading = true;
        showLoading();

        ItemApi.getItemList(this, vid,keyword, sort,pageIndex,color,brandId,priceType, new RequestListCallback<List<MapiItemSimpleResult>, Integer>() {
            @Override
            public void success(List<MapiItemSimpleResult> pageList, Integer _count) {
                hideLoading();
                swipeContainer.setRefreshing(false);
                count = _count;
                // Pages are appended, so the list grows with each successful request until
                // refresh() clears it.
                itemList.addAll(pageList);

                if (itemList.size()==0){
                    swipeContainer.setVisibility(View.GONE);
                    noProduct.setVisibility(View.VISIBLE);
                }else {
                    // An empty page while items already exist marks the end of the results, and
                    // loadNext checks this before requesting more.
                    if (pageList.size() == 0) {
                        isFinished = true;
                    }
                    swipeContainer.setVisibility(View.VISIBLE);
                    noProduct.setVisibility(View.GONE);
                    listItemAdapter.notifyDataSetChanged();
                    isLoading = false;
                }

            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String message) {
                hideLoading();
                MainToast.showShortToast(message);
                swipeContainer.setRefreshing(false);
                // The failed page is asked for again on the next scroll.
                if (pageIndex > 1) {
                    // If page 3 fails, pageIndex goes back to 2, so the next loadNext raises it to
                    // 3 again; page 1 is never lowered.
                    pageIndex--;
                }
                isLoading = false;
            }
        });
    }


    @OnClick(R.id.recommend)
    void recommend(){
        clearTextColor();
        recommend.setTextColor(getResources().getColor(R.color.text_price));
        sort = "recommend";
        refresh();
    }

    @OnClick(R.id.new_product)
    void newProduct(){
        clearTextColor();
        newProduct.setTextColor(getResources().getColor(R.color.text_price));
        sort = "new";
        refresh();
    }

    @OnClick(R.id.price)
    void price(){
        clearTextColor();
        price.setTextColor(getResources().getColor(R.color.text_price));
        // Repeated taps toggle between "price1" (ascending arrow) and "price2" (descending arrow);
        // coming from any other sort starts at "price1".
        if ("price1".equals(sort)){
            sort = "price2";
            priceImage.setImageResource(R.drawable.pricesort_desc);
        }else {
            sort = "price1";
            priceImage.setImageResource(R.drawable.pricesort_asc);
        }
        refresh();
    }

    @OnClick(R.id.filter)
    void filter(){
        clearTextColor();
        filter.setTextColor(getResources().getColor(R.color.text_price));
        Intent intent = new Intent(this,FilterActivity.class);
        // Only filters already chosen are passed on, so FilterActivity can show the current
        // selection; null and 0 stand for no choice.
        if (color !=null){
            intent.putExtra("color",color);
        }
        if (brandId!=0){
            intent.putExtra("brandId",brandId);
        }
        if (priceType !=0){
            intent.putExtra("priceType", priceType);
        }
        if (colorPosition!=null){
            intent.putExtra("colorPos",colorPosition);
        }
        if (pricePosition!=null){
            intent.putExtra("pricePos", pricePosition);
        }
        if (brandPosition!=null){
            intent.putExtra("brandPos", brandPosition);
        }
        // The choice returns through onActivityResult, which matches on the result code rather
        // than this request code.
        startActivityForResult(intent, ResultCode.FILTER);
    }

    public void clearTextColor(){
        recommend.setTextColor(getResources().getColor(R.color.text_gray));
        newProduct.setTextColor(getResources().getColor(R.color.text_gray));
        price.setTextColor(getResources().getColor(R.color.text_gray));
        filter.setTextColor(getResources().getColor(R.color.text_gray));
        // The price arrow is reset here as well; price() calls this first and then sets the active
        // arrow.
        priceImage.setImageResource(R.drawable.pricesort_unselected);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies the chosen filters and reloads. The three position values default to 0 when
        // absent, so after any filter result they are no longer null and filter() passes all three
        // back next time.
        if (resultCode == ResultCode.FILTER){
            color = data.getStringExtra("filterColor");
            brandId = data.getIntExtra("filterBrandId",0);
            priceType = data.getIntExtra("filterpPriceType",0);
            colorPosition = data.getIntExtra("colorPosition",0);
            pricePosition = data.getIntExtra("pricePosition", 0);
            brandPosition = data.getIntExtra("brandPosition", 0);
            refresh();
        }
    }
}
