/*
 * When its view is created, the fragment binds the tab strip and the pager, then requests the
 * "app_nav" resource list. Only a successful request calls setNav, which installs a
 * TabPagerAdapter and links the tab strip to the pager. The adapter puts a fixed "BEST" page
 * before the received navigation entries. Page 0 shows IndexBestLayout, and each later page shows
 * an IndexWebLayout for its entry's link URL. Page views are cached in the fragment's viewList by
 * position, so the same view object comes back each time the pager shows that position again.
 */
package com.valnotro.mobile.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.api.CommonApi;
import com.valnotro.mobile.common.application.AppContext;
import com.valnotro.mobile.common.result.MapiResourceResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.view.IndexBestLayout;
import com.valnotro.mobile.view.IndexWebLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndexFrag extends BasicFrag {
    private static final String TAG = "IndexFrag";

    @InjectView(R.id.tab)
    protected PagerSlidingTabStrip slidingTabStrip;

    @InjectView(R.id.viewpager)
    protected ViewPager viewPager;

    private LayoutInflater inflater;

    /**
     * Page views keyed by pager position. The cache is held by the fragment, so every adapter
     * built by this instance shares it.
     */
    private SparseArray<View> viewList = new SparseArray<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "IndexFrag onCreateView");
        View view = inflater.inflate(R.layout.frag_index, container, false);
        // Must run before setNav, which dereferences slidingTabStrip and viewPager.
        ButterKnife.inject(this, view);

        initView();
        initData();

        return view;
    }

    private void initView() {
        inflater = LayoutInflater.from(AppContext.getInstance());
    }

    private void initData() {
        // The key requested here is the same key read back in success.
        String[] resources = {"app_nav"};
        CommonApi.loadResources(getActivity(), resources,
                new RequestCallback<Map<String, List<MapiResourceResult>>>() {
                    @Override
                    public void success(Map<String, List<MapiResourceResult>> result) {
                        setNav(result.get("app_nav"));
                    }
                },
                new RequestExceptionCallback() {
                    @Override
                    public void error(Integer code, String message) {
                        // On failure only the message is shown, and the pager keeps no adapter.
                        MainToast.showShortToast(message);
                    }
                }
        );
    }

    private void setNav(List<MapiResourceResult> nav) {
        viewPager.setAdapter(new TabPagerAdapter(nav));
        // Keeps one page on each side of the current page attached. Pages further away go through
        // destroyItem and are re-added later from viewList.
        viewPager.setOffscreenPageLimit(1);
        // The listener only logs the action and returns false, so the pager still receives the
        // touch and swiping works unchanged.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                DebugLog.i("onTouch motionEvent=" + motionEvent.getAction());
                return false;
            }
        });
        // Must follow setAdapter: the strip reads its tab count and titles from the pager's
        // adapter.
        slidingTabStrip.setViewPager(viewPager);
        slidingTabStrip.setTextColorResource(android.R.color.white);
        slidingTabStrip.setSelectedTextColorResource(R.color.tab_select_text_color);
    }


    /**
     * Page list for the pager. It maps each position to a title and to a cached page view.
     */
    class TabPagerAdapter extends PagerAdapter {
        private List<MapiResourceResult> appNav;

        public TabPagerAdapter(List<MapiResourceResult> appNav) {

            // For example, a nav list of 2 entries becomes 3 pages titled BEST, nav[0] and nav[1],
            // and getCount returns 3.
            MapiResourceResult res = new MapiResourceResult();
            res.setTitle("BEST");
            List<MapiResourceResult> navs = new ArrayList<>();
            navs.add(res);
            navs.addAll(appNav);
            this.appNav = navs;

        }

        @Override
        public int getCount() {
            return appNav.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view is built only the first time a position is requested. Later calls reuse it
            // with its state, such as an already loaded web page.
            if (viewList.get(position) == null) {
                View layout;
                if (position == 0) {
                    layout = new IndexBestLayout(getActivity());
                } else {
                    // Because "BEST" sits at index 0, appNav.get(position) here is the received
                    // nav entry at position - 1.
                    layout = new IndexWebLayout(getActivity(), appNav.get(position).getLinkUrl());
                }
                viewList.put(position, layout);
            }
            container.addView(viewList.get(position));
            // The view itself is the page key, which matches the identity check in
            // isViewFromObject.
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. The cached entry stays in viewList for the next
            // instantiateItem.
            container.removeView(viewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return appNav.get(position).getTitle();
        }
    }
}
