package com.valnotro.mobile.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.common.util.WebViewUtil;
import com.valnotro.mobile.ui.LoginActivity;
import com.valnotro.mobile.ui.OrderDetailActivity;

import java.util.Map;

/**
 * 页面里的app链接，打开对应的页面：
 * best://item?itemId=1&style=S 商品
 * best://itemlist?keyword=包 或 best://itemlist?vid=3&title=女包 商品列表
 * best://brandlist 品牌
 * best://photos?urls=a.jpg,b.jpg&index=1 大图
 * best://fav 我的最爱
 * best://cart 购物车
 * best://login 登录，成功后页面刷新
 * best://orderdetail?url=http://... 订单详情，返回后订单列表刷新
 * 其它链接不处理，返回false
 */
public class WebviewUtil {

    public static final String SCHEME = "best";

    private Activity act;
    private WebView webview;

    /**
     * The object a page reaches as "app".
     */
    public WebviewUtil(Activity act, WebView webview) {
        this.act = act;
        this.webview = webview;
    }

    /**
     * app.openLink(link): an app link opens its screen, any other link loads in this page. Only a
     * page on the host that the screen was opened with is answered.
     */
    @JavascriptInterface
    public void openLink(final String link) {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String host = Uri.parse(String.valueOf(webview.getUrl())).getHost();
                if (host == null || !host.equals(Uri.parse(act.getIntent().getStringExtra("url")).getHost())) {
                    return;
                }
                if (!shouldOverrideUrlLoading(act, webview, link)) {
                    webview.loadUrl(link, getWebviewHeader(act));
                }
            }
        });
    }

    /**
     * True for an app link, which is opened here. False for any other link: the web screens then
     * load it in place, and IndexWebLayout opens it in a new web screen.
     */
    public static boolean shouldOverrideUrlLoading(Activity act, WebView view, String url) {
        DebugLog.i("shouldOverrideUrlLoading url=" + url);
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!SCHEME.equals(uri.getScheme())) {
            return false;
        }
        String host = uri.getHost();
        if ("item".equals(host)) {
            ControllerUtil.go2Item(Integer.valueOf(uri.getQueryParameter("itemId")), uri.getQueryParameter("style"));
        } else if ("itemlist".equals(host)) {
            String keyword = uri.getQueryParameter("keyword");
            if (keyword != null) {
                ControllerUtil.go2ItemList(keyword);
            } else {
                ControllerUtil.go2ItemList(Integer.parseInt(uri.getQueryParameter("vid")), uri.getQueryParameter("title"), null, null, null);
            }
        } else if ("brandlist".equals(host)) {
            ControllerUtil.go2BrandList();
        } else if ("photos".equals(host)) {
            String index = uri.getQueryParameter("index");
            ControllerUtil.go2Photos(uri.getQueryParameter("urls"), index == null ? 0 : Integer.parseInt(index));
        } else if ("fav".equals(host)) {
            ControllerUtil.go2Fav();
        } else if ("cart".equals(host)) {
            ControllerUtil.go2Cart();
        } else if ("login".equals(host)) {
            Intent intent = new Intent(act, LoginActivity.class);
            act.startActivityForResult(intent, ResultCode.LOGIN_SUCCESS);
        } else if ("orderdetail".equals(host)) {
            Intent intent = new Intent(act, OrderDetailActivity.class);
            intent.putExtra("orderUrl", uri.getQueryParameter("url"));
            act.startActivityForResult(intent, ResultCode.ORDER_DETAIL);
        } else {
            DebugLog.w("unknown app link " + url);
        }
        return true;
    }

    public static Map<String, String> getWebviewHeader(Activity act) {
        return WebViewUtil.initHeader(act);
    }

    public interface WebShouldOverrideUrlLoadingCallback {
    }
}
