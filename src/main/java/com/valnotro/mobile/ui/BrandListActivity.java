/*
 * Lists brands in a ListView with a letter side bar for jumping between sections. onCreate binds
 * the views, attaches the adapter, starts the brand request and then registers the listeners; the
 * request fills brandLists and the adapter when it succeeds. Touching a letter scrolls to that
 * letter's first row, and tapping a row opens a web page for that brand.
 */
package com.valnotro.mobile.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valnotro.mobile.adapter.UserListBrandAdapter;
import com.valnotro.mobile.common.api.ItemApi;
import com.valnotro.mobile.common.result.MapiUserBrandFavResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.util.ControllerUtil;
import com.valnotro.mobile.view.UserBrandSiderBar;

import java.util.ArrayList;
import java.util.List;

public class BrandListActivity extends BaseActivity {

    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.brand_listview)
    ListView brandListview;
    @InjectView(R.id.slider_letter_layout)
    UserBrandSiderBar sliderLetterLayout;
    public UserListBrandAdapter brandAdapter;

    /**
     * Starts empty and is replaced, not appended to, by the fetched list; the item click reads it
     * by position, so it has to be the same list the adapter shows.
     */
    public List<MapiUserBrandFavResult> brandLists = new ArrayList<MapiUserBrandFavResult>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_brand);
        ButterKnife.inject(this);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        sliderLetterLayout.setOnTouchingListener(new UserBrandSiderBar.OnTouchLetterchangedListener() {
            @Override
            public void onTouchChanged(String letter) {
                // The first character is passed as its char code, so touching "B" asks for section
                // 'B'. A result of -1 means the adapter has no row for that letter, and the list
                // stays where it is.
                int position = brandAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    //返回正确位置，跳转的ListView 内的 position,
                    brandListview.setSelection(position);
                }
            }
        });

        brandListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The page address is built from the brand's id, and its brandName is used as the
                // title; both are read from the brandData map of the tapped row's entry.
                ControllerUtil.go2WebView(  //mobile的直接传brandId
                        "http://h5.shop.example/channel/brand?brandId=" + brandLists.get(position).getBrandData().getInteger("id"), brandLists.get(position).getBrandData().getString("brandName"));

            }
        });
    }


    private void initView() {
        brandAdapter = new UserListBrandAdapter();
        brandAdapter.setListView(brandListview);
        brandListview.setAdapter(brandAdapter);
    }

    private void initData() {
        showLoading();
        ItemApi.getBrandList(this, new RequestCallback<List<MapiUserBrandFavResult>>() {
            @Override
            public void success(List<MapiUserBrandFavResult> brands) {
                hideLoading();
                // A null or empty result leaves the earlier list and the adapter untouched.
                if (brands != null && brands.size() > 0) {
                    brandLists = brands;
                    brandAdapter.setBrandList(brandLists);
                    brandAdapter.notifyDataSetChanged();
                }
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer resultCode, String errorMessage) {
                hideLoading();
                MainToast.showShortToast(errorMessage);
            }
        });
    }

    @OnClick(R.id.back)
    void back() {
        this.finish();
    }
}
