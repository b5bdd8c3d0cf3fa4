/*
 * Shows a paged list of comments for the style passed in the intent. loadData requests page
 * pageIndex of pageSize items and appends the results to commentLists, which CommentListAdapter
 * renders. Scrolling near the end loads the next page while the pages loaded cover less than the
 * server's total, and pull-to-refresh clears the list and reloads page 1. isLoading is shared
 * between the scroll listener and the request callbacks so that scrolling starts only one request
 * at a time.
 */
package com.valnotro.mobile.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.api.ItemApi;
import com.valnotro.mobile.common.result.MapiItemCommentResult;
import com.valnotro.mobile.common.util.DateUtil;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.RequestListCallback;
import com.valnotro.mobile.common.view.MainToast;

import java.util.ArrayList;
import java.util.List;

public class ItemCommentActivity extends BaseActivity {
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @InjectView(R.id.back)
    ImageView back;
    /**
     * 1-based page number sent to the server; the scroll listener advances it by one per request.
     */
    private Integer pageIndex = 1;
    private Integer pageSize = 20;
    /**
     * Stays null until a non-empty page arrives carrying its total.
     */
    private Integer totalComment = null;
    /**
     * Set just before each request and cleared in both the success and the error callback.
     */
    private boolean isLoading;

    private CommentListAdapter commentListAdapter;
    private List<MapiItemCommentResult> commentLists = new ArrayList<>();
    private String style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_item_comment);
        ButterKnife.inject(this);
        initView();
        // Must follow initView, because loadData reads style and its success callback notifies the
        // adapter set there.
        loadData();
        initListener();
    }



    private void initView() {
        style = getIntent().getStringExtra("style");
        commentListAdapter = new CommentListAdapter();
        listview.setAdapter(commentListAdapter);
    }

    private void initListener() {
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                DebugLog.i("totalItemCount" + totalItemCount + "first" + firstVisibleItem + "visible" + visibleItemCount);
                // Fires when the last visible row is within 4 rows of the end. For example, with
                // 20 items, first 10 and 7 visible, 17 >= 16 fires. The totalItemCount > 0 check
                // keeps an empty list from triggering.
                if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount) >= (totalItemCount - 4)) {
                    DebugLog.w(pageSize + "pagesize" + pageIndex + "pageIndex" + totalComment);

                    // Another page is requested only while the pages so far cover less than the
                    // total, and none is on its way. For example, 20 * 2 = 40 < 45 fetches page 3.
                    if (!isLoading && pageSize * pageIndex < totalComment) {
                        pageIndex = pageIndex + 1;
                        loadData();
                    }
                }
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the list on screen at once and restarts paging at 1, so the first page's
                // results replace the old list instead of appending to it.
                commentLists.clear();
                commentListAdapter.notifyDataSetChanged();
                pageIndex = 1;
                loadData();
            }
        });
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    private void loadData() {
        DebugLog.v("pageIndex" + pageIndex + "pageSize" + pageSize + "style" + style);
        // Set before the call so that scroll events during the request do not start another page.
        isLoading = true;
        ItemApi.getItemMessageList(this, style, pageSize, pageIndex, new RequestListCallback<List<MapiItemCommentResult>, String>() {
            @Override
            public void success(List<MapiItemCommentResult> result, String total) {
                isLoading = false;
                // The refresh spinner is stopped in both callbacks, so a pull-to-refresh always
                // ends either way.
                swipeLayout.setRefreshing(false);
                // An empty or null page leaves the list and totalComment unchanged. total must be
                // a decimal integer string, or parseInt throws NumberFormatException.
                if (result != null && result.size() > 0) {
                    totalComment = Integer.parseInt(total);
                    commentLists.addAll(result);
                    DebugLog.i("commentList" + commentLists);
                    commentListAdapter.notifyDataSetChanged();
                }
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String msg) {
                isLoading = false;
                swipeLayout.setRefreshing(false);
                MainToast.showShortToast(msg);
            }
        });
    }

    /**
     * Reads straight from commentLists, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    class CommentListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            DebugLog.d("size" + commentLists.size());
            return commentLists.size();
        }

        @Override
        public Object getItem(int position) {
            return commentLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as its id, so ids shift whenever the list is cleared by a
            // refresh.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            DebugLog.i(view + "view" + position);
            ViewHolder holder;
            // Inflates a row and caches its children in a ViewHolder tag only when no recycled
            // view is given; a recycled row reuses its holder.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_comment_list, parent, false);
                holder = new ViewHolder();
                holder.avatar = (SimpleDraweeView) view.findViewById(R.id.avatar);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.content = (TextView) view.findViewById(R.id.comment);
                // Lets long comments wrap onto several lines instead of being cut to one.
                holder.content.setSingleLine(false);
                holder.time = (TextView) view.findViewById(R.id.time);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            MapiItemCommentResult comment = commentLists.get(position);
            DebugLog.i(comment.getContent());
            // The head image string is parsed as a URI for the image view, and createTime is
            // turned into display text by DateUtil.
            holder.avatar.setImageURI(Uri.parse(comment.getHeadImage()));
            holder.name.setText(comment.getUsername());
            holder.content.setText(comment.getContent());
            String time = DateUtil.getInstance().date2PublishTime(comment.getCreateTime());
            holder.time.setText(time);
            return view;
        }

        class ViewHolder {
            SimpleDraweeView avatar;
            TextView name, time, content;
        }
    }
}
