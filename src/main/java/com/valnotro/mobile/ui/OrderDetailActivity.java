/*
 * Shows an order page whose address arrives in the "orderUrl" extra, loading it only when it is an
 * http or https address. The WebView client lets that same address load in place and hands other
 * links to WebviewUtil. Leaving through the back view or the back key sets the ORDER_DETAIL result
 * before finishing, so the calling activity can react.
 */
package com.valnotro.mobile.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.util.WebChromeClientImpl;
import com.valnotro.mobile.util.WebviewUtil;

public class OrderDetailActivity extends BaseActivity{

    @InjectView(R.id.back)
    ImageView back;

    @InjectView(R.id.webview)
    WebView webview;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_detail);
        ButterKnife.inject(this);
        initView();

    }

    private void initView() {
        url = getIntent().getStringExtra("orderUrl");
        // A missing extra, or a value with another scheme or no scheme, leaves the WebView empty.
        if (url!=null && isWebUrl(url)){
            webview.loadUrl(url);
        }
        WebSettings webSettings = webview.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.i("_url=" + OrderDetailActivity.this.url);
                if (!StringUtils.isEmpty(url) && url.equals(OrderDetailActivity.this.url)) {
                    return false;
                }else {
                    return WebviewUtil.shouldOverrideUrlLoading(OrderDetailActivity.this, webview, url);
                }
            }

            @Override
            public void onPageFinished( WebView view,  String url) {
                super.onPageFinished(view, url);
            }

        });
        webview.setWebChromeClient(new WebChromeClientImpl(){

        });
    }

    private static boolean isWebUrl(String value) {
        String scheme = Uri.parse(value).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @OnClick(R.id.back)
    void back(){
        setResult(ResultCode.ORDER_DETAIL);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sets the result and finishes; other keys go straight to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            setResult(ResultCode.ORDER_DETAIL);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
