/*
 * Two-tab panel with a favourites tab and a comments tab, each with a label and a count, above a
 * frame that hosts the current tab's fragment. After inflation and binding, setFav supplies the
 * favourites list, the item and the host activity, fills both counts and opens the favourites tab.
 * Clicking a tab greys both tabs, highlights the chosen one and swaps a new fragment into the
 * content frame, passing the item and the favourites list as arguments. Fragments are only swapped
 * once setFav has supplied an activity.
 */
package com.valnotro.mobile.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.result.MapiItemResult;
import com.valnotro.mobile.fragment.ItemCommentFrag;
import com.valnotro.mobile.fragment.ItemFavFrag;

import java.util.ArrayList;

public class ItemCommentLayout extends RelativeLayout {

    private static final String TAG = "ItemCommentLayout";
    private static final Integer COMMENT = 0;
    private static final Integer FAV = 1;
    private FragmentActivity activity;

    @InjectView(R.id.fav_layout)
    RelativeLayout favLayout;

    @InjectView(R.id.fav)
    TextView fav;

    @InjectView(R.id.fav_count)
    TextView favCount;

    @InjectView(R.id.comment_layout)
    RelativeLayout commentLayout;

    @InjectView(R.id.comment_count)
    TextView commentCount;

    @InjectView(R.id.comment)
    TextView comment;

    @InjectView(R.id.content)
    FrameLayout content;

    private MapiItemResult item;

    /**
     * Starts as an empty list so size() works before setFav is called. setFav then replaces it
     * with the caller's list by assignment.
     */
    private ArrayList<String> favList=new ArrayList<String>();

    public ItemCommentLayout(Context context) {
        super(context);
        initView(context);
    }

    public ItemCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化控件
     *
     * @param context
     */
    private void initView(Context context) {
        View view = inflate(context, R.layout.layout_item_comment, this);
        ButterKnife.inject(this, view);
    }

    /**
     * Call order matters. item and favList must be set before loadCount reads them, and activity
     * must be set before fav() so that selectTab can run the transaction. The favourites tab is
     * the one shown first.
     */
    public void setFav(ArrayList<String> favList,MapiItemResult item,FragmentActivity activity) {
        this.item = item;
        this.activity=activity;
        this.favList=favList;
        loadCount();
        fav();
    }


    @OnClick(R.id.comment_layout)
    public void comment() {
        clearTabColor();
        comment.setTextColor(this.getResources().getColor(R.color.text_dark_blue));
        commentCount.setTextColor(this.getResources().getColor(R.color.text_dark_blue));
        ItemCommentFrag commentFrag = new ItemCommentFrag();
        // The comments fragment reports its own count back, and that value overwrites the count
        // that loadCount took from item.
        commentFrag.setCommentCountListener(new ItemCommentFrag.CommentCountListener() {
            @Override
            public void count(Integer count) {
                commentCount.setText(count.toString());
            }
        });
        selectTab(commentFrag);
    }

    /**
     * Package-private, so it can be called both by the click binding and by setFav.
     */
    @OnClick(R.id.fav_layout)
    void fav() {
        clearTabColor();
        fav.setTextColor(this.getResources().getColor(R.color.text_dark_blue));
        favCount.setTextColor(this.getResources().getColor(R.color.text_dark_blue));
        ItemFavFrag favFrag=new ItemFavFrag();
        selectTab(favFrag);
    }

    /**
     * Resets all four texts to gray so that only the tab highlighted afterwards stands out.
     */
    private void clearTabColor() {
        fav.setTextColor(this.getResources().getColor(R.color.text_gray));
        favCount.setTextColor(this.getResources().getColor(R.color.text_gray));
        comment.setTextColor(this.getResources().getColor(R.color.text_gray));
        commentCount.setTextColor(this.getResources().getColor(R.color.text_gray));
    }

    public  void loadCount(){
        DebugLog.i("fav"+favList.size());
        // Concatenating with an empty string turns the int size into text. Passing the bare int to
        // setText would be read as a string resource id.
        favCount.setText(""+favList.size());
        // Needs item to be set already. Calling loadCount before setFav would dereference a null
        // item.
        commentCount.setText(item.getCommentCount().toString());

    }

    /**
     * Every tab switch builds a fresh fragment and bundle, with the serializable item under "item"
     * and favList under "fav". replace removes whatever fragment was in the content frame before.
     */
    private void selectTab(Fragment fragment){
        Bundle bundle=new Bundle();
        bundle.putSerializable("item",item);
        bundle.putStringArrayList("fav",favList);
        fragment.setArguments(bundle);
        DebugLog.i("activity"+activity);
        // Without an activity, as after the constructors alone, the arguments are set but the
        // fragment is never shown.
        if (activity!=null){
            FragmentManager fragmentManager=activity.getSupportFragmentManager();
            FragmentTransaction transaction=fragmentManager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
        }
    }

}
