/*
 * Hosts the app's five main screens as fragments in one container and switches among them from a
 * bottom tab bar. onCreate binds the bar views, builds or recovers the fragments, then shows the
 * first tab. Each bar tap runs selectTab, which adds any fragment not yet added, hides all of
 * them, loads and shows the chosen one, and recolours the bar. The fragments array is shared with
 * onActivityResult, which routes camera, gallery and crop results to a head-image upload whose
 * outcome is pushed into the fifth fragment.
 */
package com.valnotro.mobile.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.util.BitmapUtil;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.fragment.BasicFrag;
import com.valnotro.mobile.fragment.CategoryFrag;
import com.valnotro.mobile.fragment.IndexFrag;
import com.valnotro.mobile.fragment.MineFrag;
import com.valnotro.mobile.fragment.ShopCartFrag;
import com.valnotro.mobile.fragment.ShowFrag;
import com.valnotro.mobile.util.ControllerUtil;

import java.io.File;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    @InjectView(R.id.bar_index_img)
    ImageView barIndexImg;
    @InjectView(R.id.bar_index_txt)
    TextView barIndexTxt;
    @InjectView(R.id.bar_category_img)
    ImageView barCategoryImg;
    @InjectView(R.id.bar_category_txt)
    TextView barCategoryTxt;

    @InjectView(R.id.bar_mine_img)
    ImageView barMineImg;
    @InjectView(R.id.bar_mine_txt)
    TextView barMineTxt;

    @InjectView(R.id.bar_show)
    LinearLayout barShow;
    @InjectView(R.id.bar_index)
    LinearLayout barIndex;
    @InjectView(R.id.bar_category)
    LinearLayout barCategory;
    @InjectView(R.id.bar_cart)
    LinearLayout barCart;
    @InjectView(R.id.bar_mine)
    LinearLayout barMine;
    @InjectView(R.id.bar_show_img)
    ImageView barShowImg;
    @InjectView(R.id.bar_cart_img)
    ImageView barCartImg;
    @InjectView(R.id.bar_cart_txt)
    TextView barCartTxt;
    /**
     * Slot order is the tab index used by selectTab and the click methods: 0 index, 1 category, 2
     * show, 3 cart, 4 mine. initView casts slot 3 to ShopCartFrag and onActivityResult casts slot
     * 4 to MineFrag, so that order must hold.
     */
    protected BasicFrag[] fragments = new BasicFrag[5];
    /**
     * Time in milliseconds of the last back press that showed the exit prompt. Starting at 0 makes
     * the first press always prompt.
     */
    private long exitTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "MainActivity onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        // Injection must follow setContentView so the bar views exist, and must precede initView,
        // whose call to index() writes to those views.
        ButterKnife.inject(this);
        initView();
        initCustomView();
    }

    /**
     * Fresh fragments are built first so the array is full even on a first start. They are
     * replaced only when the manager already holds exactly five, and index() then attaches and
     * shows tab 0.
     */
    private void initView() {
        fragments[0] = new IndexFrag();
        fragments[1] = new CategoryFrag();
        fragments[2] = new ShowFrag();
        ShopCartFrag cartFrag = new ShopCartFrag();
        cartFrag.hideBack();
        fragments[3] = cartFrag;
        fragments[4] = new MineFrag();
        // After a recreation the manager has brought back the five tabs in the order they were
        // added; those are kept, and the cart's back is hidden again before its view is made.
        if (getSupportFragmentManager().getFragments().size() == fragments.length) {
            // toArray fills the existing array in place because its length equals the list size,
            // so slot order follows the manager's list.
            getSupportFragmentManager().getFragments().toArray(fragments);
            ((ShopCartFrag) fragments[3]).hideBack();
        }
        index();
    }

    /**
     * Sends the user to the custom-input screen when userSp reports that input is not yet done.
     * This runs after the first tab has been selected.
     */
    private void initCustomView() {
        if (!userSp.checkCustomInput()) {
            ControllerUtil.go2UserCustom();
        }
    }
    @OnClick(R.id.bar_index)
    public void index() {
        selectTab(0);
    }

    @OnClick(R.id.bar_category)
    public void category() {
        selectTab(1);
    }

    @OnClick(R.id.bar_show)
    void show() {
        selectTab(2);
    }

    @OnClick(R.id.bar_cart)
    void cart() {
        selectTab(3);
    }

    @OnClick(R.id.bar_mine)
    void mine() {
        selectTab(4);
    }

    /**
     * The index must be 0 to 4; any other value throws at fragments[index]. Every tab is reset to
     * its plain icon and white label first, and then only the chosen one is highlighted. For
     * example, selectTab(3) leaves index, category, show and mine plain and gives cart the
     * bar_cart_sel icon with a best_yellow label.
     */
    private void selectTab(int index) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        clearTabSelect();
        // All five fragments are added on the first call, so later calls only hide and show.
        // Recovered fragments are already added and are skipped here.
        for (BasicFrag frag : fragments) {
            if (!frag.isAdded()) {
                transaction.add(R.id.frame_main, frag);
            }
            transaction.hide(frag);
        }
        // load() runs every time the tab is chosen, including when it is already showing.
        fragments[index].load();
        transaction.show(fragments[index]);
        switch (index) {
            case 0:
                barIndexImg.setImageResource(R.drawable.bar_index_sel);
                barIndexTxt.setTextColor(getResources().getColor(R.color.best_yellow));
                break;
            case 1:
                barCategoryImg.setImageResource(R.drawable.bar_category_sel);
                barCategoryTxt.setTextColor(getResources().getColor(R.color.best_yellow));
                break;
            case 2:
                barShowImg.setImageResource(R.drawable.bar_show);
                break;
            case 3:
                barCartImg.setImageResource(R.drawable.bar_cart_sel);
                barCartTxt.setTextColor(getResources().getColor(R.color.best_yellow));
                break;
            case 4:
                barMineImg.setImageResource(R.drawable.bar_my_sel);
                barMineTxt.setTextColor(getResources().getColor(R.color.best_yellow));
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, as
        // when a result arrives before the activity resumes. Such a switch may be lost if the
        // activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    private void clearTabSelect() {
        barIndexImg.setImageResource(R.drawable.bar_index);
        barCategoryImg.setImageResource(R.drawable.bar_category);
        barShowImg.setImageResource(R.drawable.bar_show);
        barCartImg.setImageResource(R.drawable.bar_cart);
        barMineImg.setImageResource(R.drawable.bar_my);
        barIndexTxt.setTextColor(Color.WHITE);
        barCategoryTxt.setTextColor(Color.WHITE);
        barCartTxt.setTextColor(Color.WHITE);
        barMineTxt.setTextColor(Color.WHITE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugLog.i("onKeyDown keyCode=" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 ms with exitTime 9000 gives 1000, not over 2000, so the
            // activity exits. A press at t=12000 with exitTime 9000 gives 3000, so it only prompts
            // and sets exitTime to 12000.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出BEST", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // EXIT_APP tells the caller to close as well. onActivityResult forwards the same
                // code when a child returns it.
                setResult(ResultCode.EXIT_APP);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.d(resultCode + "resultCode" + requestCode + "requstcodc");
        // MY_FAV switches to the first tab, and the checks below still run for the same result.
        if (resultCode == ResultCode.MY_FAV) {
            index();
        }
        // A child returning EXIT_APP closes this activity too and passes the code further up.
        if (resultCode == ResultCode.EXIT_APP) {
            setResult(ResultCode.EXIT_APP);
            finish();

        /*
         * CAMERA
		 */
        } else {
            // The camera result is read from user_temp.jpg on external storage, and that file goes
            // to the crop step. A cancelled camera starts no crop.
            if (requestCode == ResultCode.CAMERA && resultCode == RESULT_OK) {
                DebugLog.i("CAMERA finished");
                File picture = new File(Environment.getExternalStorageDirectory()
                        + "/user_temp.jpg");
                startPhotoZoom(Uri.fromFile(picture));
            }

            /*
             * PHOTO
			 */
            if (requestCode == ResultCode.PICTURE) {
                DebugLog.i("PICTURE finished");
                // A gallery pick is cropped only when the result carries an intent; its data URI
                // goes to the crop step.
                if (data != null) {
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                }
            }

            /*
             * PHOTO_RESULT
			 */

            if (requestCode == ResultCode.PHOTO_RESULT) {
                DebugLog.i("PHOTO_RESULT finished");
                // A cancelled crop, or one that returns no image, uploads nothing.
                if (resultCode == RESULT_OK && data != null && data.getParcelableExtra("data") != null) {
                    Bundle extras = data.getExtras();
                    // The crop returns the bitmap in the extras under the key "data", as requested
                    // by return-data in startPhotoZoom.
                    Bitmap photo = extras.getParcelable("data");
                    DebugLog.i("PHOTO_RESULT photo,width=" + photo.getWidth());
                    // The bitmap is written to user_crop_temp.jpg on external storage so the
                    // upload can send it as a file.
                    String filename = Environment.getExternalStorageDirectory() + "/user_crop_temp.jpg";
                    BitmapUtil.saveBitmap2file(photo, filename);

                    // On success the returned head-image URL is handed to the mine tab. On failure
                    // the server message is toasted and that tab is told the update failed.
                    UserApi.uploadUserHeadImage(this, new File(filename), new RequestCallback<String>() {
                        @Override
                        public void success(String headImageUrl) {
                            ((MineFrag) fragments[4]).updateUserHeadImage(headImageUrl);
                        }
                    }, new RequestExceptionCallback() {
                        @Override
                        public void error(Integer code, String message) {
                            MainToast.showShortToast(message);
                            ((MineFrag) fragments[4]).updateUserHeadImageFail();
                        }
                    });
                }
            }
        }
    }

    /**
     * Starts the crop intent with a 1:1 aspect ratio and 100x100 output. The result comes back to
     * onActivityResult as PHOTO_RESULT.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        // return-data puts the bitmap in the result extras, which the PHOTO_RESULT branch reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, ResultCode.PHOTO_RESULT);
    }
}
