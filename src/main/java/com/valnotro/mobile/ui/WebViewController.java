/*
 * Shows one web page inside the app, with a title bar, a back button and a share button. onCreate
 * binds the views. initView then configures the web view and installs its clients, and initData
 * reads url, title and isShare from the launching intent and starts the load. This order matters
 * because the clients must be in place before loadUrl. As the page loads, the clients overwrite
 * title and linkUrl, and once loading finishes the share button appears if isShare was set. A
 * LOGIN_SUCCESS result reloads the page.
 */
package com.valnotro.mobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.util.WebViewUtil;
import com.valnotro.mobile.util.ShareUtil;
import com.valnotro.mobile.util.WebChromeClientImpl;
import com.valnotro.mobile.util.WebviewUtil;

public class WebViewController extends BaseActivity {

    private boolean isShare;
    @InjectView(R.id.title)
    TextView webTitle;

    private String title;
    private String linkUrl;
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.share)
    TextView share;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web);
        ButterKnife.inject(this);
        initView();
        initData();
    }


    private void initView() {
        WebSettings webSetting = webview.getSettings();
        webSetting.setAllowFileAccess(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Exposes WebviewUtil to page scripts under the name app; this works only because
        // JavaScript is enabled above.
        webview.addJavascriptInterface(new WebviewUtil(this,webview), "app");
        webview.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebviewUtil.shouldOverrideUrlLoading(WebViewController.this, view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Keeps the last finished URL, so sharing after in-page navigation sends the
                // current page rather than the one from the intent.
                linkUrl = url;

                if (isShare) {
                    share.setVisibility(View.VISIBLE);
                }
                // Pairs with showLoading in initData.
                hideLoading();
            }
        });
        webview.setWebChromeClient(new WebChromeClientImpl(){
            @Override
            public void onReceivedTitle(WebView view, String _title) {
                super.onReceivedTitle(view, _title);
                // Replaces the intent title; share() sends whichever title arrived last.
                title = _title;
                webTitle.setText(title);
            }
        });

        // Hidden until onPageFinished, even when isShare is true.
        share.setVisibility(View.GONE);
    }

    private void initData() {
        showLoading();
        title = getIntent().getStringExtra("title");
        linkUrl = getIntent().getStringExtra("url");
        isShare = getIntent().getBooleanExtra("isShare", false);
        webTitle.setText(title);
        webview.loadUrl(linkUrl, WebViewUtil.initHeader(this));
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }


    @OnClick(R.id.share)
    void share() {
        // The title is passed as both the share title and the share text.
        ShareUtil.share(this, title, title, linkUrl, "http://img.shop.example/images/slogo.png");
    }

    /**
     * {@link  WebView}
     * 页面打开时，登陆的时候需要reload页面
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.i("onActivityResult");
        if (resultCode == ResultCode.LOGIN_SUCCESS) {
            webview.reload();
        }
    }
}
