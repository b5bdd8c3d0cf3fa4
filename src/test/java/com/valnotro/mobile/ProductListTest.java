/*
 * Tests the product list, its filter screen and the brand list by opening them through
 * ControllerUtil as the app does, then waiting on their asynchronously loaded adapters. rows
 * renders the grid as style:price pairs, so order and paging compare as one string. scrollTo,
 * touch, tap and checked wrap scrolling, side-bar touches, row taps and checked-state reads, and
 * each one waits or idles first so the list holds the rows it is asked about. The filter tests
 * carry picks back to the list with returnTo and reopen the filter to read them again.
 */
package com.valnotro.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnotro.mobile.common.result.MapiItemSimpleResult;
import com.valnotro.mobile.ui.FilterActivity;
import com.valnotro.mobile.ui.ItemActivity;
import com.valnotro.mobile.ui.WebViewController;
import com.valnotro.mobile.util.ControllerUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Product list, its filter and the brand list, opened by the intents that the app sends. */
public class ProductListTest extends AppTestBase {

    /** Styles and prices of the rows, in order, once the list of the last request has arrived. */
    static String rows(GridView grid) {
        // Waits for at least one row, so this is not used to read an empty list. The output is
        // space-separated style:price pairs, such as S101:2899 S102:1299, with the trailing space
        // trimmed.
        await(() -> grid.getAdapter().getCount() > 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            MapiItemSimpleResult item = (MapiItemSimpleResult) grid.getAdapter().getItem(i);
            rows.append(item.getStyle()).append(':').append(item.getSalePrice()).append(' ');
        }
        return rows.toString().trim();
    }

    static void scrollTo(AbsListView list, int position) {
        // Idling after setSelection lets the scroll listeners run, and reaching the end is what
        // asks for the next page.
        list.setSelection(position);
        idle();
    }

    /** Touches the side bar at a letter and lets go. */
    static void touch(View bar, char letter) {
        // Aims at the middle of the letter's band with the bar split into 26 equal bands; for C on
        // a 520 px bar, y is (2 + 0.5) * 520 / 26 = 50.
        float y = (letter - 'A' + 0.5f) * bar.getHeight() / 26;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The release comes 10 ms after the press at the same point, so the bar sees a complete
        // tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
        idle();
    }

    /** Taps a row of a list or grid once the tab's list has arrived, scrolling to it first. */
    static void tap(Activity screen, int listId, int position) {
        AbsListView list = screen.findViewById(listId);
        // Waits until the adapter exists and holds position + 1 rows, then scrolls so that the row
        // is laid out before the base-class tap.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        scrollTo(list, position);
        tap(list, position);
    }

    static boolean checked(Activity screen, int listId, int position) {
        AbsListView list = screen.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        return list.isItemChecked(position);
    }

    @Test
    public void keywordListPagesPastTwentyRefreshesAndOpensAnItem() {
        Activity list = open(() -> ControllerUtil.go2ItemList("全球直购"));
        assertEquals("全球直购", ((TextView) list.findViewById(R.id.title)).getText());
        assertEquals(View.GONE, list.findViewById(R.id.list_layout).getVisibility());
        GridView grid = list.findViewById(R.id.list_gridview);
        assertTrue(rows(grid).startsWith("S117:6599 S101:2899 S108:3299"));
        // The first page holds 20 rows.
        assertEquals(20, grid.getAdapter().getCount());

        // A page that fails to load is asked for again on the next scroll.
        offline(() -> {
            scrollTo(grid, 19);
            awaitToast("oops！网络异常请重新连接");
        });
        scrollTo(grid, 0);
        scrollTo(grid, 19);
        await(() -> grid.getAdapter().getCount() == 24);
        assertTrue(rows(grid).endsWith("S112:599 S123:599 S124:529 S120:359 S119:1999"));
        // Reaching row 23 asks for nothing more, so 24 rows is the whole result.
        scrollTo(grid, 23);
        assertEquals(24, grid.getAdapter().getCount());

        scrollTo(grid, 0);
        // Pulling to refresh from the top reloads only the first page, so the count drops from 24
        // back to 20.
        pull(list.findViewById(R.id.swipe_container));
        await(() -> grid.getAdapter().getCount() == 20);

        // With the grid back at the top, child 1 is row 1, S101, whose image opens item 1011.
        grid.getChildAt(1).findViewById(R.id.product_list_item_image).performClick();
        Intent item = nextIntent(list);
        assertEquals(ItemActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(1011, item.getIntExtra("itemId", 0));
    }

    @Test
    public void categoryListSortsByRecommendNewAndPriceUpThenDown() {
        Activity list = open(() -> ControllerUtil.go2ItemList(1, "女装", null, null, null));
        assertEquals("女装", ((TextView) list.findViewById(R.id.title)).getText());
        GridView grid = list.findViewById(R.id.list_gridview);
        // Recommend is the default order; price sorts up on its first tap and down on its second.
        assertEquals("S101:2899 S102:1299 S103:999 S104:599 S105:399 S106:899", rows(grid));
        click(list.findViewById(R.id.new_product));
        assertEquals("S106:899 S104:599 S102:1299 S105:399 S103:999 S101:2899", rows(grid));
        click(list.findViewById(R.id.price));
        assertEquals("S105:399 S104:599 S106:899 S103:999 S102:1299 S101:2899", rows(grid));
        click(list.findViewById(R.id.price));
        assertEquals("S101:2899 S102:1299 S103:999 S106:899 S104:599 S105:399", rows(grid));
        click(list.findViewById(R.id.recommend));
        assertEquals("S101:2899 S102:1299 S103:999 S104:599 S105:399 S106:899", rows(grid));
        // After leaving price for recommend, the next price tap starts ascending again instead of
        // continuing the last direction.
        click(list.findViewById(R.id.price));
        assertEquals("S105:399 S104:599 S106:899 S103:999 S102:1299 S101:2899", rows(grid));
    }

    @Test
    public void unmatchedKeywordShowsTheNoProductView() {
        Activity list = open(() -> ControllerUtil.go2ItemList("不存在的商品"));
        await(() -> list.findViewById(R.id.no_product).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.swipe_container).getVisibility());
    }

    @Test
    public void filterKeepsMatchingItemsRestoresItsPicksClearsOnSecondTapAndCancels() {
        Activity list = open(() -> ControllerUtil.go2ItemList(1, "女装", null, null, null));
        GridView grid = list.findViewById(R.id.list_gridview);
        rows(grid);
        click(list.findViewById(R.id.filter));
        Activity filter = next(list);
        // Picks colour 0, brand Marlowe reached through the M letter, and price band 1; only S104
        // matches all three.
        tap(filter, R.id.gridview, 0);                         // 黑色
        click(filter.findViewById(R.id.brand));
        touch(filter.findViewById(R.id.slider_letter_layout), 'M');
        tap(filter, R.id.brand_listview, 5);                   // Marlowe
        click(filter.findViewById(R.id.price));
        tap(filter, R.id.gridview, 1);                         // 500-999元
        click(filter.findViewById(R.id.confirm));
        returnTo(list, filter);
        assertEquals("S104:599", rows(grid));

        click(list.findViewById(R.id.filter));
        filter = next(list);
        // Reopening restores every pick as checked. Tapping the checked brand again clears it, so
        // the confirmed filter keeps only colour and price, and S106 joins the list.
        assertTrue(checked(filter, R.id.gridview, 0));
        click(filter.findViewById(R.id.brand));
        assertTrue(checked(filter, R.id.brand_listview, 5));
        tap(filter, R.id.brand_listview, 5);
        assertFalse(checked(filter, R.id.brand_listview, 5));
        click(filter.findViewById(R.id.price));
        assertTrue(checked(filter, R.id.gridview, 1));
        click(filter.findViewById(R.id.confirm));
        returnTo(list, filter);
        assertEquals("S104:599 S106:899", rows(grid));

        click(list.findViewById(R.id.filter));
        filter = next(list);
        // Tapping the colour and then cancelling changes nothing: the list keeps its rows, and the
        // colour is still checked when the filter is reopened.
        tap(filter, R.id.gridview, 0);
        click(filter.findViewById(R.id.cancel));
        returnTo(list, filter);
        assertEquals("S104:599 S106:899", rows(grid));
        click(list.findViewById(R.id.filter));
        filter = next(list);
        assertTrue(checked(filter, R.id.gridview, 0));
    }

    /** With an earlier brand pick to restore, the brand tab is left before its list arrives. */
    @Test
    public void filterBrandTabLeftBeforeItsListArrives() {
        // brandPos 5 gives the filter an earlier brand pick to restore. Inside beforeReplies the
        // brand tab is left for price before its list arrives; the block has no assertion of its
        // own and must run without an exception.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class).putExtra("brandPos", 5);
        beforeReplies(() -> {
            Activity filter = start(intent);
            click(filter, R.id.brand);
            click(filter, R.id.price);
        });
    }

    @Test
    public void filterPickMovedToAnotherAndBackStaysPicked() {
        Activity list = open(() -> ControllerUtil.go2ItemList(1, "女装", null, null, null));
        GridView grid = list.findViewById(R.id.list_gridview);
        rows(grid);
        click(list.findViewById(R.id.filter));
        Activity filter = next(list);
        // Each tab is tapped first, other, first again, so the first pick ends up kept: price
        // position 3 stays checked and S101 at 2899 is the one match.
        for (int position : new int[]{0, 2, 0}) {
            tap(filter, R.id.gridview, position);              // 黑色, 红色, 黑色
        }
        click(filter.findViewById(R.id.brand));
        for (int position : new int[]{0, 2, 0}) {
            tap(filter, R.id.brand_listview, position);        // Aurelle, Bellmont, Aurelle
        }
        click(filter.findViewById(R.id.price));
        for (int position : new int[]{3, 1, 3}) {
            tap(filter, R.id.gridview, position);              // 2000-4999元, 500-999元, 2000-4999元
        }
        assertTrue(checked(filter, R.id.gridview, 3));
        click(filter.findViewById(R.id.confirm));
        returnTo(list, filter);
        assertEquals("S101:2899", rows(grid));
    }

    @Test
    public void brandListGroupsByLetterJumpsOnTheSideBarAndOpensABrandPage() {
        Activity brands = open(ControllerUtil::go2BrandList);
        ListView list = brands.findViewById(R.id.brand_listview);
        // Seven brands; idling lets the rows be laid out before their title views are read.
        await(() -> list.getAdapter().getCount() == 7);
        idle();
        TextView firstA = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("A", firstA.getText());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.title).getVisibility());
        assertEquals("B", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText());

        View bar = brands.findViewById(R.id.slider_letter_layout);
        touch(bar, 'C');
        assertEquals(3, list.getFirstVisiblePosition());
        // Z has no brand, so touching it leaves the list where C put it, at row 3.
        touch(bar, 'Z');
        assertEquals(3, list.getFirstVisiblePosition());
        touch(bar, 'A');
        assertEquals(0, list.getFirstVisiblePosition());
        touch(bar, 'C');

        // After touching C, row 3 is the first visible row, so it is child 0; the click opens
        // Corvina's brand page and starts that one intent only.
        list.performItemClick(list.getChildAt(0), 3, 3);
        Intent page = nextIntent(brands);
        assertEquals(WebViewController.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.shop.example/channel/brand?brandId=3", page.getStringExtra("url"));
        assertEquals("Corvina", page.getStringExtra("title"));
        assertNull(nextIntent(brands));
    }
}
