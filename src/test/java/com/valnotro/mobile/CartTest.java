/*
 * Robolectric tests of the shopping cart list, used once as the main screen's cart tab and twice
 * as the standalone ShopCartActivity. Each test logs in and fills the cart through ShopTestBase
 * helpers before it opens a screen. The first test then taps the row controls and reads back the
 * row texts, totals, checkout label, stored count and the intents for checkout and the item page.
 * Checks after quantity taps first await a visible change, so they read the screen after the
 * reply. The other two tests recreate the screen and leave it while requests are still open.
 */
package com.valnotro.mobile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valnotro.mobile.ui.ItemActivity;
import com.valnotro.mobile.ui.MainActivity;
import com.valnotro.mobile.ui.ShopCartActivity;
import com.valnotro.mobile.ui.ShopCartSheetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CartTest extends ShopTestBase {

    /**
     * Main's cart tab: rows newest first with the sold-out mark; quantity up and down (down from 1
     * removes the row), delete, select (kept across those replies); the totals, the checkout count
     * and the stored count that the item page's badge reads follow.
     */
    @Test
    public void cartTabInMain() {
        // Prices implied by the totals below are 1011 at 2,899, 1021 at 1,299 and 1041 at 599.
        // Adding 1041 twice gives 2,899 + 1,299 + 2 × 599 = 5,396 over three rows and a checkout
        // count of 4.
        addToCart(logIn("13800000000", "123456"), 1011, 1021, 1041, 1041);
        server.setItemSale(1041, false);
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.bar_cart));
        // Newest first puts 1041 at child 0, 1021 at child 1 and 1011 at child 2. The same
        // ListView object is reused after rows are removed, so the later child indexes shift.
        ListView list = rows(main, R.id.cart, 3);
        assertEquals(View.GONE, main.findViewById(R.id.back).getVisibility());
        assertEquals("高腰阔腿西裤", text(list.getChildAt(0), R.id.cart_item_title));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.sell_out).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.sell_out).getVisibility());
        assertEquals("商品金额:5,396元", text(main, R.id.cart_price));
        assertEquals("去结算（4）", text(main, R.id.do_sheet));
        assertEquals(4, storedCartCount());

        click(list.getChildAt(0).findViewById(R.id.cart_sheet_item_sel));
        assertEquals("a sold-out row keeps its selection", "去结算（4）", text(main, R.id.do_sheet));

        // Unticking 1011 drops its quantity from the checkout count, 4 to 3.
        click(list.getChildAt(2).findViewById(R.id.cart_sheet_item_sel));
        assertEquals("去结算（3）", text(main, R.id.do_sheet));
        click(list.getChildAt(1).findViewById(R.id.cart_sheet_item_add));
        // Waiting for the quantity to show 2 makes the price check read the screen after the
        // reply. Worked: 5,396 − 2,899 + 1,299 = 3,796.
        await(() -> "2".equals(text(list.getChildAt(1), R.id.cart_sheet_item_count)));
        assertEquals("an untick outlasts the reply", "商品金额:3,796元", text(main, R.id.cart_price));
        click(list.getChildAt(2).findViewById(R.id.cart_sheet_item_sel));
        assertEquals("去结算（5）", text(main, R.id.do_sheet));
        // Ticking 1011 again counts 2 + 2 + 1 = 5, and 6,695 = 2,899 + 2 × 1,299 + 2 × 599.
        assertEquals("商品金额:6,695元", text(main, R.id.cart_price));
        click(list.getChildAt(0).findViewById(R.id.cart_sheet_item_cut));
        await(() -> text(main, R.id.do_sheet).equals("去结算（4）"));
        // The first cut left 1041 at quantity 1, so this second cut removes its row. The two rows
        // left are 1021 and then 1011.
        click(list.getChildAt(0).findViewById(R.id.cart_sheet_item_cut));
        rows(main, R.id.cart, 2);
        click(list.getChildAt(1).findViewById(R.id.cart_sheet_item_del));
        rows(main, R.id.cart, 1);
        // Only 1021 at quantity 2 is left: 2 × 1,299 = 2,598. The stored count is 2 because it
        // counts quantities, not rows.
        assertEquals("商品金额:2,598元", text(main, R.id.cart_price));
        assertEquals(2, storedCartCount());

        click(list.getChildAt(0).findViewById(R.id.cart_sheet_item_sel));
        assertEquals("商品金额:0元", text(main, R.id.cart_price));
        click(main.findViewById(R.id.do_sheet));
        assertEquals("请选择结算商品", ShadowToast.getTextOfLatestToast());
        // With nothing selected, do_sheet shows a toast and starts no checkout.
        assertNull(started(main, ShopCartSheetActivity.class));
        click(list.getChildAt(0).findViewById(R.id.cart_sheet_item_sel));
        click(main.findViewById(R.id.do_sheet));
        // itemIds holds only the ids of selected rows; CheckoutTest passes several ids joined by
        // commas.
        assertEquals("1021", opened(main, ShopCartSheetActivity.class).getStringExtra("itemIds"));

        // The image opens the item page with both the item id and its style code.
        click(list.getChildAt(0).findViewById(R.id.cart_item_image));
        Intent item = opened(main, ItemActivity.class);
        assertEquals(1021, item.getIntExtra("itemId", 0));
        assertEquals("S102", item.getStringExtra("style"));

        click(list.getChildAt(0).findViewById(R.id.cart_sheet_item_del));
        // The empty-cart layout appears only after the delete is answered, hence the wait.
        await(() -> main.findViewById(R.id.no_cart_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, storedCartCount());
    }

    /** The cart screen, recreated, still holds one cart. */
    @Test
    public void cartScreenRecreatedHoldsOneCart() {
        addToCart(logIn("13900000000", "654321"), 1011);
        // setup() takes the activity through create, start and resume. recreate() then rebuilds it
        // as a configuration change does, and the fragment count checks that the cart fragment was
        // not added a second time.
        ActivityController<ShopCartActivity> cart = Robolectric.buildActivity(ShopCartActivity.class).setup();
        rows(cart.get(), R.id.cart, 1);
        cart.recreate();
        rows(cart.get(), R.id.cart, 1);
        assertEquals(1, cart.get().getSupportFragmentManager().getFragments().size());
    }

    /** The cart screen left before the cart, then before a quantity change, is answered. */
    @Test
    public void cartScreenLeftBeforeItsReplies() {
        addToCart(logIn("13900000000", "654321"), 1011);
        // This test has no assertion: it fails only if something throws while the first screen is
        // left before its cart arrives.
        beforeReplies(() -> leave(Robolectric.buildActivity(ShopCartActivity.class).setup()));
        ActivityController<ShopCartActivity> cart = Robolectric.buildActivity(ShopCartActivity.class).setup();
        ListView list = rows(cart.get(), R.id.cart, 1);
        // The second screen is left right after a quantity tap, before that request is answered.
        beforeReplies(() -> { click(list.getChildAt(0).findViewById(R.id.cart_sheet_item_add)); leave(cart); });
    }
}
