/*
 * Robolectric tests of MainActivity's home, category and show tabs, each starting from main(),
 * which sets the first-run preferences, logs in and follows launch to the main screen. page()
 * finds a ViewPager page by its view class among the children that are currently attached, and
 * returns null for a page the pager has not built or has dropped. started() turns the next started
 * intent into one string of class name and extras, so a whole navigation can be checked with one
 * assertEquals. Tests that change the server or the network do it inside offline() or try/finally,
 * so the change does not outlast the test.
 */
package com.valnotro.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.valnotro.mobile.common.storage.BestUserSP;
import com.valnotro.mobile.fragment.CategoryFrag;
import com.valnotro.mobile.ui.BrandListActivity;
import com.valnotro.mobile.ui.MainActivity;
import com.valnotro.mobile.ui.ProductListActivity;
import com.valnotro.mobile.ui.WebViewController;
import com.valnotro.mobile.view.IndexBestLayout;
import com.valnotro.mobile.view.IndexWebLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, category and show tabs, reached from the launch with the seed user logged in. */
public class HomeTabsTest extends AppTestBase {

    /** Logs in on the login screen, as a user past the guide and the first-run preferences. */
    static MainActivity main() {
        // Both preferences are written before launch, so the screen reached after launch is the
        // main screen the cast expects.
        BestUserSP sp = new BestUserSP(RuntimeEnvironment.getApplication());
        sp.saveUserGuide("1");
        sp.saveUserCustom("pass");
        logIn("13800000000", "123456");
        return (MainActivity) next(launch());
    }

    static <T extends View> T page(ViewPager pager, Class<T> type) {
        // Only attached pages count, so a page further away than the pager keeps built is not
        // found, and the caller gets null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) {
                return type.cast(pager.getChildAt(i));
            }
        }
        return null;
    }

    static String started(Activity from) {
        // This throws NullPointerException when nothing was started. Where the expected result is
        // no navigation, nextIntent is checked for null directly instead.
        Intent intent = nextIntent(from);
        // getExtras() is null for an intent with no extras, so such an intent prints as the class
        // name followed by "null".
        return intent.getComponent().getClassName() + " " + intent.getExtras();
    }

    @Test
    public void homeShowsNavTabsSliderRecommendationsSearchAndCategoryShortcut() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The web page is built only after the tab list arrives, so the checks below wait for it.
        await(() -> page(pager, IndexWebLayout.class) != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("BEST", pager.getAdapter().getPageTitle(0));
        assertEquals("女装", pager.getAdapter().getPageTitle(1));
        assertEquals("鞋包", pager.getAdapter().getPageTitle(3));

        WebView web = page(pager, IndexWebLayout.class).findViewById(R.id.webview);
        assertEquals("http://h5.shop.example/channel/women", shadowOf(web).getLastLoadedUrl());
        // The web tab sends the stored user id and session as request headers.
        assertEquals("1", shadowOf(web).getLastAdditionalHttpHeaders().get("user_id"));
        assertEquals(new BestUserSP(main).getUserBean().getSession(),
                shadowOf(web).getLastAdditionalHttpHeaders().get("user_session"));

        IndexBestLayout best = page(pager, IndexBestLayout.class);
        ViewGroup promotions = best.findViewById(R.id.promotion_layout);
        await(() -> promotions.getChildCount() == 2);
        promotions.getChildAt(1).performClick();
        assertEquals(WebViewController.class.getName()
                + " Bundle[{url=http://h5.shop.example/topic/leather, title=皮具专场, isShare=true}]", started(main));
        assertEquals(3, ((ViewGroup) best.findViewById(R.id.silder_radios)).getChildCount());
        ((ViewPager) best.findViewById(R.id.slider_viewpager)).getChildAt(0).performClick();
        assertEquals(WebViewController.class.getName()
                + " Bundle[{url=http://h5.shop.example/topic/autumn, title=秋冬新品, isShare=true}]", started(main));

        EditText search = best.findViewById(R.id.search);
        search.setText("羊绒");
        // Masking imeOptions with IME_MASK_ACTION gives the action of the search field's keyboard
        // key, which is what the editor-action listener receives.
        search.onEditorAction(search.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        assertEquals(ProductListActivity.class.getName() + " Bundle[{keyword=羊绒}]", started(main));

        click(best.findViewById(R.id.index_category));
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // After the category shortcut, every fragment except CategoryFrag is hidden. The class
            // name serves as the failure message.
            assertEquals(tab.getClass().getSimpleName(), !(tab instanceof CategoryFrag), tab.isHidden());
        }
    }

    @Test
    public void homeRefreshReplacesImagesKeepsOneSliderTimerStopsOnErrorAndWebTabRoutesLinks() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.viewpager);
        await(() -> page(pager, IndexWebLayout.class) != null);
        IndexBestLayout best = page(pager, IndexBestLayout.class);
        ViewGroup promotions = best.findViewById(R.id.promotion_layout);
        await(() -> promotions.getChildCount() == 2);
        SwipeRefreshLayout swipe = best.findViewById(R.id.swipe_container);
        pull(swipe);
        await(() -> !swipe.isRefreshing());
        // After the refresh the counts are the same as before, so the reload replaced the images
        // rather than adding to them.
        assertEquals(2, promotions.getChildCount());
        assertEquals(3, ((ViewGroup) best.findViewById(R.id.silder_radios)).getChildCount());

        // The slider still moves one page every 3 s after the reload.
        ViewPager slider = best.findViewById(R.id.slider_viewpager);
        int page = slider.getCurrentItem();
        await(() -> slider.getCurrentItem() != page);
        int from = slider.getCurrentItem();
        pause(9000);
        // At one page every 3 s, 9,000 ms moves the slider about 3 pages. The bound of 4 allows
        // one step of timing slack, but a second timer left from the reload would move it about 6.
        assertTrue(slider.getCurrentItem() - from <= 4);

        // A refresh without the network shows the error and stops the spinner.
        offline(() -> {
            pull(swipe);
            awaitToast("oops！网络异常请重新连接");
            assertFalse(swipe.isRefreshing());
        });

        // A link to another page opens it in a web screen, the tab's own page stays, an app link
        // opens its screen.
        WebView web = page(pager, IndexWebLayout.class).findViewById(R.id.webview);
        // The WebViewClient is called directly, as the WebView would call it for a link tap.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.shop.example/topic/x");
        assertEquals(WebViewController.class.getName()
                + " Bundle[{url=http://h5.shop.example/topic/x, title=null, isShare=true}]", started(main));
        // The tab's own channel URL, the one loaded at start, opens nothing.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.shop.example/channel/women");
        assertNull(nextIntent(main));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "best://brandlist");
        assertEquals(BrandListActivity.class.getName() + " null", started(main));
    }

    @Test
    public void homeSliderRestsWhileOffScreenAndBearsABannerlessRefresh() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.viewpager);
        await(() -> page(pager, IndexWebLayout.class) != null);
        IndexBestLayout best = page(pager, IndexBestLayout.class);
        ViewGroup radios = best.findViewById(R.id.silder_radios);
        await(() -> radios.getChildCount() == 3);
        ViewPager slider = best.findViewById(R.id.slider_viewpager);

        // Two tabs away the home page leaves the pager; its slider stops, and moves again on return.
        pager.setCurrentItem(2, false);
        idle();
        assertNull(best.getParent());
        int page = slider.getCurrentItem();
        // 4,000 ms is longer than the 3 s step, so a timer still running would have moved the
        // slider.
        pause(4000);
        assertEquals(page, slider.getCurrentItem());
        pager.setCurrentItem(0);
        await(() -> slider.getCurrentItem() != page);

        // A refresh that brings no banners empties the slider and keeps the recommendations.
        server.setResources("app_index_scroll_image", new JSONArray());
        try {
            SwipeRefreshLayout swipe = best.findViewById(R.id.swipe_container);
            pull(swipe);
            await(() -> !swipe.isRefreshing());
            assertEquals(0, radios.getChildCount());
            // Waiting past one 3 s step with no banners checks that the slider's timer does not
            // disturb the rest of the page.
            pause(3500);
            assertEquals(2, ((ViewGroup) best.findViewById(R.id.promotion_layout)).getChildCount());
        } finally {
            startServer();
        }
    }

    @Test
    public void categoryTabListsBackendCategoriesAndOpensTheirListAndTheBrands() {
        MainActivity main = main();
        click(main.findViewById(R.id.bar_category));
        ListView list = main.findViewById(R.id.category_list);
        await(() -> list.getAdapter().getCount() == 5);
        // idle() lays the list out, so child 2 exists before it is read and clicked.
        idle();
        assertEquals("鞋靴", ((TextView) list.getChildAt(2)).getText());
        list.performItemClick(list.getChildAt(2), 2, 2);
        Activity products = next(main);
        assertEquals("鞋靴", ((TextView) products.findViewById(R.id.title)).getText());
        GridView grid = products.findViewById(R.id.list_gridview);
        // The product list is titled with the chosen category and fills its grid with four
        // products.
        await(() -> grid.getAdapter().getCount() == 4);

        main.findViewById(R.id.category_brand).performClick();
        assertTrue(next(main) instanceof BrandListActivity);
    }

    @Test
    public void showTabRefusesEmptyTextAndPostsTheShow() {
        MainActivity main = main();
        click(main.findViewById(R.id.bar_show));
        click(main.findViewById(R.id.show_post));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting empty text shows a toast and leaves the dialog open.
        click(dialog.findViewById(R.id.show_input_submit));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.show_input_text)).setText("新买的大衣很暖和");
        click(dialog.findViewById(R.id.show_input_submit));
        assertFalse(dialog.isShowing());
        ListView list = main.findViewById(R.id.show_list);
        await(() -> list.getAdapter().getCount() == 1);
        // Each adapter item is the posted text itself.
        assertEquals("新买的大衣很暖和", list.getAdapter().getItem(0));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }
}
