package com.valnotro.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valnotro.mobile.common.storage.BestUserSP;
import com.valnotro.mobile.ui.ItemActivity;
import com.valnotro.mobile.ui.LoginActivity;
import com.valnotro.mobile.util.ControllerUtil;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the item page tests: log in on the Login screen, open an item from a product cell. */
abstract class ItemTestBase extends AppTestBase {

    static void login(String mobile, String password) {
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        click(login.findViewById(R.id.login));
        await(() -> new BestUserSP(RuntimeEnvironment.getApplication()).getUserBean() != null);
    }

    /** Searches the keyword, taps the cell's image and opens the item page that go2Item starts. */
    static ItemActivity openItem(String keyword) {
        ControllerUtil.go2ItemList(keyword);
        Activity list = start(started());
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

    /** Taps the view; idling lets the debounced click listeners take the next tap. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next activity started through the application, as ControllerUtil starts them. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
