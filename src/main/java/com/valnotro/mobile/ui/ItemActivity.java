/*
 * Shows one product's detail screen. It reads the item id from the launching intent and fetches
 * the item through ItemApi. From the result it fills the price, images, tags, attributes, brand
 * and favouriting users, loads up to eight recommendations by brand, and records the visit in a
 * local item_history SQLite table. The click handlers toggle the favourite, open the colour and
 * contact popups, add to the cart and navigate away; because the field item stays null until the
 * first fetch succeeds, the handlers check it first. Picking another colour swaps itemId and
 * reloads without refetching recommendations, and itemConvert is shown while a popup is up.
 */
package com.valnotro.mobile.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mustafaferhan.debuglog.DebugLog;
import com.readystatesoftware.viewbadger.BadgeView;
import com.valnotro.mobile.R;
import com.valnotro.mobile.adapter.ListItemAdapter;
import com.valnotro.mobile.common.api.CartApi;
import com.valnotro.mobile.common.api.ItemApi;
import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.result.MapiCartResult;
import com.valnotro.mobile.common.result.MapiItemResult;
import com.valnotro.mobile.common.result.MapiItemSimpleResult;
import com.valnotro.mobile.common.result.MapiUserFavResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.util.ControllerUtil;
import com.valnotro.mobile.util.ShareUtil;
import com.valnotro.mobile.view.ItemAddCartLayout;
import com.valnotro.mobile.view.ItemAttributeLayout;
import com.valnotro.mobile.view.ItemCommentLayout;
import com.valnotro.mobile.view.ItemContactPopup;
import com.valnotro.mobile.view.ItemSelColorPopup;
import com.valnotro.mobile.widget.BestGridView;
import com.valnotro.mobile.widget.SilderLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Description:商品详情
 */
public class ItemActivity extends BaseActivity {

    @InjectView(R.id.item_root)
    RelativeLayout itemRoot;

    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.share)
    TextView share;
    @InjectView(R.id.item_image_slider)
    SilderLayout sliderLayout;
    @InjectView(R.id.area)
    TextView area;
    @InjectView(R.id.item_introduce)
    TextView itemIntroduce;//商品名称
    @InjectView(R.id.item_price_label)
    LinearLayout itemPriceLabel;//商品标签
    @InjectView(R.id.item_price)
    TextView itemPrice;
    @InjectView(R.id.item_market_price)
    TextView itemMarketPrice;
    @InjectView(R.id.item_fav_btn)
    ImageView itemFav;
    @InjectView(R.id.item_comment_layout)
    ItemCommentLayout itemCommentLayout;
    @InjectView(R.id.item_color_sel)
    TextView itemColorSel;
    @InjectView(R.id.more_brand_layout)
    RelativeLayout brandLayout;
    @InjectView(R.id.item_brand_image)
    SimpleDraweeView brandImage;
    @InjectView(R.id.brand_name)
    TextView brandName;
    @InjectView(R.id.item_brand_content)
    TextView brandContent;
    @InjectView(R.id.item_add_cart_layout)
    RelativeLayout itemAddCartLayout;
    @InjectView(R.id.item_add_cart)
    TextView itemAddCart;
    @InjectView(R.id.item_attribute_layout)
    LinearLayout attributeLinearLayout;
    @InjectView(R.id.item_more_images)
    TextView itemMoreImages;
    @InjectView(R.id.item_recomend_gridview)
    BestGridView recommendGridView;
    @InjectView(R.id.item_convert)
    View itemConvert;
    @InjectView(R.id.item_cart_icon)
    LinearLayout itemCartIcon;
    @InjectView(R.id.scrollview)
    ScrollView scrollView;
    @InjectView(R.id.no_internet)
    TextView noInternet;


    public ItemAddCartLayout addCartLayout;
    public ListItemAdapter recommendAdapter;
    private ItemSelColorPopup colorPopup;
    private ItemContactPopup contactPopup;

    /**
     * Null until the first successful fetch, then replaced on each reload.
     */
    private MapiItemResult item;
    /**
     * Taken from the intent (0 when the extra is absent) and replaced when a colour is picked in
     * the colour popup.
     */
    private Integer itemId;
    private String brandId;//品牌Id
    private String styleId;//风格id
    private String myHeadUrl;
    private BadgeView badgeView;

    /**
     * Makes sure only the first add-to-cart tap on an item with several styles opens the colour
     * popup instead of adding.
     */
    private boolean isFirstAddCart = true;//用来判断是否是第一次点击加入购物车

    /**
     * The same list instance is handed to recommendAdapter; it is replaced only by a non-empty
     * recommendation result.
     */
    private List<MapiItemSimpleResult> itemLists = new ArrayList<>();
    /**
     * Head image URLs of the users who favourited the item; setItemData rebuilds it and fav() adds
     * or removes the current user's entry.
     */
    private ArrayList<String> favList = new ArrayList<>();

    //浏览历史数据库
    private SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_item);

        // Injection has to come first, since initView sets up recommendGridView and sliderLayout
        // right away.
        ButterKnife.inject(this);
        initView();
        initData();
        initDb();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cart count on every resume, not only at creation.
        updateItemCartCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Popups are closed when the screen stops so none stays open.
        if (contactPopup != null) {
            contactPopup.dismiss();
        }
        if (colorPopup != null) {
            colorPopup.dismiss();
        }
    }

    private void initView() {

        itemId = getIntent().getIntExtra("itemId", 0);
        styleId = getIntent().getStringExtra("styleId");

        addCartLayout = new ItemAddCartLayout(this);

        recommendAdapter = new ListItemAdapter(this);
        recommendAdapter.setItemList(itemLists);
        recommendGridView.setAdapter(recommendAdapter);
        recommendGridView.setFocusable(false);

        //设置图片轮播宽高
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Makes the image slider square at full display width, e.g. a 1080 px wide display gives a
        // 1080 × 1080 slider.
        int width = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        sliderLayout.setLayoutParams(layoutParams);
    }

    /**
     * 更新购物车数目
     */
    private void updateItemCartCount() {
        // The badge is created once, on the first call, and attached to itemCartIcon; later calls
        // only update it.
        if (null == badgeView) {
            badgeView = new BadgeView(this, itemCartIcon);
            badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        }
        int count = cartSp.getCartCount();
        // A count of 3 shows "3"; zero or less hides the badge.
        if (count > 0) {
            badgeView.setText(String.valueOf(count));
            badgeView.show();
        } else {
            badgeView.hide();
        }

    }

    /**
     * 初始创建
     */
    private void initDb() {
        db = openOrCreateDatabase("best.db", MODE_PRIVATE, null);
        // Creates the table only if it is absent, so repeated launches keep earlier history;
        // item_id is stored as text.
        db.execSQL("create table if not exists item_history "
                + "(id integer primary key autoincrement,"
                + "item_id varchar(10), title varchar(20),"
                + "image varchar(20),"
                + "brand_name varchar(20),"
                + "sale_price integer,"
                + "style varchar(10),"
                + "update_time datetime)");
        DebugLog.d("initDb finished");
    }

    private void initData() {
        initData(true);
    }

    /**
     * recommend is true on the first load and false after a colour change, so recommendations are
     * fetched only once.
     */
    private void initData(final boolean recommend) {

        showLoading();

        ItemApi.getItem(this, itemId, new RequestCallback<MapiItemResult>() {
            @Override
            public void success(MapiItemResult result) {

                hideLoading();

                DebugLog.i(result.toString());
                item = result;

                // Kept as a string for the brand page link in moreBrand.
                brandId = item.getBrandId().toString();

                setItemData();

                if (recommend) {
                    // 获取相关推荐商品列表
                    getRecommendLists();
                }
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String message) {

                hideLoading();

                MainToast.showShortToast(message);
                DebugLog.e(message);
            }
        });
    }

    private void setItemData() {
        DebugLog.d("item" + item);
        if (item != null) {
            favList.clear();
            // Collects every favouriting user's head image, and picks the one whose style matches
            // this item's style as myHeadUrl so that entry can be removed when unfavouriting.
            for (MapiUserFavResult favResult : item.getFavs()) {
                favList.add(favResult.getHeadImage().toString());
                if (item.getStyle().equals(favResult.getStyle())) {
                    myHeadUrl = favResult.getHeadImage().toString();
                }
            }
            refreshFav();
            refreshAttr();
            refreshSimpleItemData();

            saveHistory();//保存历史数据
        }
    }

    /**
     * 显示收藏的用户
     */
    private void refreshFav() {
        // Flips the flag and sets the icon, so afterwards isFav true means the next tap saves. For
        // example, a server value of true becomes false with the item_loved icon; a tap then runs
        // delFav, and on success this turns it back to true with the item_love icon.
        if (item.isFav()) {
            item.setFav(false);
            itemFav.setImageResource(R.drawable.item_loved);
        } else {
            item.setFav(true);
            itemFav.setImageResource(R.drawable.item_love);
        }
        itemCommentLayout.setFav(favList, item, this);
    }

    /**
     * 产品属性
     */
    private void refreshAttr() {
        // Clears earlier rows so reloading after a colour change does not duplicate attributes.
        attributeLinearLayout.removeAllViews();
        int i = 0;
        for (Map<String, String> attr : item.getAttrs()) {
            ItemAttributeLayout attributeLayout = new ItemAttributeLayout(this, attr);
            i++; // 第几个attribute
            // With three attributes, only the third one has its underline hidden.
            if (i == item.getAttrs().size()) {
                attributeLayout.setViewGone(); // 隐藏最后那个下划线
            }
            attributeLinearLayout.addView(attributeLayout);
        }
    }

    /**
     * 简单的商品信息
     */
    private void refreshSimpleItemData() {
        if (item != null) {
            List<String> images = new ArrayList<>();
            for (String image : item.getImages())
                images.add(image);
            // An empty image list leaves the slider as it was.
            if (images.size() != 0) {
                sliderLayout.addImages(images);
                sliderLayout.updateSlider();
            }
            itemIntroduce.setText(item.getTitle());
            area.setText(item.getOrigin());
            //市场价
            itemMarketPrice.setText("专柜价:" + StringUtils.formatPrice(item.getMarketPrice()));
            // OR-ing keeps the existing paint flags and adds strike-through to the market price.
            itemMarketPrice.getPaint().setFlags(itemMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //销售价
            itemPrice.setText("￥" + StringUtils.formatPrice(item.getSalePrice()));
            //品牌
            brandContent.setText(item.getBrandInfo());
            brandName.setText(item.getBrandName());
            brandImage.setImageURI(Uri.parse(item.getBrandImage()));
            //标签
            itemPriceLabel.removeAllViews();
            for (String tag : item.getTags()) {
                TextView tagTextView = new TextView(this);
                tagTextView.setBackgroundResource(R.color.item_tag_color);
                tagTextView.setText(tag);
                // Padding is 4 px on the left and right; setTextSize(8) is in sp.
                tagTextView.setPadding(4, 0, 4, 0);
                tagTextView.setTextSize(8);
                tagTextView.setTextColor(Color.WHITE);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 4, 0);
                tagTextView.setLayoutParams(lp);
                itemPriceLabel.addView(tagTextView);
            }
            //商品状态
            if (!item.isSale()) {
                itemAddCart.setText("无货");
                itemAddCart.setBackgroundResource(R.color.no_goods);
                itemAddCart.setClickable(false);
            } else {
                itemAddCart.setText("加入购物车");
                itemAddCart.setClickable(true);
                itemAddCart.setBackgroundResource(R.color.best_yellow);
            }
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    // 喜欢
    @OnClick(R.id.item_fav_btn)
    void fav() {
        if (item != null) {
            if (item.isFav()) {
                // isFav true here means the item is shown as not favourited (see refreshFav). A
                // successful save adds the user's head image and flips the state.
                UserApi.saveFav(this, item.getStyle(), new RequestCallback<MapiUserFavResult>() {
                    @Override
                    public void success(MapiUserFavResult favResult) {
                        favList.add(favResult.getHeadImage().toString());
                        myHeadUrl = favResult.getHeadImage().toString();
                        refreshFav();
                    }
                }, new RequestExceptionCallback() {
                    @Override
                    public void error(Integer code, String message) {
                        DebugLog.i(message);
                    }
                });
            } else {
                List<String> styleList = new ArrayList<>();
                styleList.add(item.getStyle());
                UserApi.delFav(this, styleList, new RequestCallback<Integer>() {
                    @Override
                    public void success(Integer code) {
                        // Removes the user's head image and flips the state only when myHeadUrl is
                        // known.
                        if (myHeadUrl != null) {
                            favList.remove(myHeadUrl);
                            refreshFav();
                        }
                    }
                }, new RequestExceptionCallback() {
                    @Override
                    public void error(Integer code, String message) {
                        DebugLog.i(message);
                    }
                });
            }
        }
    }

    /**
     * 加入购物车
     */
    @OnClick(R.id.item_add_cart)
    void addCartItem() {
        if (item == null) {
            return;
        }
        // For example, with 3 styles the first tap opens the colour popup and clears
        // isFirstAddCart; the next tap closes the popup and adds to the cart. With a single style,
        // the first tap adds directly.
        if (null == colorPopup && isFirstAddCart && (item.getStyles().size() > 1)) {
            //如果还没有弹起选择界面，则弹起选择框
            goItemSelColor();
            isFirstAddCart = false;
        } else {
            //不是第一次弹出来或颜色选择弹窗已经弹出，则执行购物车加功能
            if (colorPopup != null) {
                colorPopup.dismiss();
            }
            // The popup is closed, so the view behind it is hidden too.
            hiddenConvert();

            CartApi.addItem(this, itemId, new RequestCallback<MapiCartResult>() {
                @Override
                public void success(MapiCartResult cartResult) {
                    Toast.makeText(ItemActivity.this, "加入成功", Toast.LENGTH_SHORT).show();

                    // Passes the server result to updateCartCount, then redraws the badge from
                    // cartSp.
                    updateCartCount(cartResult);
                    updateItemCartCount();
                }
            }, new RequestExceptionCallback() {
                @Override
                public void error(Integer code, String message) {
                    Toast.makeText(ItemActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @OnClick(R.id.item_go_cart)
    void goCart() {
        ControllerUtil.go2Cart();
    }

    /**
     * 联系客服
     */
    @OnClick(R.id.item_go_contact)
    void goContact() {

        // The popup is created once, non-focusable, and reused for later taps.
        if (contactPopup == null) {
            contactPopup = new ItemContactPopup(this);
            contactPopup.setFocusable(false);
            contactPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
        // Opened against itemAddCartLayout, with itemConvert shown so a tap beside the popup can
        // close it.
        contactPopup.showPopupWindow(itemAddCartLayout);
        itemConvert.setVisibility(View.VISIBLE);
    }

    /**
     * 颜色选择
     */
    @OnClick(R.id.item_color_sel)
    void goItemSelColor() {
        if (item != null) {
            if (colorPopup == null) {
                // Built from the item's id and styles on the first open only; later opens reuse
                // this instance.
                colorPopup = new ItemSelColorPopup(this, item.getId(), item.getStyles());
                colorPopup.setFocusable(false);
                colorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
            }
            colorPopup.showPopupWindow(itemRoot, itemAddCartLayout);
            // The listener is set again on each open; choosing a colour replaces itemId and
            // reloads the item without recommendations.
            colorPopup.setColorListener(new ItemSelColorPopup.ColorListener() {
                @Override
                public void sendItemId(Integer id) {
                    itemId = id;
                    initData(false);
                }
            });
            itemConvert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 品牌
     */
    @OnClick(R.id.more_brand_layout)
    void moreBrand() {
        if (item != null) {
            // Opens the brand web page with brandId as a query parameter and the brand name as the
            // page title.
            ControllerUtil.go2WebView("http://h5.shop.example/channel/brand?brandId=" + brandId.toString(), item.getBrandName());
        }
    }

    /**
     * 分享
     */
    @OnClick(R.id.share)
    void share() {
        if (item != null) {
            // Shares only when a share image exists; the link is built from the item id, and the
            // title is used as both the title and the text.
            if (!StringUtils.isEmpty(item.getShareImage())) {
                String link = String.format("http://h5.shop.example/item/detail/%s", item.getId());
                String imageUrl = item.getShareImage();
                ShareUtil.share(this, item.getTitle(), item.getTitle(), link, imageUrl);
            }
        }
    }

    public void hiddenConvert() {
        itemConvert.setVisibility(View.GONE);
    }

    /**
     * 浏览历史
     */
    public void saveHistory() {
        int storedItemId = 0;
        try {
            // Looks up rows for the current itemId; the loop keeps the item_id of the last row,
            // and storedItemId stays 0 when there is none.
            Cursor cursor = db.rawQuery("select * from item_history where item_id=?", new String[]{itemId.toString()});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    storedItemId = cursor.getInt(cursor.getColumnIndex("item_id"));
                }
                cursor.close();
            }
            // For example, itemId 42 with no row gives storedItemId 0, so a new row is inserted
            // with the first image and the current time in milliseconds; if a row exists, only its
            // update_time is refreshed.
            if (itemId != storedItemId) {
                db.execSQL("insert into item_history (item_id,title,image,brand_name,sale_price,style,update_time) "
                                + "values (?,?,?,?,?,?,?)",
                        new Object[]{item.getId(), item.getTitle(),item.getImages().get(0), item.getBrandName(), item.getSalePrice(), item.getStyle(),new Date().getTime()});
            } else {
                db.execSQL("update item_history set "
                        + " update_time =? where item_id = ?", new Object[]{new Date().getTime(), itemId});
            }
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
            e.printStackTrace();
        }
    }

    @OnClick(R.id.item_more_images)
    void moreContent(){
        if (item!=null) {
            ControllerUtil.go2ItemContent(item);
        }
    }

    /**
     * 浮层的点击事件
     */
    @OnClick(R.id.item_convert)
    void convertClick() {
        //如果客服联系弹窗存在
        if (contactPopup != null && contactPopup.isShowing()) {
            contactPopup.dismiss();
            hiddenConvert();
        }
        //如果颜色选择弹窗存在
        if (colorPopup != null && colorPopup.isShowing()) {
            colorPopup.dismiss();
            hiddenConvert();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in initDb.
        db.close();
    }

    public void getRecommendLists() {
        // Requests 8 recommended items for this item's brand.
        ItemApi.getRecommandList(this, item.getBrandId().toString(), 8, new RequestCallback<List<MapiItemSimpleResult>>() {
            @Override
            public void success(List<MapiItemSimpleResult> list) {
                // A null or empty result keeps the previous list, but the adapter is refreshed
                // either way.
                if (list != null && list.size() > 0) {
                    itemLists = list;
                }
                recommendAdapter.setItemList(itemLists);
                recommendAdapter.notifyDataSetChanged();
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String message) {

            }
        });
    }
}
