/*
 * Checks the lists reached from the mine tab: favourite items with paging, editing and deletion,
 * favourite brands grouped by letter, browsing history and invitation codes. Each test enters
 * through the MineTestBase helpers with users whose data comes from the backend, and waits with
 * await for lists that load asynchronously. shown turns an adapter into strings, so order and
 * content can be compared in one assertion. visit records history by opening item pages the way
 * the app does.
 */
package com.valnotro.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.result.MapiUserBrandFavResult;
import com.valnotro.mobile.common.result.MapiUserItemResult;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.fragment.IndexFrag;
import com.valnotro.mobile.ui.ItemActivity;
import com.valnotro.mobile.ui.MainActivity;
import com.valnotro.mobile.ui.WebViewController;
import com.valnotro.mobile.util.ControllerUtil;
import com.valnotro.mobile.view.UserBrandSiderBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyListsTest extends MineTestBase {

    /** The styles (items) or "letter:brand" entries that a grid or list holds, in order. */
    private static List<String> shown(AdapterView<?> list) {
        // Items print their style. Any other entry is cast to a brand favourite and prints letter,
        // colon and brand name, such as A:Aurelle, so an adapter holding anything else fails with
        // ClassCastException.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof MapiUserItemResult) {
                out.add(((MapiUserItemResult) o).getStyle());
            } else {
                MapiUserBrandFavResult b = (MapiUserBrandFavResult) o;
                out.add(b.getBrandKey() + ":" + b.getBrandData().getString("brandName"));
            }
        }
        return out;
    }

    @Test
    public void favouriteItemsPageEditDeleteAndOpen() {
        MainActivity main = mineTab();
        Activity fav = open(main, R.id.my_fav_list);
        AdapterView<?> grid = fav.findViewById(R.id.item_gridview);
        await(() -> grid.getChildCount() > 0);
        // The first load holds 8 of the user's 10 favourites; selecting the last row reaches the
        // end of the grid and brings in the second page.
        assertEquals(8, grid.getAdapter().getCount());
        // Scrolling to the end appends the second page: all ten favourites, newest first.
        grid.setSelection(7);
        await(() -> grid.getAdapter().getCount() == 10);
        assertEquals("[S103, S117, S101, S108, S102, S114, S121, S113, S118, S105]", shown(grid).toString());

        // Outside edit mode a tap opens the item; the first row, S103, carries itemId 1031.
        tap(grid, 0);
        Intent item = nextIntent(fav);
        assertEquals(ItemActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(1031, item.getIntExtra("itemId", 0));

        click(fav, R.id.edit);
        assertEquals(View.VISIBLE, fav.findViewById(R.id.bottom_layout).getVisibility());
        click(fav, R.id.delete);
        assertEquals("nothing selected, nothing goes", 10, grid.getAdapter().getCount());
        // In edit mode taps select rows instead of opening them; rows 1 and 2 are S117 and S101,
        // the two missing from the reloaded list below.
        tap(grid, 1);
        tap(grid, 2);
        click(fav, R.id.delete);
        awaitToast("已删除");
        assertEquals(8, grid.getAdapter().getCount());
        // Reloaded from the backend, the two are gone.
        click(fav, R.id.item);
        await(() -> grid.getAdapter().getCount() == 8);
        assertEquals("[S103, S108, S102, S114, S121, S113, S118, S105]", shown(grid).toString());
    }

    /** A finger dragged up the grid by a few steps, as far as it goes. */
    private static void drag(View grid) {
        // The gesture starts 10 px above the bottom edge and moves up in 20 px steps until it is
        // past three heights above the top. For a 400 px grid that is 79 moves, from y 370 to
        // -1190, before the release at -1200, so the end of the list is hit many times within one
        // gesture.
        float x = grid.getWidth() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, grid.getHeight() - 10, 0));
        for (int y = grid.getHeight() - 30; y > -3 * grid.getHeight(); y -= 20) {
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, -3 * grid.getHeight(), 0));
    }

    @Test
    public void favouriteItemsOnePagePerScrollToTheEnd() {
        MainActivity main = loggedInMain("13900000000", "654321").get();
        // Adds S104 to S119, sixteen favourites, one at a time; each save is awaited before the
        // next, so they are saved in this order and later appear newest first.
        for (int style = 104; style < 120; style++) {
            boolean[] added = {false};
            UserApi.saveFav(main, "S" + style, ok -> added[0] = true, null);
            await(() -> added[0]);
        }
        click(main, R.id.bar_mine);
        Activity fav = open(main, R.id.my_fav_list);
        AdapterView<?> grid = fav.findViewById(R.id.item_gridview);
        await(() -> grid.getChildCount() > 0);
        // The grid reaches its end many times in one drag; only the next page is asked for.
        drag(grid);
        // The count must settle at exactly 16 after the first drag; the 300 ms pause gives any
        // duplicate page request time to show up as extra rows.
        await(() -> grid.getAdapter().getCount() >= 16);
        pause(300);
        assertEquals(16, grid.getAdapter().getCount());
        drag(grid);
        await(() -> grid.getAdapter().getCount() == 17);
        // S103 is the seventeenth entry and was not added in this test, so this user already had
        // it as a favourite; it comes last as the oldest.
        assertEquals("[S119, S118, S117]", shown(grid).subList(0, 3).toString());
        assertEquals("[S105, S104, S103]", shown(grid).subList(14, 17).toString());
    }

    @Test
    public void favouriteBrandsByLetterDeleteAllAndShop() {
        MainActivity main = mineTab();
        Activity fav = open(main, R.id.my_fav_list);
        click(fav, R.id.brand);
        ListView list = fav.findViewById(R.id.brand_listview);
        await(() -> list.getChildCount() == 4);
        assertEquals("[A:Aurelle, A:Amberlin, C:Corvina, M:Marlowe]", shown(list).toString());
        // The letter heads the first brand of its group only.
        assertEquals("A", text(list.getChildAt(0), R.id.title));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.title).getVisibility());

        UserBrandSiderBar bar = fav.findViewById(R.id.slider_letter_layout);
        // Touching at 12.5/26 of the bar's height hits the middle of band 12, counting from A as
        // 0, which is M; that selects Marlowe at position 3.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 12.5f / 26, 0));
        assertEquals(3, list.getSelectedItemPosition());

        // Row 2 is Corvina; tapping it opens the brand's web page with the brand id in the URL and
        // the name as the title.
        tap(list, 2);
        Intent page = nextIntent(fav);
        assertEquals(WebViewController.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.shop.example/channel/brand?brandId=3", page.getStringExtra("url"));
        assertEquals("Corvina", page.getStringExtra("title"));

        click(fav, R.id.edit);
        click(fav, R.id.delete);
        assertEquals("nothing selected, nothing goes", 4, list.getAdapter().getCount());
        // Select all followed by delete empties the list and shows the no-favourites view;
        // reopening the brand tab confirms that none came back.
        click(fav, R.id.all_sel_layout);
        click(fav, R.id.delete);
        awaitToast("已删除");
        assertEquals(View.VISIBLE, fav.findViewById(R.id.no_fav_layout).getVisibility());
        click(fav, R.id.brand);
        await(() -> list.getAdapter().getCount() == 0);

        // "Go shopping" returns MY_FAV and Main shows the home tab.
        click(fav, R.id.search_fav);
        assertEquals(ResultCode.MY_FAV.intValue(), shadowOf(fav).getResultCode());
        returnTo(main, fav);
        idle();
        // Every fragment except IndexFrag must be hidden; the class name is the failure message,
        // so a wrong tab is named.
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            assertEquals(tab.getClass().getSimpleName(), !(tab instanceof IndexFrag), tab.isHidden());
        }
    }

    /** Opens an item page as the app does; the page writes the visit once the item has loaded. */
    private static void visit(MainActivity main, int itemId) {
        // Date.toString has one-second resolution, so waiting for its text to change gives each
        // visit a later second than the last and keeps the newest-first order unambiguous.
        String second = new Date().toString();
        await(() -> !new Date().toString().equals(second));
        // go2Item is started from Main, so its intent is taken from main; the item page is then
        // awaited until its introduction loads, since the visit is written only after that.
        ControllerUtil.go2Item(itemId, null);
        Activity item = start(nextIntent(main));
        await(() -> text(item, R.id.item_introduce).length() > 0);
        item.finish();
    }

    @Test
    public void historyNewestFirstEditDeleteAndOpen() {
        MainActivity main = mineTab();
        Activity empty = open(main, R.id.my_history_layout);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_history).getVisibility());

        // Item 1011 is visited twice, but the history holds it once, at the front, giving S101,
        // S117, S103.
        for (int itemId : new int[]{1011, 1031, 1171, 1011}) {
            visit(main, itemId);
        }
        Activity history = open(main, R.id.my_history_layout);
        AdapterView<?> grid = history.findViewById(R.id.list_gridview);
        assertEquals("[S101, S117, S103]", shown(grid).toString());

        tap(grid, 1);
        Intent item = nextIntent(history);
        assertEquals(1171, item.getIntExtra("itemId", 0));
        assertEquals("S117", item.getStringExtra("style"));

        click(history, R.id.edit);
        // Deletion is checked right after the click, without awaiting; reopening the screen later
        // shows that it persisted.
        tap(grid, 0);
        click(history, R.id.delete);
        assertEquals("[S117, S103]", shown(grid).toString());
        click(history, R.id.all_sel_layout);
        click(history, R.id.delete);
        assertEquals(0, grid.getAdapter().getCount());
        Activity again = open(main, R.id.my_history_layout);
        assertEquals(View.VISIBLE, again.findViewById(R.id.no_history).getVisibility());
    }

    @Test
    public void inviteCodesShareUnusedAndEnterACode() {
        MainActivity main = mineTab();
        Activity codes = open(main, R.id.my_code_layout);
        ListView list = codes.findViewById(R.id.invitate_listview);
        await(() -> list.getChildCount() == 3);
        String[] expected = {"BA7K2Q", "BX93MD", "BQ58TR"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(expected[i], text(row, R.id.code));
            ImageView invite = row.findViewById(R.id.invite);
            // The first code is shown as used and its button starts nothing. The others start a
            // share chooser whose inner intent carries text ending in that code's invite link.
            assertEquals(i == 0 ? R.drawable.invited : R.drawable.my_invotecode,
                    shadowOf(invite.getDrawable()).getCreatedFromResId());
            invite.performClick();
            Intent share = nextIntent(codes);
            if (i == 0) {
                assertNull("a used code is not shared", share);
            } else {
                Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
                assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("invite?code=" + expected[i]));
            }
        }

        click(codes, R.id.invitate_code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirm with an empty field shows a prompt toast and keeps the dialog open; once a code
        // is entered, confirm closes it.
        dialog.findViewById(R.id.invite_code_confirm).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.invite_code_text)).setText("BEST01");
        dialog.findViewById(R.id.invite_code_confirm).performClick();
        assertFalse(dialog.isShowing());
    }
}
