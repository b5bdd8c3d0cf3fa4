package com.valnotro.mobile;

import android.app.Activity;
import android.widget.GridView;

import com.valnotro.mobile.ui.ItemActivity;
import com.valnotro.mobile.util.ControllerUtil;

/** Helpers of the item page tests: open an item from a product cell. */
abstract class ItemTestBase extends AppTestBase {

    /** Searches the keyword, taps the cell's image and opens the item page that go2Item starts. */
    static ItemActivity openItem(String keyword) {
        Activity list = open(() -> ControllerUtil.go2ItemList(keyword));
        GridView grid = list.findViewById(R.id.list_gridview);
        await(() -> grid.getAdapter().getCount() > 0);
        return tapCell(grid, 0);
    }

    static ItemActivity tapCell(GridView grid, int position) {
        click(grid.getAdapter().getView(position, null, grid).findViewById(R.id.product_list_item_image));
        ItemActivity item = (ItemActivity) start(started());
        await(() -> text(item, R.id.item_introduce).length() > 0);
        return item;
    }
}
