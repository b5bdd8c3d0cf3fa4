/*
 * Shows one of two fixed web pages in a WebView, chosen by the "role" intent extra, with a
 * matching title. onCreate inflates the layout and binds the views, then initView reads the role
 * and configures the WebView. initData then shows the loading indicator and loads the page with
 * headers from WebViewUtil.initHeader. The page-finished callback hides the indicator, and link
 * navigation is handed to WebviewUtil.
 */
package com.valnotro.mobile.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valnotro.mobile.R;
import com.valnotro.mobile.common.util.WebViewUtil;
import com.valnotro.mobile.util.WebChromeClientImpl;
import com.valnotro.mobile.util.WebviewUtil;

public class MyWebActivity extends BaseActivity{

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.webview)
    WebView webview;

    private String role;

    private static final String ORDER_LIST = "http://h5.app.example/user/orderList";

    private static final String FEEDBACK = "http://h5.app.example/user/feedback";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_web);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        // The role is read here, so initView must run before initData, which branches on it.
        role = getIntent().getStringExtra("role");
        final WebSettings webSetting = webview.getSettings();
        webSetting.setAllowFileAccess(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Under the WebViewClient contract, a true result means the link is handled
                // outside the WebView and false lets the WebView load it itself; the helper
                // decides which.
                return WebviewUtil.shouldOverrideUrlLoading(MyWebActivity.this,view,url);
            }

            @Override
            public void onPageFinished( WebView view,  String url) {
                super.onPageFinished(view, url);
                // Pairs with the showLoading() call in initData, so the indicator stays up until a
                // page finishes.
                hideLoading();
            }
        });
        webview.setWebChromeClient(new WebChromeClientImpl(){

        });

    }

    private void initData() {
        showLoading();
        // Any other role, including a missing extra (null), matches neither branch, so no page is
        // loaded and the title keeps its layout text.
        if ("orderList".equals(role)){
            title.setText("我的订单");
            webview.loadUrl(ORDER_LIST, WebViewUtil.initHeader(this));
        }else if ("feedback".equals(role)){
            title.setText("我要吐槽");
            webview.loadUrl(FEEDBACK, WebViewUtil.initHeader(this));
        }
    }

    @OnClick(R.id.back)
    void back(){
        finish();
    }
}
