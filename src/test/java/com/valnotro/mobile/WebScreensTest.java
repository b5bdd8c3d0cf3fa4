/*
 * Exercises the web-backed screens logged in as the seed user: the order list tabs, feedback, a
 * plain web screen and the routing of app links through WebviewUtil. Each check reads the
 * ShadowWebView behind the screen's R.id.webview, meaning the last loaded URL, its extra headers
 * and the reload count. Links go to the page's own WebViewClient through follow, so a true answer
 * means the app opened a screen and false means the page loads the link itself. Intents land
 * either on the screen or, for ControllerUtil calls, on the application, and nextIntent reads
 * both.
 */
package com.valnotro.mobile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.ui.BrandListActivity;
import com.valnotro.mobile.ui.ItemActivity;
import com.valnotro.mobile.ui.LoginActivity;
import com.valnotro.mobile.ui.MainActivity;
import com.valnotro.mobile.ui.MyFavActivity;
import com.valnotro.mobile.ui.OrderDetailActivity;
import com.valnotro.mobile.ui.PhotoActivity;
import com.valnotro.mobile.ui.ProductListActivity;
import com.valnotro.mobile.ui.ShopCartActivity;
import com.valnotro.mobile.ui.WebViewController;
import com.valnotro.mobile.util.ControllerUtil;
import com.valnotro.mobile.util.WebviewUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebScreensTest extends MineTestBase {

    private static final String ORDERS = "http://h5.mallsite.example/user/orderList";

    /**
     * Casts the R.id.webview under the given view, so it fails on a view with no such WebView.
     */
    private static ShadowWebView web(View screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview));
    }

    /** Hands a link to the page's own WebViewClient, as a tap in the page would. */
    private static boolean follow(View screen, String link) {
        return web(screen).getWebViewClient().shouldOverrideUrlLoading((WebView) screen.findViewById(R.id.webview), link);
    }

    /** The page of the order list at a tab, as its pager holds it. */
    private static View orderPage(ViewPager pager, int tab) {
        // The tab index picks the status query, e.g. tab 3 gives ORDERS + "?status=commend"; an
        // index above 3 throws.
        String url = ORDERS + new String[]{"", "?status=pay", "?status=send", "?status=commend"}[tab];
        // The pager keeps only some pages as children, so the tab's page is found by the URL it
        // loaded rather than by child position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (url.equals(web(pager.getChildAt(i)).getLastLoadedUrl())) {
                return pager.getChildAt(i);
            }
        }
        // The tab's page is not attached yet, which is why callers idle after changing the tab.
        return null;
    }

    @Test
    public void orderTabsLoadWithHeadersAndADetailRebuildsThem() {
        // The seed user 13800000000 has user_id "1" on the backend, which the header checks below
        // expect.
        MainActivity main = mineTab();
        Activity orders = open(main, R.id.my_order_list);
        ViewPager pager = orders.findViewById(R.id.viewpager);
        // Lets the pager create its pages so that the first tab has loaded with its headers.
        idle();
        Map<String, String> headers = web(orderPage(pager, 0)).getLastAdditionalHttpHeaders();
        assertEquals("1", headers.get("user_id"));
        assertEquals("android", headers.get("platform"));
        assertTrue(headers.get("user_session").length() > 0);
        pager.setCurrentItem(3);
        idle();
        View toReview = orderPage(pager, 3);

        // A plain link opens its own web screen, without share.
        assertTrue(follow(toReview, "http://h5.mallsite.example/help"));
        // isShare defaults to true here, so false proves the screen set the extra to false.
        Intent help = nextIntent(orders);
        assertEquals(WebViewController.class.getName(), help.getComponent().getClassName());
        assertFalse(help.getBooleanExtra("isShare", true));

        String order = "http://h5.mallsite.example/user/order?id=10001";
        // Uri.encode keeps the order URL's "?" and "=" inside the url parameter; getQueryParameter
        // decodes it back to the order URL.
        assertTrue(follow(toReview, "best://orderdetail?url=" + Uri.encode(order)));
        IntentForResult detailIntent = shadowOf(orders).getNextStartedActivityForResult();
        // The orders screen recognises the result by this request code when the detail closes.
        assertEquals(ResultCode.ORDER_DETAIL.intValue(), detailIntent.requestCode);
        Activity detail = start(detailIntent.intent);
        assertEquals(order, web(detail.getWindow().getDecorView()).getLastLoadedUrl());
        assertFalse("the order's own page loads in place", follow(detail.getWindow().getDecorView(), order));

        // Back from the order: the tabs are built and loaded again.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnTo(orders, detail);
        idle();
        View rebuilt = orderPage(pager, 3);
        // A different view proves the tabs were built again, not just reloaded.
        assertNotSame(toReview, rebuilt);
        // The rebuilt page carries the same session headers as the first load.
        assertEquals(headers, web(rebuilt).getLastAdditionalHttpHeaders());
    }

    @Test
    public void feedbackLoadsItsPageWithTheHeaders() {
        MainActivity main = mineTab();
        Activity feedback = open(main, R.id.my_feedback);
        View screen = feedback.getWindow().getDecorView();
        assertEquals("我要吐槽", text(feedback, R.id.title));
        assertEquals("http://h5.app.example/user/feedback", web(screen).getLastLoadedUrl());
        assertEquals("1", web(screen).getLastAdditionalHttpHeaders().get("user_id"));
        assertFalse("other links load in the page", follow(screen, "http://h5.app.example/user/feedback/sent"));
    }

    @Test
    public void webScreenShowsTitleSharesAndReloadsAfterLogin() {
        MainActivity main = mineTab();
        // go2WebView starts through the application, and nextIntent(main) falls back to the
        // application's queue.
        ControllerUtil.go2WebView("http://h5.shop.example/channel/brand?brandId=3", "Corvina");
        Activity page = start(nextIntent(main));
        View screen = page.getWindow().getDecorView();
        TextView title = page.findViewById(R.id.title);
        assertEquals("Corvina", title.getText().toString());
        assertEquals("1", web(screen).getLastAdditionalHttpHeaders().get("user_id"));
        // Share stays hidden until the page has loaded.
        assertEquals(View.GONE, page.findViewById(R.id.share).getVisibility());

        // Simulates a finished load and then an arriving title, in that order, as a real page
        // would report them.
        web(screen).performSuccessfulPageLoadClientCallbacks();
        web(screen).getWebChromeClient().onReceivedTitle((WebView) page.findViewById(R.id.webview), "Corvina 品牌馆");
        idle();
        assertEquals("Corvina 品牌馆", title.getText().toString());
        click(page, R.id.share);
        // The share goes through a chooser, which wraps the send intent in EXTRA_INTENT.
        Intent share = ((Intent) nextIntent(page).getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals("Corvina 品牌馆", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the content followed by a space and the page link, so it ends with the
        // link's query.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("brandId=3"));

        assertTrue(follow(screen, "best://login"));
        IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        Activity loginScreen = start(login.intent);
        // A second account is used, so the reload has to come from the login result and not from
        // an earlier state.
        logIn(loginScreen, "13900000000", "654321");
        returnTo(page, loginScreen);
        // Exactly one reload after the login result reaches the page.
        assertEquals(1, web(screen).getReloadInvocations());
    }

    @Test
    public void appLinksOpenTheirScreensAndOtherLinksLoad() {
        MainActivity main = mineTab();
        ControllerUtil.go2WebView("http://h5.shop.example/", null);
        Activity page = start(nextIntent(main));
        View screen = page.getWindow().getDecorView();
        // Clears anything the page started while opening, so each nextIntent in the loop sees only
        // the link's screen.
        drainStarted(page);

        Map<String, Class<?>> links = new HashMap<>();
        links.put("best://item?itemId=1031&style=S103", ItemActivity.class);
        // Percent-encoded values reach the screens decoded, e.g. %E5%8C%85 becomes "包".
        links.put("best://itemlist?keyword=%E5%8C%85", ProductListActivity.class);
        links.put("best://itemlist?vid=3&title=%E5%A5%B3%E5%8C%85", ProductListActivity.class);
        links.put("best://brandlist", BrandListActivity.class);
        links.put("best://photos?urls=a.jpg,b.jpg&index=1", PhotoActivity.class);
        links.put("best://fav", MyFavActivity.class);
        links.put("best://cart", ShopCartActivity.class);
        links.put("best://orderdetail?url=http%3A%2F%2Fh5.mallsite.example%2Fuser%2Forder%3Fid%3D1", OrderDetailActivity.class);
        Map<String, Intent> opened = new HashMap<>();
        // HashMap order is unspecified, but every link is checked on its own, so order does not
        // matter.
        for (String link : links.keySet()) {
            // The link is the assertion message, naming the one that failed.
            assertTrue(link, follow(screen, link));
            Intent intent = nextIntent(page);
            assertEquals(link, links.get(link).getName(), intent.getComponent().getClassName());
            opened.put(link, intent);
        }
        Intent item = opened.get("best://item?itemId=1031&style=S103");
        // The itemId query value arrives as an int extra.
        assertEquals(1031, item.getIntExtra("itemId", 0));
        assertEquals("S103", item.getStringExtra("style"));
        assertEquals("包", opened.get("best://itemlist?keyword=%E5%8C%85").getStringExtra("keyword"));
        Intent category = opened.get("best://itemlist?vid=3&title=%E5%A5%B3%E5%8C%85");
        assertEquals(3, category.getIntExtra("vid", 0));
        assertEquals("女包", category.getStringExtra("title"));
        Intent photos = opened.get("best://photos?urls=a.jpg,b.jpg&index=1");
        // The urls parameter is passed unsplit as imageUrls, with index 1.
        assertEquals("a.jpg,b.jpg", photos.getStringExtra("imageUrls"));
        assertEquals(1, photos.getIntExtra("index", 0));

        assertFalse(follow(screen, "http://h5.shop.example/other"));
        // A link that is not an app link starts nothing.
        assertNull(nextIntent(page));

        // The page's "app" object: an app link opens its screen, another link loads in the page.
        WebviewUtil app = (WebviewUtil) web(screen).getJavascriptInterface("app");
        app.openLink("best://cart");
        app.openLink("http://h5.shop.example/next");
        // Runs whatever openLink posted to the UI thread.
        idle();
        assertEquals(ShopCartActivity.class.getName(), nextIntent(page).getComponent().getClassName());
        // The link that is not an app link loads in place, with the same user headers.
        assertEquals("http://h5.shop.example/next", web(screen).getLastLoadedUrl());
        assertEquals("1", web(screen).getLastAdditionalHttpHeaders().get("user_id"));

        // A page of another host reaches neither the "app" object nor files.
        WebView view = page.findViewById(R.id.webview);
        assertFalse(view.getSettings().getAllowFileAccess());
        // After this load the WebView reports other.example, which differs from the host of the
        // screen's url extra, so openLink returns before routing.
        view.loadUrl("http://other.example/");
        app.openLink("best://cart");
        idle();
        assertNull(nextIntent(page));
    }
}
