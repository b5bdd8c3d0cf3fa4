/*
 * Builds the home screen's best-seller tab: a search box, a category button, an image slider and a
 * column of promotion images, all inside a pull-to-refresh container. The constructor runs
 * initView, initListener and initData in that order, because the listeners and the data load use
 * the injected views. initData fetches two resource groups through CommonApi. On success the
 * recommend group fills the promotion column and the scroll group fills the slider, and both
 * success and error stop the refresh spinner. Pulling down calls initData again.
 */
package com.valnotro.mobile.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.api.CommonApi;
import com.valnotro.mobile.common.result.MapiResourceResult;
import com.valnotro.mobile.common.util.DPUtil;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.ui.MainActivity;
import com.valnotro.mobile.ui.ProductListActivity;
import com.valnotro.mobile.util.ControllerUtil;
import com.valnotro.mobile.widget.SilderLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页热销
 */
public class IndexBestLayout extends LinearLayout {

    private static final String TAG = "IndexBestLayout";

    @InjectView(R.id.slider)
    protected SilderLayout sliderLayout;

    @InjectView(R.id.search)
    protected EditText search;
    @InjectView(R.id.index_category)
    protected ImageView category;
    @InjectView(R.id.promotion_layout)
    protected LinearLayout promotionLayout;

    //下拉刷新布局
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * The constructor casts its Activity argument to MainActivity, so only a MainActivity can
     * build this layout. It is used to start screens, to load resources and to open the category
     * view.
     */
    private MainActivity activity;

    public IndexBestLayout(Activity activity) {
        // The superclass gets the application context, while inflation in initView and the
        // promotion image views use the activity itself.
        super(activity.getApplicationContext());

        this.activity = (MainActivity) activity;
        initView(activity);
        initListener();
        initData();
    }

    private void initView(Activity activity) {
        View view = inflate(activity, R.layout.layout_index_best, this);
        ButterKnife.inject(this, view);

        // Each pull reruns the full resource load, and both callbacks in initData clear the
        // spinner.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        sliderLayout.setPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The raw scroll state is logged on every change before refresh is switched.
                DebugLog.i("state=" + state);
                // Pull-to-refresh is allowed only while the slider is idle. That stops a
                // horizontal swipe on the slider from also starting a refresh.
                swipeContainer.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
    }

    private void initListener() {
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.i(TAG, "search actionId=" + actionId);
                // The search fires on actionId 66 or IME_ACTION_DONE and opens ProductListActivity
                // with the typed text as the "keyword" extra. Returning false leaves the event to
                // the editor's default handling.
                if (actionId == 66 || actionId == EditorInfo.IME_ACTION_DONE) {
                    Intent it = new Intent(activity, ProductListActivity.class);
                    it.putExtra("keyword", search.getText().toString());
                    DebugLog.i(search.getText().toString());
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(it);

                }
                return false;
            }
        });
    }

    private void initData() {
        // Both resource keys are requested in one call, and the result map uses the same names as
        // keys. The success path expects both lists to be present, because setResourceImage and
        // setSliderImage iterate them directly.
        CommonApi.loadResources(activity, new String[]{"app_index_scroll_image", "app_index_recommd"}, new RequestCallback<Map<String, List<MapiResourceResult>>>() {

            @Override
            public void success(Map<String, List<MapiResourceResult>> result) {
                Log.i(TAG, "load resource=" + result.get("app_index_scroll_image"));
                // Promotions are filled before the slider, and the spinner is cleared only after
                // both are done.
                setResourceImage(result.get("app_index_recommd"));
                setSliderImage(result.get("app_index_scroll_image"));
                swipeContainer.setRefreshing(false);
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String msg) {
                MainToast.showShortToast(msg);
                swipeContainer.setRefreshing(false);
            }
        });
    }

    /**
     * Converts each resource to its image URL in list order, hands the list to the slider and
     * refreshes it. The click listener looks up the clicked position in sliderImage, so slider
     * position n maps to the nth resource. For example, a click on position 1 opens
     * sliderImage.get(1).getLinkUrl() with its title in a web view.
     */
    public void setSliderImage(final List<MapiResourceResult> sliderImage) {
        List<String> images = new ArrayList<String>();
        for (MapiResourceResult image : sliderImage) {
            images.add(image.getImageUrl());
        }
        sliderLayout.addImages(images);
        sliderLayout.updateSlider();
        sliderLayout.setListener(new SilderLayout.OnClickPageClickListener() {
            @Override
            public void click(int position) {
                ControllerUtil.go2WebView(sliderImage.get(position).getLinkUrl(), sliderImage.get(position).getTitle());
            }
        });
    }

    private void setResourceImage(final List<MapiResourceResult> promotion) {

        // Old promotion images are removed first, so a refresh replaces the column instead of
        // appending to it.
        promotionLayout.removeAllViews();

        for (final MapiResourceResult image : promotion) {
            // Each promotion becomes its own SimpleDraweeView, at least 160 dp tall with 8 dp of
            // top padding, converted to pixels by DPUtil. Its click opens that resource's link and
            // title in a web view.
            SimpleDraweeView imageView = new SimpleDraweeView(activity);
            imageView.setMinimumHeight(DPUtil.dip2px(160));

            imageView.setImageURI(Uri.parse(image.getImageUrl()));
            imageView.setPadding(0, DPUtil.dip2px(8), 0, 0);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ControllerUtil.go2WebView(image.getLinkUrl(), image.getTitle());
                }
            });
            promotionLayout.addView(imageView);
        }
    }

    /**
     * Reached through the click listener the injector sets on the category image; forwards to
     * MainActivity.category().
     */
    @OnClick(R.id.index_category)
    void category() {
        activity.category();
    }

}
