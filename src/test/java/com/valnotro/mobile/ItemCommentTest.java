/*
 * Robolectric tests of item comments, both on the item page's comment tab and in
 * ItemCommentActivity with its paged, refreshable list. The post() helper reads the comment count,
 * types and sends a comment, then waits until the count text changes, so every check after a post
 * sees the server's reply. The paging tests rely on pages of 20 rows, loaded when the last row
 * becomes visible, and on a pull-to-refresh that starts again from the first page. Some tests
 * reach into private fields through ReflectionHelpers to drive the scroll listener or to empty an
 * item's comment list.
 */
package com.valnotro.mobile;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.valnotro.mobile.common.api.ItemApi;
import com.valnotro.mobile.common.result.MapiItemResult;
import com.valnotro.mobile.ui.ItemActivity;
import com.valnotro.mobile.ui.ItemCommentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

public class ItemCommentTest extends ItemTestBase {

    @Test
    public void postCommentsOnAnItemWithoutAny() {
        logIn("13900000000", "654321");
        ItemActivity item = openItem("真丝印花连衣裙");
        // This item starts with no comments, so the comment tab shows no_comment.
        assertEquals("0", text(item, R.id.comment_count));
        click(item.findViewById(R.id.comment_layout));
        assertEquals(View.VISIBLE, item.findViewById(R.id.no_comment).getVisibility());

        click(item.findViewById(R.id.send));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        post(item, "很好看");
        ListView list = item.findViewById(R.id.comment_content_listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, item.findViewById(R.id.no_comment).getVisibility());
        // Row 0 is built straight from the adapter, so it can be read without a layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("13900000000", text(row, R.id.name));
        assertEquals("很好看", text(row, R.id.comment));
        // The input is cleared after a post is sent.
        assertEquals("", text(item, R.id.add_comment));

        // A comment tab opened again, and the counts reloaded by a favourite, keep every post.
        click(item.findViewById(R.id.fav_layout));
        click(item.findViewById(R.id.comment_layout));
        post(item, "第二条");
        assertEquals("2", text(item, R.id.comment_count));
        // The favourite reloads the item's counts. The comment count must still be 2 afterwards,
        // and it is still 2 when the item is opened again.
        click(item.findViewById(R.id.item_fav_btn));
        await(() -> text(item, R.id.fav_count).equals("2"));
        assertEquals("2", text(item, R.id.comment_count));
        assertEquals("2", text(openItem("真丝印花连衣裙"), R.id.comment_count));
    }

    @Test
    public void moreOpensAllCommentsPagedAndRefreshed() {
        ItemActivity item = openItem("羊毛双排扣大衣");
        click(item.findViewById(R.id.comment_layout));
        click(item.findViewById(R.id.more_comment));
        Activity comments = start(started());
        assertEquals(ItemCommentActivity.class, comments.getClass());
        ListView list = comments.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 20);
        list.setSelection(19);
        // The first page holds 20 rows, and showing row 19 loads the next page, which brings this
        // item's total to 22.
        await(() -> list.getAdapter().getCount() == 22);

        // Pulled from the top of the list, the refresh starts again from the first page.
        list.setSelection(0);
        idle();
        SwipeRefreshLayout swipe = comments.findViewById(R.id.swipe_layout);
        pull(swipe);
        await(() -> !swipe.isRefreshing());
        // The count is 20 rather than 42, so the refresh reloaded the first page instead of
        // appending it.
        assertEquals(20, list.getAdapter().getCount());

        // A refresh that fails leaves no stale row on the list.
        offline(() -> {
            pull(swipe);
            awaitToast("oops！网络异常请重新连接");
            idle();
            // childCount is read after idle(), so the rows are laid out before the list is checked
            // for emptiness.
            assertEquals(0, list.getChildCount());
        });
    }

    /** Scroll events while the next page is on its way ask for that page once. */
    @Test
    public void scrollsWhileAPageLoadsAskForItOnce() {
        Activity login = logIn("13900000000", "654321");
        // Each of the 38 comments is posted and answered before the next is sent, and the failure
        // callback fails the test. With the style's other comments, the pages come to 20, 40 and
        // then 41.
        for (int i = 0; i < 38; i++) {
            final boolean[] done = new boolean[1];
            ItemApi.addItemMessage(login, null, "评论" + i, "S103", 1, r -> done[0] = true, (code, msg) -> {
                throw new AssertionError(msg);
            });
            await(() -> done[0]);
        }
        Activity comments = start(new Intent(login, ItemCommentActivity.class).putExtra("style", "S103"));
        ListView list = comments.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 20);
        // The listener is read from AbsListView's private field so that onScroll can be called
        // twice in a row. Both calls show rows 16 to 19 of 20, so both reach the bottom of the
        // first page.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScroll(list, 16, 4, 20);
        scroll.onScroll(list, 16, 4, 20);
        await(() -> list.getAdapter().getCount() >= 40);
        pause(500);
        // After a further 500 ms the count is exactly 40. A second request from the repeated
        // scroll would push it past 40.
        assertEquals(40, list.getAdapter().getCount());
        list.setSelection(39);
        // Row 39 is the last of the second page, so showing it loads the third page of 1 row.
        await(() -> list.getAdapter().getCount() == 41);
    }

    /** An item answered without a comment list takes a post. */
    @Test
    public void postOnAnItemWithoutACommentList() {
        logIn("13900000000", "654321");
        ItemActivity item = openItem("针织开衫");
        // The private item field of the comment layout gets a null comment list, the shape of an
        // item answered without one.
        ReflectionHelpers.<MapiItemResult>getField(item.findViewById(R.id.item_comment_layout), "item").setComments(null);
        click(item.findViewById(R.id.comment_layout));
        post(item, "很好看");
        assertEquals(View.GONE, item.findViewById(R.id.no_comment).getVisibility());
        assertEquals(1, ((ListView) item.findViewById(R.id.comment_content_listView)).getAdapter().getCount());
    }

    private static void post(ItemActivity item, String comment) {
        // The count is read before sending, so the wait below ends only when the reply has changed
        // it.
        String count = text(item, R.id.comment_count);
        type(item, R.id.add_comment, comment);
        click(item.findViewById(R.id.send));
        await(() -> !text(item, R.id.comment_count).equals(count));
    }
}
