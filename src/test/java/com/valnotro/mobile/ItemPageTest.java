/*
 * Drives the item detail page as a user would: choosing a style and adding it to the cart,
 * favouriting and unfavouriting, the contact popup, sharing, the brand page, recommendations,
 * sold-out styles, use while logged out, and the browse history. Every test reaches the page
 * through openItem, which searches a keyword and taps the first result, and reads server-driven
 * state back through the page's views. Several tests depend on state earlier steps leave behind:
 * on the mock server, in the cart count held by BestCartSP, or in the item_history table.
 */
package com.valnotro.mobile;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.valnotro.mobile.common.storage.BestCartSP;
import com.valnotro.mobile.ui.ItemActivity;
import com.valnotro.mobile.ui.LoginActivity;
import com.valnotro.mobile.ui.ShopCartActivity;
import com.valnotro.mobile.ui.WebViewController;
import com.valnotro.mobile.util.ControllerUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ItemPageTest extends ItemTestBase {

    @Test
    public void itemLoadsThenAStyleIsPickedAndAddedToTheCart() {
        // Logging in first matters because adding to the cart and favouriting depend on the
        // session.
        logIn("13800000000", "123456");
        ItemActivity item = openItem("羊毛双排扣大衣");
        assertEquals("￥2,899", text(item, R.id.item_price));
        assertEquals("专柜价:3,999", text(item, R.id.item_market_price));
        assertEquals("意大利", text(item, R.id.area));
        assertEquals("Aurelle", text(item, R.id.brand_name));
        // Two attribute rows, two slider dots and two price labels are expected for this item.
        assertEquals(2, ((ViewGroup) item.findViewById(R.id.item_attribute_layout)).getChildCount());
        assertEquals(2, ((ViewGroup) item.findViewById(R.id.silder_radios)).getChildCount());
        assertEquals(2, ((ViewGroup) item.findViewById(R.id.item_price_label)).getChildCount());
        assertEquals("1", text(item, R.id.fav_count));
        assertEquals("22", text(item, R.id.comment_count));
        GridView recommend = item.findViewById(R.id.item_recomend_gridview);
        // Recommendations load separately, so the test waits until the grid holds eight cells.
        await(() -> recommend.getAdapter().getCount() == 8);

        // The first tap on an item with three styles opens the picker instead of adding.
        click(item.findViewById(R.id.item_add_cart));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        ViewGroup chips = picker.getContentView().findViewById(R.id.item_sel_color_layout);
        // The third chip is a specific style; picking it is what changes the price below.
        assertEquals("米色 M", ((TextView) chips.getChildAt(2)).getText().toString());
        click(chips.getChildAt(2));
        // The price follows the chosen style, here from 2,899 to 2,999.
        await(() -> text(item, R.id.item_price).equals("￥2,999"));
        assertEquals("尺码：M", ((TextView) picker.getContentView().findViewById(R.id.item_sel_info_size)).getText());
        // Picking a style only selects it, so the cart count stays at 0.
        assertEquals(0, (int) new BestCartSP(item).getCartCount());

        // The second tap adds to the cart, closes the picker and shows 1 on the badge.
        click(item.findViewById(R.id.item_add_cart));
        awaitToast("加入成功");
        assertFalse(picker.isShowing());
        assertEquals("1", badge(item));
        // A third tap adds again without reopening the picker, so the count reaches 2.
        click(item.findViewById(R.id.item_add_cart));
        await(() -> new BestCartSP(item).getCartCount() == 2);
        assertEquals("2", badge(item));
        View cart = item.findViewById(R.id.item_cart_icon);
        // Once the cart icon is laid out, the contact button must start at or after the icon's
        // right edge, so the badge change has not pushed them into overlap.
        await(() -> cart.getRight() > 0 && item.findViewById(R.id.item_go_contact).getLeft() >= cart.getRight());

        click(item.findViewById(R.id.item_go_cart));
        assertEquals(ShopCartActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void favouriteOnAndOff() {
        // This is a second account, so its favourite is not already counted in the starting count
        // of 1.
        logIn("13900000000", "654321");
        ItemActivity item = openItem("羊毛双排扣大衣");
        assertEquals("1", text(item, R.id.fav_count));
        assertEquals(R.drawable.item_love, heart(item));
        // heads gives -1 until the favourites tab exists, so this waits for that tab to show
        // exactly one head.
        await(() -> heads(item) == 1);
        click(item.findViewById(R.id.item_fav_btn));
        await(() -> text(item, R.id.fav_count).equals("2"));
        assertEquals(R.drawable.item_loved, heart(item));
        await(() -> heads(item) == 2);
        // Opening the item again shows the filled heart, so the favourite state comes back from
        // the server and is not held only by the open screen.
        assertEquals(R.drawable.item_loved, heart(openItem("羊毛双排扣大衣")));

        click(item.findViewById(R.id.item_fav_btn));
        await(() -> text(item, R.id.fav_count).equals("1"));
        assertEquals(R.drawable.item_love, heart(item));
        // After the favourite is removed, a fresh page also reads 1, so the removal reached the
        // server.
        assertEquals("1", text(openItem("羊毛双排扣大衣"), R.id.fav_count));
    }

    @Test
    public void contactShareBrandAndRecommendations() {
        logIn("13800000000", "123456");
        ItemActivity item = openItem("真丝印花连衣裙");
        click(item.findViewById(R.id.item_go_contact));
        PopupWindow contact = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(contact.isShowing());
        // The item_convert view is shown together with the contact popup and hidden again whenever
        // the popup closes.
        assertEquals(View.VISIBLE, item.findViewById(R.id.item_convert).getVisibility());
        click(contact.getContentView().findViewById(R.id.item_contact_phone));
        // The phone option starts a call to the service number, and that also closes the popup and
        // hides the overlay.
        Intent call = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        assertFalse(contact.isShowing());
        assertEquals(View.GONE, item.findViewById(R.id.item_convert).getVisibility());
        click(item.findViewById(R.id.item_go_contact));
        click(contact.getContentView().findViewById(R.id.item_contact_weixin));
        assertEquals("http://h5.shop.example/help/weixin", started().getStringExtra("url"));
        click(item.findViewById(R.id.item_go_contact));
        // Tapping the visible overlay, and not an option, also dismisses the popup.
        click(item.findViewById(R.id.item_convert));
        assertFalse(contact.isShowing());
        assertEquals(View.GONE, item.findViewById(R.id.item_convert).getVisibility());

        click(item.findViewById(R.id.share));
        // The share button starts a chooser, so the real ACTION_SEND intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(item).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the item title, a space, and the item's detail page link.
        assertEquals("真丝印花连衣裙 http://h5.shop.example/item/detail/1021",
                share.getStringExtra(Intent.EXTRA_TEXT));

        click(item.findViewById(R.id.more_brand_layout));
        Intent brand = started();
        assertEquals(WebViewController.class.getName(), brand.getComponent().getClassName());
        // The brand row opens a web page whose query names the item's brand id.
        assertEquals("http://h5.shop.example/channel/brand?brandId=2", brand.getStringExtra("url"));

        GridView recommend = item.findViewById(R.id.item_recomend_gridview);
        await(() -> recommend.getAdapter().getCount() > 1);
        ItemActivity other = tapCell(recommend, 1);
        // Tapping recommendation cell 1 opens a different item, which is checked by comparing its
        // introduce text with this item's title.
        assertFalse(text(other, R.id.item_introduce).equals("真丝印花连衣裙"));
        click(item.findViewById(R.id.back));
        assertTrue(item.isFinishing());
    }

    @Test
    public void soldOutCannotBeAddedAndASingleStyleAddsAtOnce() {
        logIn("13900000000", "654321");
        // This single-style item is sold out at first, so the button shows the sold-out label and
        // cannot be clicked.
        ItemActivity single = openItem("商务双肩包");
        assertEquals("无货", text(single, R.id.item_add_cart));
        assertFalse(single.findViewById(R.id.item_add_cart).isClickable());
        // Marks style 1191 as on sale on the mock server, and the page is reopened so it fetches
        // the new state.
        server.setItemSale(1191, true);
        single = openItem("商务双肩包");
        click(single.findViewById(R.id.item_add_cart));
        awaitToast("加入成功");
        // A single style is added directly: no picker popup is ever created.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // From a sold-out style the picker switches to one on sale, which can be added.
        server.setItemSale(1181, false);
        ItemActivity item = openItem("链条斜挎包");
        assertEquals("无货", text(item, R.id.item_add_cart));
        click(item.findViewById(R.id.item_color_sel));
        ViewGroup chips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.item_sel_color_layout);
        click(chips.getChildAt(1));
        // Picking chip 1, a style that is on sale, turns the button back into a clickable add
        // button.
        await(() -> text(item, R.id.item_add_cart).equals("加入购物车"));
        assertTrue(item.findViewById(R.id.item_add_cart).isClickable());
        click(item.findViewById(R.id.item_add_cart));
        // The cart count is 2: one item from the single-style add above and one from this add.
        await(() -> new BestCartSP(item).getCartCount() == 2);
    }

    @Test
    public void loggedOutFavouriteOpensLogin() {
        // Before the item has loaded, add to cart does nothing.
        offline(() -> {
            // Opens item 1011 by id while offline, so the page has no loaded item when the add
            // button is tapped.
            ItemActivity none = (ItemActivity) open(() -> ControllerUtil.go2Item(1011, "S101"));
            awaitToast("oops！网络异常请重新连接");
            // The tap must not throw; no assertion follows because nothing should happen.
            click(none.findViewById(R.id.item_add_cart));
        });
        ItemActivity item = openItem("羊绒圆领毛衣");
        click(item.findViewById(R.id.item_fav_btn));
        // With no session, the favourite tap starts LoginActivity, and the test waits until that
        // intent shows up.
        await(() -> {
            Intent login = started();
            return login != null && login.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        // The count keeps its loaded value, because a favourite needs a login first.
        assertEquals("2", text(item, R.id.fav_count));
    }

    @Test
    public void visitsWriteOneHistoryRowPerItem() {
        openItem("羊毛双排扣大衣");
        openItem("真丝印花连衣裙");
        // Two different items give two history rows.
        assertEquals(2, historyIds().size());
        // A visit again updates its row, which then comes first.
        openItem("羊毛双排扣大衣");
        // Item 1011 is visited again, so it comes first and there are still only two rows.
        assertEquals(Arrays.asList("1011", "1021"), historyIds());
        Cursor rows = history();
        rows.moveToFirst();
        // The first row holds the latest visit's title, first image, brand, whole-number sale
        // price and style code.
        assertEquals("羊毛双排扣大衣", rows.getString(rows.getColumnIndex("title")));
        assertEquals("http://127.0.0.1/img/item/S101_1.jpg", rows.getString(rows.getColumnIndex("image")));
        assertEquals("Aurelle", rows.getString(rows.getColumnIndex("brand_name")));
        assertEquals(2899, rows.getInt(rows.getColumnIndex("sale_price")));
        assertEquals("S101", rows.getString(rows.getColumnIndex("style")));
        rows.close();
    }

    /** The rows as MyHistoryActivity reads them. */
    private static Cursor history() {
        // Reads best.db directly with the same ordering and 50-row limit, newest update first.
        return RuntimeEnvironment.getApplication().openOrCreateDatabase("best.db", 0, null).rawQuery(
                "select * from item_history order by update_time desc limit 50", null);
    }

    private static List<String> historyIds() {
        List<String> ids = new ArrayList<>();
        Cursor rows = history();
        // moveToNext starts before the first row, so this loop reads every row and stops after the
        // last.
        while (rows.moveToNext()) {
            ids.add(rows.getString(rows.getColumnIndex("item_id")));
        }
        rows.close();
        return ids;
    }

    /** Head images shown in the favourites tab. */
    private static int heads(ItemActivity item) {
        // Looks for the favourites tab inside the content view only, and returns -1 while it is
        // not there so callers can wait for it to appear.
        View tab = item.findViewById(R.id.content).findViewById(R.id.fav_layout);
        return tab == null ? -1 : ((ViewGroup) tab).getChildCount();
    }

    private static int heart(ItemActivity item) {
        // Returns the drawable resource the heart image was created from, which tells the outlined
        // heart from the filled one.
        return shadowOf(((ImageView) item.findViewById(R.id.item_fav_btn)).getDrawable()).getCreatedFromResId();
    }

    /** The count on the cart button, read off the BadgeView while it shows. */
    private static String badge(ItemActivity item) {
        // The badge is a sibling of the cart button's parent, at child index 1 of the grandparent;
        // a change to this layout breaks the lookup.
        ViewGroup holder = (ViewGroup) item.findViewById(R.id.item_go_cart).getParent().getParent();
        BadgeView badge = (BadgeView) holder.getChildAt(1);
        // Gives null while the badge is hidden, so a null result means an empty cart and not a
        // count of zero.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }
}
