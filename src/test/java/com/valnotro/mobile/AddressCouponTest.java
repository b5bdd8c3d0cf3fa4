/*
 * Robolectric tests for the address list, the address form and the coupon list, run against the
 * test backend. Each test logs in with a seeded account, opens the screen through ControllerUtil,
 * and then checks rows, toasts, dialogs and result codes as replies arrive. A finished form's
 * result is handed back to the list with returnTo so the list reloads. The offline steps stop the
 * backend and check that a failed reload empties the list and shows the network toast.
 */
package com.valnotro.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.view.ListViewDialog;
import com.valnotro.mobile.common.view.MainAlertDialog;
import com.valnotro.mobile.ui.AddressListActivity;
import com.valnotro.mobile.ui.AddressUpdateActivity;
import com.valnotro.mobile.ui.MyCouponActivity;
import com.valnotro.mobile.util.ControllerUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressCouponTest extends ShopTestBase {

    /**
     * Logs in, asks ControllerUtil for the address list, and starts the AddressListActivity that
     * was opened from the login screen.
     */
    private static Activity addressList() {
        Activity login = logIn("13800000000", "123456");
        ControllerUtil.go2AddrList();
        return start(opened(login, AddressListActivity.class));
    }

    /**
     * The address list: add with the region picker, edit, pull to refresh, long press and delete
     * (a double tap on delete shows the server's message for the second).
     */
    @Test
    public void addEditRefreshDelete() {
        Activity list = addressList();
        // The seeded account holds one address, so the list starts with exactly one row.
        ListView addrs = rows(list, R.id.addr_list, 1);
        View row = addrs.getChildAt(0);
        assertEquals("收货人：张三", text(row, R.id.addr_list_name));
        assertEquals("收货地址：北京市北京市朝阳区建国路88号1号楼101室", text(row, R.id.addr_list_address));
        assertEquals("身份证：110101199001011234", text(row, R.id.addr_list_identity_card));

        click(list.findViewById(R.id.addr_add));
        Activity form = start(opened(list, AddressUpdateActivity.class));
        // Picks province, city and district by position, and each pick's dialog is passed to the
        // next call. The saved address below shows that positions 1, 0 and 1 select 上海市, 上海市 and
        // 徐汇区.
        pickRegion(pickRegion(pickRegion(null, 1), 0), 1);
        type(form, R.id.addr_update_name, "王五");
        type(form, R.id.addr_update_phone, "13700000000");
        type(form, R.id.addr_update_idcard, "31010419850505123X");
        type(form, R.id.addr_update_detail, "漕溪北路2号");
        click(form.findViewById(R.id.addr_save));
        // Save posts to the backend, so the form finishes only after the reply arrives; await runs
        // the looper until then.
        await(form::isFinishing);
        assertEquals((int) ResultCode.ADD_ADDR, shadowOf(form).getResultCode());
        // The list gets ADD_ADDR and reloads, and the new address then shows as the second row.
        returnTo(list, form);
        rows(list, R.id.addr_list, 2);
        assertEquals("收货地址：上海市上海市徐汇区漕溪北路2号", text(addrs.getChildAt(1), R.id.addr_list_address));

        // Tapping the first row opens the form filled in with that address, ready to edit.
        addrs.performItemClick(addrs.getChildAt(0), 0, 1);
        form = start(opened(list, AddressUpdateActivity.class));
        assertEquals("张三", text(form, R.id.addr_update_name));
        click(form.findViewById(R.id.district));
        // Clicking the district field opens only the district picker, in which position 2 of this
        // city is 海淀区.
        pickRegion(null, 2);
        assertEquals("海淀区", text(form, R.id.district));
        click(form.findViewById(R.id.addr_save));
        await(form::isFinishing);
        returnTo(list, form);
        // The list reloads after the edit, so the test waits until the first row shows the new
        // district.
        await(() -> addrs.getChildCount() > 0 && text(addrs.getChildAt(0), R.id.addr_list_address).contains("海淀区"));

        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_layout);
        // A manual refresh must end with the same two rows.
        pull(swipe);
        await(() -> !swipe.isRefreshing());
        rows(list, R.id.addr_list, 2);

        // A long press on the second row, the address added above, asks for delete confirmation.
        addrs.getOnItemLongClickListener().onItemLongClick(addrs, addrs.getChildAt(1), 1, 2);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof MainAlertDialog);
        assertEquals("确认删除？", text(confirm.getWindow().getDecorView(), R.id.main_alert_title));
        // The left button closes the dialog without deleting, so the long press is repeated to
        // delete for real.
        confirm.findViewById(R.id.main_alert_left).performClick();
        assertFalse(confirm.isShowing());
        addrs.getOnItemLongClickListener().onItemLongClick(addrs, addrs.getChildAt(1), 1, 2);
        confirm = ShadowDialog.getLatestDialog();
        // Two taps on the right button send two deletes for the same address: the first removes
        // it, and the second gets the backend's 收货地址不存在 message as a toast.
        confirm.findViewById(R.id.main_alert_right).performClick();
        confirm.findViewById(R.id.main_alert_right).performClick();
        await(() -> ShadowToast.showedToast("收货地址不存在"));
        // After the delete, only the seeded address is left.
        rows(list, R.id.addr_list, 1);
        assertEquals("收货人：张三", text(addrs.getChildAt(0), R.id.addr_list_name));

        // A refresh that fails leaves no stale row to tap.
        offline(() -> {
            pull(swipe);
            awaitToast("oops！网络异常请重新连接");
            idle();
            // The failed reply clears the rows instead of keeping the old ones, and the spinner
            // stops.
            assertEquals(0, addrs.getChildCount());
            assertFalse(swipe.isRefreshing());
        });
    }

    /** The form's checks, in the code's order, before anything is sent; no region opens the picker. */
    @Test
    public void formChecks() {
        Activity list = addressList();
        ListView addrs = rows(list, R.id.addr_list, 1);
        addrs.performItemClick(addrs.getChildAt(0), 0, 1);
        Activity form = start(opened(list, AddressUpdateActivity.class));
        // Each row holds name, phone, id number, detail and the expected toast, and each row
        // breaks exactly one field. The phone 1380000000 has 10 digits and the id
        // 11010119900101123 has 17 characters, so those two rows pass the empty checks and fail
        // the format checks.
        String[][] cases = {
                {"", "13800000000", "110101199001011234", "x", "请输入姓名"},
                {"张三", "", "110101199001011234", "x", "请输入手机号"},
                {"张三", "13800000000", "", "x", "请输入身份证号"},
                {"张三", "13800000000", "110101199001011234", "", "请输入地址"},
                {"张三", "1380000000", "110101199001011234", "x", "请输入正确的手机号"},
                {"张三", "13800000000", "11010119900101123", "x", "请输入正确的身份证号"},
        };
        for (String[] c : cases) {
            type(form, R.id.addr_update_name, c[0]);
            type(form, R.id.addr_update_phone, c[1]);
            type(form, R.id.addr_update_idcard, c[2]);
            type(form, R.id.addr_update_detail, c[3]);
            click(form.findViewById(R.id.addr_save));
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // No case passed every check, so nothing was saved and the form is still open.
        assertFalse(form.isFinishing());

        // Another province drops the old city and district, so save asks for the city again.
        type(form, R.id.addr_update_idcard, "110101199001011234");
        click(form.findViewById(R.id.province));
        Dialog provinces = pickRegion(null, 1);
        // Choosing province position 1 opens the city picker next, and the test waits until that
        // new dialog is showing.
        await(() -> ShadowDialog.getLatestDialog() != provinces && ShadowDialog.getLatestDialog().isShowing());
        Dialog cities = ShadowDialog.getLatestDialog();
        // Backing out of the city picker leaves both city and district empty.
        cities.onBackPressed();
        assertEquals("", text(form, R.id.city) + text(form, R.id.district));
        // Saving without a city opens a picker again instead of sending anything, so the form
        // stays open.
        click(form.findViewById(R.id.addr_save));
        await(() -> ShadowDialog.getLatestDialog() != cities && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());

        // A new address starts with no region, and the form opens the region picker by itself when
        // it starts.
        click(list.findViewById(R.id.addr_add));
        Activity empty = start(opened(list, AddressUpdateActivity.class));
        await(() -> ShadowDialog.getLatestDialog() instanceof ListViewDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.onBackPressed();
        type(empty, R.id.addr_update_name, "张三");
        type(empty, R.id.addr_update_phone, "13800000000");
        type(empty, R.id.addr_update_idcard, "110101199001011234");
        type(empty, R.id.addr_update_detail, "x");
        // With the picker dismissed and every text field valid, save opens a fresh picker instead
        // of saving.
        click(empty.findViewById(R.id.addr_save));
        await(() -> ShadowDialog.getLatestDialog() instanceof ListViewDialog && ShadowDialog.getLatestDialog() != picker);
        assertFalse(empty.isFinishing());
    }

    /** Usable, used and expired tabs; outside the cart a tap returns nothing. */
    @Test
    public void couponTabs() {
        Activity login = logIn("13800000000", "123456");
        ControllerUtil.go2Coupon();
        Activity coupons = start(opened(login, MyCouponActivity.class));
        // The usable tab shows first, and the seeded account has three usable coupons.
        ListView list = rows(coupons, R.id.coupon_list, 3);
        assertEquals("满500减50", text(list.getChildAt(0), R.id.coupon));
        assertEquals("订单满500元可用", text(list.getChildAt(0), R.id.coupon_type));
        // use_icon stays hidden on usable coupons and is visible on the used one below.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.use_icon).getVisibility());
        // When the list is opened outside the cart, tapping a coupon does not finish the screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(coupons.isFinishing());

        click(coupons.findViewById(R.id.used));
        // The used tab reloads with the single used coupon, 满1000减100.
        await(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.coupon).equals("满1000减100"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.use_icon).getVisibility());
        // The selected tab's text turns best_yellow.
        assertEquals(coupons.getResources().getColor(R.color.best_yellow),
                ((TextView) coupons.findViewById(R.id.used)).getCurrentTextColor());
        click(coupons.findViewById(R.id.overdue));
        // The expired tab holds one coupon, 满300减30.
        await(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.coupon).equals("满300减30"));

        // A filter that fails leaves no stale row to tap.
        offline(() -> {
            // Switching back to the usable tab while the backend is down shows the network toast
            // and empties the list.
            click(coupons.findViewById(R.id.using));
            awaitToast("oops！网络异常请重新连接");
            idle();
            assertEquals(0, list.getChildCount());
        });
    }
}
