/*
 * Filter screen with three tabs (color, brand, price), each backed by one fragment kept in
 * fragments and swapped into sort_content. Starting values and selected positions come from the
 * launching intent. The tab fragments report a choice through the three listener callbacks, which
 * overwrite those fields. confirm packs the current values into a result with ResultCode.FILTER,
 * while cancel finishes without setting a result. initView must run after ButterKnife.inject,
 * because its closing call to color() touches the injected tab views.
 */
package com.valnotro.mobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.fragment.FilterBrandFrag;
import com.valnotro.mobile.fragment.FilterColorFrag;
import com.valnotro.mobile.fragment.FilterPriceFrag;

public class FilterActivity extends BaseActivity implements FilterBrandFrag.OnFilterBrandListener,FilterColorFrag.OnFilterColorListener,FilterPriceFrag.OnFilterPriceListener{

    @InjectView(R.id.cancel)
    TextView cancel;
    @InjectView(R.id.confirm)
    TextView confirm;
    @InjectView(R.id.header)
    RelativeLayout header;
    @InjectView(R.id.color)
    TextView color;
    @InjectView(R.id.brand)
    TextView brand;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.sort_content)
    FrameLayout sortContent;

    private int count;
    /**
     * Indexed by COLOR, BRAND and PRICE and filled once in initView, so every tab switch reuses
     * the same fragment instance.
     */
    Fragment[] fragments=new Fragment[3];
    private String colorName=null;
    private Integer brandId;
    private Integer priceType;
    private int pageIndex=1;

    /**
     * These Integer constants are unboxed to int wherever they index fragments or are passed to
     * selectTab.
     */
    private static final Integer COLOR=0;
    private static final Integer BRAND=1;
    private static final Integer PRICE=2;


    /**
     * A value of -1 means nothing is selected, and the tab's fragment then gets no "data"
     * argument.
     */
    private Integer brandPosition;
    private Integer colorPosition;
    private Integer pricePosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_filter);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {

        colorName=getIntent().getStringExtra("color");
        // A missing extra gives 0 for brandId and priceType and -1 for each position, while
        // colorName stays null.
        brandId = getIntent().getIntExtra("brandId",0);
        priceType = getIntent().getIntExtra("priceType",0);

        colorPosition=getIntent().getIntExtra("colorPos",-1);
        pricePosition=getIntent().getIntExtra("pricePos",-1);
        brandPosition=getIntent().getIntExtra("brandPos",-1);

        fragments[PRICE]=new FilterPriceFrag();
        fragments[BRAND]=new FilterBrandFrag();
        fragments[COLOR]=new FilterColorFrag();
        // Opens on the color tab. This must follow the fragment creation above, because color()
        // reads fragments[COLOR].
        color();

    }

    @OnClick(R.id.cancel)
    void back(){
        finish();
    }

    @OnClick(R.id.confirm)
    void confirm(){
        DebugLog.v( "color"+colorName+"brandid"+brandId+"pricetype"+priceType);
        Intent data=new Intent();
        data.putExtra("filterColor",colorName);
        data.putExtra("filterBrandId",brandId);
        // The receiving activity has to read these exact key strings, including
        // "filterpPriceType".
        data.putExtra("filterpPriceType",priceType);

        data.putExtra("colorPosition", colorPosition);
        data.putExtra("pricePosition",pricePosition);
        data.putExtra("brandPosition",brandPosition);
        // setResult must come before finish for the caller to receive the data.
        setResult(ResultCode.FILTER, data);

        finish();
    }

    @OnClick(R.id.color)
    void color(){
        // Greys all three tabs first, so only the tab chosen here ends up highlighted.
        clearTabColors();
        color.setTextColor(getResources().getColor(R.color.text_dark_blue));
        Bundle bundle=new Bundle();
        // The position goes in as a string, so a colorPosition of 3 becomes "data" = "3". A value
        // of -1 leaves the bundle empty.
        if(colorPosition!=-1) {
            bundle.putString("data", colorPosition.toString());
        }
        // Arguments can only be set while the fragment is detached. Because replace detaches a tab
        // when another is shown, coming back to it passes the latest position.
        if(!fragments[COLOR].isAdded()){
            fragments[COLOR].setArguments(bundle);
        }

        selectTab(COLOR);
    }


    @OnClick(R.id.price)
    void price(){
        clearTabColors();
        price.setTextColor(getResources().getColor(R.color.text_dark_blue));
        Bundle bundle=new Bundle();
        if(pricePosition!=-1) {
            bundle.putString("data", pricePosition.toString());
        }
        if(!fragments[PRICE].isAdded()){
            fragments[PRICE].setArguments(bundle);
        }

        selectTab(PRICE);

    }
    @OnClick(R.id.brand)
    void brand(){
        clearTabColors();
        brand.setTextColor(getResources().getColor(R.color.text_dark_blue));
        Bundle bundle=new Bundle();
        if(brandPosition!=-1) {
            bundle.putString("data", brandPosition.toString());
        }
        if(!fragments[BRAND].isAdded()){
            fragments[BRAND].setArguments(bundle);
        }

        selectTab(BRAND);
    }

    private void clearTabColors() {
        color.setTextColor(getResources().getColor(R.color.text_gray));
        price.setTextColor(getResources().getColor(R.color.text_gray));
        brand.setTextColor(getResources().getColor(R.color.text_gray));
    }

    /**
     * index must be COLOR, BRAND or PRICE.
     */
    private void selectTab(int index) {
        // replace removes whatever tab fragment sits in sort_content. With no back stack entry,
        // the back key leaves the activity instead of returning to the previous tab.
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.sort_content,fragments[index]);
        ft.commit();

    }

    /**
     * Fragment callbacks overload the click handlers' names but take arguments. They only store
     * the values, which are sent on confirm.
     */
    @Override
    public void brand(Integer brandId,Integer position) {
        this.brandId=brandId;
        this.brandPosition=position;
    }

    @Override
    public void color(String color,Integer colorPos) {
        this.colorName=color;
        this.colorPosition=colorPos;
    }

    @Override
    public void price(Integer priceType,Integer pricePos) {
        this.priceType=priceType;
        this.pricePosition=pricePos;
    }
}
