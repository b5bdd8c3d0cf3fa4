/*
 * Shows the user's favourite brands and favourite items on two tabs, with an edit mode for picking
 * and deleting entries. The tab buttons call brand() or item(), which set currentPage, switch the
 * visible views through updatePageShow and fetch data through UserApi. The brand tab replaces
 * brandList with the whole result, while the item tab appends pages to itemList as the grid is
 * scrolled to its end. edit() toggles isEdit, allSelect() marks every entry of the current tab,
 * and delete() drops selected entries locally before asking the server to remove them. The
 * adapters read these lists, so each change is followed by notifyDataSetChanged.
 */
package com.valnotro.mobile.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.adapter.UserListBrandAdapter;
import com.valnotro.mobile.adapter.UserListItemAdapter;
import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.result.MapiUserBrandFavResult;
import com.valnotro.mobile.common.result.MapiUserItemResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.RequestListCallback;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.util.ControllerUtil;
import com.valnotro.mobile.view.UserBrandSiderBar;

import java.util.ArrayList;
import java.util.List;

public class MyFavActivity extends BaseActivity {

    @InjectView(R.id.brand)
    TextView brand;
    @InjectView(R.id.item)
    TextView item;
    @InjectView(R.id.edit)
    TextView edit;
    @InjectView(R.id.brand_header_layout)
    LinearLayout brandHeaderLayout;
    @InjectView(R.id.item_gridview)
    GridView itemGridview;
    @InjectView(R.id.brand_listview)
    ListView brandListview;
    @InjectView(R.id.slider_letter_layout)
    UserBrandSiderBar sliderLetterLayout;
    @InjectView(R.id.all_sel_layout)
    LinearLayout allSelLayout;
    @InjectView(R.id.all_icon)
    ImageView allIcon;
    @InjectView(R.id.delete)
    TextView delete;
    @InjectView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @InjectView(R.id.search_fav)
    TextView searchFav;
    @InjectView(R.id.no_fav_layout)
    LinearLayout noFavLayout;

    /**
     * Backing list of the item grid; loaded pages are appended here and item() clears it, while
     * delete() may replace it with a new list object that is later handed to the adapter again.
     */
    List<MapiUserItemResult> itemList = new ArrayList<MapiUserItemResult>();
    /**
     * Backing list of the brand list; each non-empty brand load and each delete swaps in a new
     * list object.
     */
    List<MapiUserBrandFavResult> brandList = new ArrayList<MapiUserBrandFavResult>();

    public UserListItemAdapter itemAdapter;
    public UserListBrandAdapter brandAdapter;
    /**
     * 0 for the brand tab, 1 for the item tab; edit(), delete() and allSelect() act only on the
     * list of this tab.
     */
    private int currentPage = 0;
    /**
     * While true, a tap on an entry toggles its selection instead of opening it.
     */
    private boolean isEdit = false;
    private boolean isAllSel = false;

    /**
     * One-based page of items last requested; onScroll raises it before each further request and
     * item() resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 8;
    /**
     * Total item count reported with the last non-empty page; while it is null, the scroll check
     * places no upper limit on pages.
     */
    private Integer itemCount = null;
    /**
     * True while a page is being loaded, so reaching the end again asks for no further page.
     */
    private boolean isLoadingItems = false;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.act_my_fav );
        // Injection must come before initView and initListener, which read the view fields at
        // once.
        ButterKnife.inject( this );
        initView();
        initListener();
    }

    private void initListener() {
        sliderLetterLayout.setOnTouchingListener( new UserBrandSiderBar.OnTouchLetterchangedListener() {
            @Override
            public void onTouchChanged( String letter ) {
                // The adapter maps the first character of the touched letter to a list position,
                // and the list is moved only when that position is not -1.
                int position = brandAdapter.getPositionForSection( letter.charAt( 0 ) );
                if( position != -1 ) {
                    brandListview.setSelection( position );
                }
            }
        } );

        itemGridview.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> adapterView, View view, int position, long id ) {
                // In edit mode a tap flips the isSel flag of that entry and redraws the grid;
                // otherwise the item is opened by its id.
                if(isEdit){
                    DebugLog.d("fav items clicked,sale="+itemList.get(position).isSale());
                    if (itemList.get( position ).isSel()) {
                        itemList.get( position ).setIsSel( false );
                    } else {
                        itemList.get( position ).setIsSel( true );
                    }
                    itemAdapter.notifyDataSetChanged();
                }else{
                    ControllerUtil.go2Item(itemList.get( position ).getId(),null);
                }
            }
        } );

        brandListview.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> adapterView, View view, int position, long id ) {
                if(isEdit){
                    DebugLog.d("fav brands clicked");
                    if (brandList.get( position ).isSel()) {
                        brandList.get( position ).setIsSel( false );
                    } else {
                        brandList.get( position ).setIsSel( true );
                    }
                    brandAdapter.notifyDataSetChanged();
                }else{
                    // Outside edit mode the brand page opens in a web view, with the id from
                    // brandData in the query and brandName as its title.
                    ControllerUtil.go2WebView("http://h5.shop.example/channel/brand?brandId=" +
                            brandList.get( position ).getBrandData().getInteger( "id" ), brandList.get( position ).getBrandData().getString( "brandName" ));
                }

            }
        } );


        itemGridview.setOnScrollListener( new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( AbsListView absListView, int scrollState ) {

            }

            @Override
            public void onScroll( AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount ) {
                DebugLog.i( "totalItemCount" + totalItemCount + "first" + firstVisibleItem + "visible" + visibleItemCount );
                // Load the next page once the end of the grid is reached and more items remain
                if( totalItemCount > 0 && ( firstVisibleItem + visibleItemCount >= totalItemCount ) ) {
                    // Example with pageSize 8 and itemCount 20: at pageIndex 1, 8 < 20 and page 2
                    // is loaded. At pageIndex 2, 16 < 20 and page 3 is loaded. At pageIndex 3, 24
                    // < 20 is false, so no further request is made.
                    if( !isLoadingItems && ( itemCount == null || pageIndex * pageSize < itemCount ) ) {
                        // The page number is raised before the request so that loadFavItem fetches
                        // the following page; isLoadingItems, set inside loadFavItem, keeps later
                        // scroll events from asking again until the reply arrives.
                        pageIndex++;
                        loadFavItem();
                    }
                }
            }
        } );

    }

    private void initView() {
        // Both adapters are given the activity's own lists here; later loads either add to those
        // lists or hand a new list to the adapter.
        brandAdapter = new UserListBrandAdapter();
        brandAdapter.setBrandList( brandList );
        brandListview.setAdapter( brandAdapter );
        itemAdapter = new UserListItemAdapter( this );
        itemAdapter.setItemList( itemList );
        itemGridview.setAdapter( itemAdapter );
        // The item tab is the one shown first, starting at page 1.
        item();
    }

    private void updatePageShow() {
        // The brand list and the letter bar belong to the brand tab and the grid to the item tab;
        // each call shows one set and hides the other.
        if( currentPage == 0 ) {
            brandListview.setVisibility( View.VISIBLE );
            sliderLetterLayout.setVisibility( View.VISIBLE );
            itemGridview.setVisibility( View.GONE );
        } else {
            brandListview.setVisibility( View.GONE );
            sliderLetterLayout.setVisibility( View.GONE );
            itemGridview.setVisibility( View.VISIBLE );
        }
    }


    @OnClick(R.id.back)
    void back() {
        this.finish();
    }


    @OnClick(R.id.brand)
    void brand() {
        currentPage = 0;
        updatePageShow();
        loadFavBrand();
        // With isEdit true, edit() toggles it off, so switching tabs always leaves edit mode and
        // hides the bottom bar.
        if (isEdit){
            edit();
        }


    }

    @OnClick(R.id.item)
    void item() {
        currentPage = 1;
        // Resetting to page 1 and clearing the list are needed because loadFavItem only appends;
        // without them the pages already shown would be added again.
        pageIndex = 1;
        itemList.clear();
        itemAdapter.notifyDataSetChanged();
        updatePageShow();
        loadFavItem();
        if (isEdit){
            edit();
        }

    }

    @OnClick(R.id.edit)
    void edit() {
        // The bottom bar with select-all and delete is visible only in edit mode; INVISIBLE keeps
        // its space while it is hidden.
        isEdit = !isEdit;
        if (isEdit){
            bottomLayout.setVisibility(View.VISIBLE);
        }else {
            bottomLayout.setVisibility(View.INVISIBLE);
        }
        // Only the entries of the current tab get their selection marks shown or hidden, though
        // both adapters are refreshed below.
        if (currentPage==0){
            for (MapiUserBrandFavResult result : brandList){
                result.setIsShowSel( isEdit );
            }

        }else {
            for (MapiUserItemResult result : itemList){
                result.setIsShowSel( isEdit );
            }

        }
        brandAdapter.notifyDataSetChanged();
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Entries are split into selected ones, which are sent for deletion by id, and unselected
     * ones, which are kept. Brands are sent by their brandData id as a string and items by
     * getStyle(). When nothing is selected the list stays as it is and no request is sent.
     */
    @OnClick(R.id.delete)
    void delete(){
        if (currentPage == 0){
            List<MapiUserBrandFavResult> keptBrands = new ArrayList<MapiUserBrandFavResult>();
            List<String> brandIdList = new ArrayList<String>();
            for (MapiUserBrandFavResult result : brandList){
                if (result.isSel()){
                    // The id is read with get("id").toString(), so it is sent as text whatever
                    // type brandData stores it as.
                    brandIdList.add(result.getBrandData().get("id").toString());
                }
                else {
                    keptBrands.add(result);
                }
            }
            if (brandIdList.size()>0){
                // The old list is cleared before the kept entries replace it, and the adapter
                // keeps the cleared list until delFavBrand succeeds and passes brandList back. For
                // example, with three brands and one selected, brandIdList holds one id and
                // brandList holds two entries.
                brandList.clear();
                brandList = keptBrands;
                delFavBrand(brandIdList);
            }

        }else {
            List<MapiUserItemResult> keptItems = new ArrayList<MapiUserItemResult>();
            List<String> styleList = new ArrayList<String>();
            for (MapiUserItemResult result : itemList){
                if (result.isSel()){
                    styleList.add(result.getStyle());
                }
                else {
                    keptItems.add(result);
                }
            }
            if (styleList.size()>0){
                // As with brands, the grid shows nothing until the reply: on success the adapter
                // gets keptItems, and on failure item() reloads from page 1.
                itemList.clear();
                itemList = keptItems;
                delFavItem(styleList);
            }

        }
    }

    @OnClick(R.id.all_sel_layout)
    void allSelect(){
        // Select-all is a toggle: the icon shows the new state and every entry of the current tab
        // is set to it, so a second tap clears all selections, including ones made one by one.
        isAllSel = !isAllSel;
        if (isAllSel){
            allIcon.setImageResource(R.drawable.seled_icon);
        }else {
            allIcon.setImageResource(R.drawable.sel_icon);
        }
        if (currentPage==0){
            for (MapiUserBrandFavResult result : brandList){
                result.setIsSel( isAllSel );
            }
            brandAdapter.notifyDataSetChanged();
        }else {
            for (MapiUserItemResult result : itemList){
                result.setIsSel( isAllSel );
            }
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the brand tab in the header and fetches the whole brand list in one request, with no
     * paging.
     */
    private void loadFavBrand() {
        showLoading();
        brandHeaderLayout.setBackgroundResource( R.drawable.brand_sel_icon );
        brand.setTextColor( Color.BLACK );
        item.setTextColor( Color.WHITE );
        UserApi.getBrandFavList( this, new RequestCallback<List<MapiUserBrandFavResult>>() {
            @Override
            public void success( List<MapiUserBrandFavResult> result ) {
                hideLoading();
                // A null or empty result shows the empty notice and hides the letter bar, leaving
                // the old brandList in place.
                if( result == null || result.size() == 0 )
                {
                    noFavLayout.setVisibility( View.VISIBLE );
                    sliderLetterLayout.setVisibility( View.INVISIBLE );
                }
                else {
                    noFavLayout.setVisibility( View.GONE );
                    // The result list itself becomes brandList, so the adapter and later selection
                    // changes work on the same objects.
                    brandList = result;
                    brandAdapter.setBrandList( brandList );
                    brandAdapter.notifyDataSetChanged();
                }
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error( Integer code, String message ) {
                hideLoading();
                MainToast.showShortToast( message );
            }
        } );
    }

    /**
     * The page for pageIndex is appended to the grid; item() clears it and starts again at page 1.
     */
    private void loadFavItem() {
        brandHeaderLayout.setBackgroundResource( R.drawable.item_sel_icon );
        brand.setTextColor( Color.WHITE );
        item.setTextColor( Color.BLACK );
        showLoading();
        // Set before the request and cleared in both callbacks, so the scroll listener asks for no
        // further page while one is pending.
        isLoadingItems = true;
        UserApi.getFavList( this, pageIndex, new RequestListCallback<List<MapiUserItemResult>, String>() {
            @Override
            public void success( List<MapiUserItemResult> list, String count ) {
                hideLoading();
                isLoadingItems = false;
                // A null or empty page hides the grid and shows the empty notice without touching
                // itemList or itemCount.
                if( list == null || list.size()<=0 ) {
                    noFavLayout.setVisibility( View.VISIBLE );
                    itemGridview.setVisibility( View.GONE);
                } else {
                    noFavLayout.setVisibility( View.GONE );
                    itemGridview.setVisibility( View.VISIBLE );
                    itemList.addAll( list );
                    // count is parsed as a decimal integer; text that is not a number makes
                    // parseInt throw NumberFormatException here.
                    itemCount = Integer.parseInt( count );
                    itemAdapter.setItemList( itemList );
                    itemAdapter.notifyDataSetChanged();
                }
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error( Integer code, String message ) {
                hideLoading();
                isLoadingItems = false;
                MainToast.showShortToast( message );
            }
        } );
    }

    /**
     * Sends the styles of the selected items; by the time this runs, delete() has already put only
     * the kept items into itemList.
     */
    public void delFavItem( List<String> list ){
        DebugLog.d("styleId"+list);
        showLoading();
        UserApi.delFav(this, list, new RequestCallback<Integer>() {
            @Override
            public void success( Integer code ) {
                hideLoading();
                MainToast.showShortToast("已删除");
                DebugLog.i("itemList"+itemList);
                // An empty itemList here means every item on the grid was removed; otherwise the
                // adapter is pointed at the new list object.
                if (itemList.size()== 0)
                {
                    noFavLayout.setVisibility(View.VISIBLE);
                }
                else {
                    itemAdapter.setItemList(itemList);
                    itemAdapter.notifyDataSetChanged();
                }
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error( Integer code, String message ) {
                hideLoading();
                DebugLog.e( "code" + code+message );
                // The entries were already taken off the grid, so it is read again from the server.
                MainToast.showShortToast( message );
                item();
            }
        } );
    }

    private void delFavBrand( List<String> brandIdList ) {
        DebugLog.d("brandIdList"+brandIdList);
        showLoading();
        UserApi.delFavBrand( this, brandIdList, new RequestCallback<Integer>() {
            @Override
            public void success( Integer code ) {
                hideLoading();
                MainToast.showShortToast( "已删除" );
                // brandList already holds only the kept brands, so an empty list means all were
                // removed; otherwise the adapter is pointed at the new list.
                if (brandList.size()== 0)
                {
                    noFavLayout.setVisibility(View.VISIBLE);
                }
                else {
                    brandAdapter.setBrandList( brandList );
                    brandAdapter.notifyDataSetChanged();
                }
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error( Integer code, String message ) {
                hideLoading();
                MainToast.showShortToast( message );
                // brand() reloads the list from the server, bringing back entries that delete()
                // had already dropped locally.
                brand();
            }
        } );
    }

    @OnClick(R.id.search_fav)
    void search() {
        // The activity that started this one receives ResultCode.MY_FAV as the result code once
        // this one finishes.
        setResult( ResultCode.MY_FAV );
        this.finish();
    }

}
