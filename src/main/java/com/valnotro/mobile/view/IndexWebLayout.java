/*
 * Hosts a web page for the home screen in a WebView inside a pull-to-refresh container. The
 * constructor stores the activity and URL, runs initView to configure the WebView, its client and
 * the refresh listener, and then loads the URL with headers from WebviewUtil. Link taps never
 * navigate this WebView itself: WebviewUtil gets the first chance to handle them, and other
 * non-empty URLs that differ from the start URL open in a separate web view screen. Pulling down
 * reloads the page, and the spinner stops when a page finishes loading.
 */
package com.valnotro.mobile.view;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.util.ControllerUtil;
import com.valnotro.mobile.util.WebviewUtil;

/**
 * 首页H5
 */
public class IndexWebLayout extends LinearLayout {

    private Activity activity;

    @InjectView(R.id.webview)
    WebView webview;
    //下拉刷新布局
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    private String url;
    /**
     * Read each time a link opens a new web view, so a change through setIsShare applies to every
     * later tap.
     */
    private boolean isShare = true;

    private WebviewUtil.WebShouldOverrideUrlLoadingCallback callback;

    public IndexWebLayout(Activity activity, String url) {
        super(activity.getApplicationContext());

        this.activity = activity;
        this.url = url;

        initView();
        loadData();
    }

    public void setIsShare(boolean isShare){
        this.isShare = isShare;
    }

    private void initView() {
        View view = inflate(activity, R.layout.layout_index_web, this);
        ButterKnife.inject(this, view);

        // 得到页面的设置
        WebSettings webSetting = webview.getSettings();
        webSetting.setAllowFileAccess(false);
        webSetting.setJavaScriptEnabled(true);// 启用 JavaScript 脚本
        webSetting.setDomStorageEnabled(true);// 启用 DOM 存储 API
        webSetting.setDatabaseEnabled(true);// 设置可以保存 Web SQL
        webSetting.setBuiltInZoomControls(false);

        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.i("shouldOverrideUrlLoading url = " + url);
                boolean result = WebviewUtil.shouldOverrideUrlLoading(activity, webview, url);
                if (!result && !StringUtils.isEmpty(url)) {
                    if(!url.equals(IndexWebLayout.this.url)){
                        ControllerUtil.go2WebView(url, null,isShare);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the spinner both for the first load and for reloads started by pulling
                // down.
                swipeContainer.setRefreshing(false);
            }
        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webview.reload();
            }
        });
    }

    /**
     * Loads the stored start URL with the request headers WebviewUtil builds for the activity; it
     * can also be called from outside to load the start URL again.
     */
    public void loadData() {
        webview.loadUrl(url, WebviewUtil.getWebviewHeader(activity));
    }
    
    /**
     * Touch listeners go to the inner WebView rather than this layout, so touches on the page
     * reach the caller's listener.
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        webview.setOnTouchListener(onTouchListener);
    }
}
