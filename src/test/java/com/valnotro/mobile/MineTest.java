/*
 * Drives the mine tab of the main screen through Robolectric, starting from a user logged in by
 * loggedInMain. The first test walks each row to the screen it starts, then logs out and logs back
 * in as another user. The other three tests follow an avatar change from the photo dialog, through
 * camera or gallery and crop, to upload. Results of started screens are fed back with
 * receiveResult, and a change in the stored avatar URL read by storedHead shows that an upload
 * finished. MediaScanner is a provider that the camera test registers under the media authority.
 */
package com.valnotro.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.valnotro.mobile.common.storage.BestUserSP;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.ui.AddressListActivity;
import com.valnotro.mobile.ui.LoginActivity;
import com.valnotro.mobile.ui.MainActivity;
import com.valnotro.mobile.ui.MyCouponActivity;
import com.valnotro.mobile.ui.MyFavActivity;
import com.valnotro.mobile.ui.MyHistoryActivity;
import com.valnotro.mobile.ui.MyInvitateCodeActivity;
import com.valnotro.mobile.ui.MyOrderListActivity;
import com.valnotro.mobile.ui.MyWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends MineTestBase {

    /** The device's media scanner, which the platform asks about the camera's file:// output. */
    public static class MediaScanner extends ContentProvider {
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        /**
         * Returning true marks the provider as created; the operations below are inert stubs, so
         * call is the only one that answers anything.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Text of the username view, which holds the mobile number while logged in and the login
     * prompt after logout.
     */
    private static String name(Activity main) {
        return text(main, R.id.my_username);
    }

    /**
     * Reads the avatar URL from the stored user; getUserBean is null after logout, so this helper
     * is only used while someone is logged in.
     */
    private static String storedHead(Activity screen) {
        return new BestUserSP(screen).getUserBean().getHeadImage();
    }

    @Test
    public void mineTabOpensEachScreenAndLogsOut() {
        ActivityController<MainActivity> controller = loggedInMain("13800000000", "123456");
        MainActivity main = controller.get();
        click(main, R.id.bar_mine);
        assertEquals("13800000000", name(main));

        // rows and screens are parallel arrays that must keep the same length and order, because
        // clicking rows[i] must start screens[i].
        int[] rows = {R.id.my_order_list, R.id.my_fav_list, R.id.my_code_layout, R.id.my_coupon_layout,
                R.id.my_history_layout, R.id.my_addr_list, R.id.my_feedback};
        Class<?>[] screens = {MyOrderListActivity.class, MyFavActivity.class, MyInvitateCodeActivity.class,
                MyCouponActivity.class, MyHistoryActivity.class, AddressListActivity.class, MyWebActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), nextIntent(main).getComponent().getClassName());
        }
        // The favourites row is clicked once more to check that it is started for a result with
        // the MY_FAV request code.
        click(main, R.id.my_fav_list);
        assertEquals(ResultCode.MY_FAV.intValue(), shadowOf(main).getNextStartedActivityForResult().requestCode);

        // Logout clears the stored user and starts the login screen for a result, with fromIndex
        // set.
        click(main, R.id.my_logout);
        assertNull(new BestUserSP(main).getUserBean());
        IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(login.intent.getBooleanExtra("fromIndex", false));

        // Logged out, the tab offers login; logging in as another user shows that user.
        controller.pause().resume();
        assertEquals("登录/注册", name(main));
        click(main, R.id.my_username);
        assertEquals(LoginActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        // The login screen is started from the intent captured at logout, and returnTo hands its
        // result back to Main before the tab is refreshed again.
        Activity loginScreen = start(login.intent);
        logIn(loginScreen, "13900000000", "654321");
        returnTo(main, loginScreen);
        controller.pause().resume();
        assertEquals("13900000000", name(main));
    }

    @Test
    public void cameraPhotoIsCroppedUploadedAndShown() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.my_head_image);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull("logged in, the avatar opens no login", nextIntent(main));

        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        dialog.findViewById(R.id.photo_camera).performClick();
        IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(ResultCode.CAMERA.intValue(), camera.requestCode);
        // The camera writes its photo where it was asked to.
        File photo = new File(Environment.getExternalStorageDirectory(), "user_temp.jpg");
        assertEquals(Uri.fromFile(photo), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // A real 320x240 JPEG is written at the requested path, because the camera result below
        // carries no data and the crop is started on this file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);

        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        // The crop asks for a 100-pixel-wide output returned inside the result intent, which is
        // why the fake crop result puts a 100x100 bitmap under the data extra.
        assertEquals(100, crop.intent.getIntExtra("outputX", 0));
        assertTrue(crop.intent.getBooleanExtra("return-data", false));
        // Taken before the crop result is delivered, so the await below can tell when the upload
        // has replaced the stored URL.
        String before = storedHead(main);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));

        await(() -> !storedHead(main).equals(before));
        assertFalse(dialog.isShowing());
        // The stored URL serves the JPEG that was written and uploaded.
        byte[] jpeg = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "user_crop_temp.jpg").toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the app wrote the cropped bitmap as a
        // JPEG and not as an empty file.
        assertTrue(jpeg.length > 0 && (jpeg[0] & 0xff) == 0xFF && (jpeg[1] & 0xff) == 0xD8);
        try (java.io.InputStream in = new URL(storedHead(main)).openStream()) {
            assertArrayEquals(jpeg, in.readAllBytes());
        }
    }

    @Test
    public void galleryPickAndFailedUpload() {
        MainActivity main = mineTab();
        click(main, R.id.my_head_image);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog, so after the avatar is clicked again the dialog is looked
        // up once more.
        dialog.findViewById(R.id.photo_cancel).performClick();
        assertFalse(dialog.isShowing());

        click(main, R.id.my_head_image);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.photo_picture).performClick();
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ResultCode.PICTURE.intValue(), pick.requestCode);
        // Backing out of the gallery starts no crop.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        IntentForResult none = shadowOf(main).getNextStartedActivityForResult();
        // Either nothing was started or something other than a crop was started; both mean the
        // cancelled pick went no further.
        assertTrue(none == null || !"com.android.camera.action.CROP".equals(none.intent.getAction()));

        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        // A picked gallery image is cropped from its content Uri under the PHOTO_RESULT request
        // code.
        assertEquals(picked, crop.intent.getData());
        assertEquals(ResultCode.PHOTO_RESULT.intValue(), crop.requestCode);
        // Backing out of the crop uploads nothing.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_CANCELED, new Intent());

        // No network: the upload fails with the message and the old image stays.
        String before = storedHead(main);
        // dialog is reassigned above, so it is not effectively final; the lambdas need this final
        // copy.
        Dialog shown = dialog;
        offline(() -> {
            // The same crop request is answered again, this time with a bitmap, while offline runs
            // the block without a network; waiting for the dialog to close marks the failed upload
            // as handled.
            shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
            await(() -> !shown.isShowing());
        });
        assertEquals("oops！网络异常请重新连接", ShadowToast.getTextOfLatestToast());
        assertEquals(before, storedHead(main));
    }

    /** The screen is recreated (rotation) while the crop app is open; the upload lands on the new tab. */
    @Test
    public void headImageUploadedAfterTheScreenIsRecreated() {
        ActivityController<MainActivity> controller = loggedInMain("13800000000", "123456");
        // controller.get() is read afresh each time, because recreate replaces the activity
        // instance that the controller holds.
        click(controller.get(), R.id.bar_mine);
        click(controller.get(), R.id.my_head_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_picture).performClick();
        IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();
        shadowOf(controller.get()).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        IntentForResult crop = shadowOf(controller.get()).getNextStartedActivityForResult();
        // The activity is recreated after the crop is started and before its result arrives, so
        // the result lands on the new instance; the change in the stored URL shows that this
        // instance still uploads the bitmap.
        MainActivity main = controller.recreate().get();
        String before = storedHead(main);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        await(() -> !storedHead(main).equals(before));
    }
}
