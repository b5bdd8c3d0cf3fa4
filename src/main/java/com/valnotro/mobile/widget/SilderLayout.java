/*
 * Shows an endlessly scrolling image carousel with a row of dot buttons and a three-second
 * auto-advance. addImages builds the adapter and the dots and installs the page listener.
 * updateSlider refreshes the adapter if one exists and starts the timer again. The timer thread
 * only posts the next position to a handler, which moves the pager on the thread that created the
 * layout. The page listener keeps that position one ahead of the selected page and pauses
 * advancing while the user drags, and detaching from the window stops the timer until the layout
 * is attached again.
 */
package com.valnotro.mobile.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.util.DPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SilderLayout extends RelativeLayout {
    @InjectView(R.id.slider_viewpager)
    ViewPager sliderViewpager;
    @InjectView(R.id.silder_radios)
    RadioGroup sliderRadios;
    private Context context;
    private ViewPagerAdapter sliderAdapter;
    private RadioButton[] radios;
    private Handler handler;
    private ScheduledExecutorService scheduledExecutorService;
    private OnClickPageClickListener listener;
    /**
     * Written on the main thread by the page listener and read on the timer thread, hence
     * volatile.
     */
    private volatile boolean isScrolling;
    /**
     * The next pager position the timer moves to. It starts at 1, so the first tick moves from
     * page 0 to page 1, and onPageSelected then keeps it at the selected position plus one.
     */
    volatile int index = 1;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public SilderLayout(Context context) {
        super(context);
        initView(context);
    }

    public SilderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SilderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.layout_silder, this);
        ButterKnife.inject(this, view);
        this.context = context;
        // The handler is bound to the looper of the thread running the constructor, so
        // setCurrentItem runs there rather than on the timer thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // msg.obj carries the boxed index the timer read when it fired; what 0 is
                        // the only message acted on.
                        int index = (int) msg.obj;
                        DebugLog.i("msg" + msg + "index" + index);
                        sliderViewpager.setCurrentItem(index, true);
                        break;
                }
            }
        };
    }

    public void setListener(OnClickPageClickListener listener) {
        this.listener = listener;
    }


    /**
     * Each call replaces the adapter and rebuilds one 9dp dot per image, each 3dp from the one
     * before. A dot's id is its image index, so checking a dot by id lights the dot for that
     * image.
     */
    public void addImages(List<String> resources) {
        DebugLog.w("addImage");
        sliderAdapter = new ViewPagerAdapter(context, resources);
        sliderViewpager.setAdapter(sliderAdapter);
        radios = new RadioButton[resources.size()];
        sliderRadios.removeAllViews();
        RadioGroup.LayoutParams params;
        for (int i = 0; i < radios.length; i++) {
            params = new RadioGroup.LayoutParams(
                    DPUtil.dip2px(9), DPUtil.dip2px(9));
            int margin = DPUtil.dip2px(3);
            params.setMargins(margin, 0, 0, 0);
            radios[i] = new RadioButton(context);
            radios[i].setId(i);
            radios[i].setButtonDrawable(R.drawable.gallery_radion);
            radios[i].setLayoutParams(params);
            radios[i].setVisibility(View.VISIBLE);
            radios[i].setClickable(i == 0);
            sliderRadios.addView(radios[i]);
        }

        sliderViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                DebugLog.w("onpageScroll" + position);
                // Maps an unbounded pager position to its dot; position 7 with 3 images lights dot
                // 1. With no images there is no dot to light.
                if (radios.length > 0) {
                    int checkedIndex = position % radios.length;
                    sliderRadios.check(radios[checkedIndex].getId());
                }
                if (null != pageChangeListener) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                DebugLog.w("onPageSelected" + position);
                if (null != pageChangeListener) {
                    pageChangeListener.onPageSelected(position);
                }
                // After page 5 is selected, index becomes 6, so the next tick scrolls to page 6.
                index = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                DebugLog.w("onPageScrollStateChanged" + state);
                if (null != pageChangeListener) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
                // Auto-advance pauses while the user drags, until they let go.
                isScrolling = state == ViewPager.SCROLL_STATE_DRAGGING;

            }
        });
    }

    /**
     * The timer first fires after 3 seconds and then every 3 seconds. Each tick posts the current
     * index unless the user is dragging, and the page listener then moves index on.
     */
    public void updateSlider() {
        if (null != sliderAdapter) {
            sliderAdapter.notifyDataSetChanged();
        }
        // A reload replaces the timer; a second one would advance the slider twice as often.
        if (null != scheduledExecutorService) {
            scheduledExecutorService.shutdown();
        }
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (!isScrolling) {
                    Message message = new Message();
                    message.obj = index;
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }
        }, 3, 3, TimeUnit.SECONDS);
    }

    // Off screen the timer stops, and it starts again when the slider is shown once more.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only a timer that a detach shut down; before updateSlider has run there is no
        // executor, so nothing starts.
        if (null != scheduledExecutorService && scheduledExecutorService.isShutdown()) {
            updateSlider();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != scheduledExecutorService) {
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * Backs the pager with a count of Integer.MAX_VALUE, and each position is mapped back to an
     * image by modulo. One view is made per image up front and reused by every position that maps
     * to it.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<SimpleDraweeView> viewlist = new ArrayList<>();

        private Context context;
        private List<String> resources;

        public ViewPagerAdapter(Context context, List<String> resources) {

            this.context = context;
            this.resources = resources;
            for (String res : resources) {
                SimpleDraweeView view = new SimpleDraweeView(context);
                view.setImageURI(Uri.parse(res));

                viewlist.add(view);
            }
        }

        @Override
        public int getCount() {
            // Makes forward scrolling effectively endless, with the images repeating every
            // resources.size() positions.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            DebugLog.w("destroyItem");
            // Wraps the position to the shared view for that image; with no images there is none.
            if (resources.isEmpty()) {
                return;
            }
            // With 3 images, position 4 removes the view for image 1.
            int index = position % resources.size();
            container.removeView(viewlist.get(index));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            DebugLog.w("instantiateItem");
            // An empty list maps every position to 0, so the modulo never divides by zero; with 3
            // images, position 5 gives view 2.
            int pageIndex = resources.isEmpty() ? 0 : position % resources.size();
            DebugLog.i("position" + pageIndex + "resource" + resources.size());
            if (pageIndex < 0) {
                pageIndex += viewlist.size();
            }
            SimpleDraweeView view;
            if (viewlist.size() == 0) {
                view = null;
            } else {
                view = viewlist.get(pageIndex);
                // A reused view may still sit in the container under another position, so it is
                // detached first, because adding a view that already has a parent throws.
                ViewParent vp = view.getParent();

                if (vp != null) {
                    ViewGroup parent = (ViewGroup) vp;
                    parent.removeView(view);
                }
                // The listener gets the image index, not the pager position: with 3 images,
                // tapping page 7 reports 1.
                final int clickIndex = pageIndex;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.click(clickIndex);
                        }
                    }
                });

                container.addView(view);
            }
            // With no images the page object is null.
            return view;
        }
    }

    /**
     * Receives the index of the tapped image within the list passed to addImages.
     */
    public interface OnClickPageClickListener {
        void click(int pageIndex);
    }
}
