/*
 * The input box is mirrored into content by a text watcher on every edit. send posts that text
 * with replyId and the item's style, then, on success, appends the returned comment to the shared
 * list, redraws, raises the item's comment count and clears the box. Clearing fires the watcher
 * again, so content becomes empty and a second tap on send is refused. showComment switches
 * between the list with its "more" link and the empty-state text according to whether commentList
 * has entries.
 */
package com.valnotro.mobile.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.api.ItemApi;
import com.valnotro.mobile.common.result.MapiItemCommentResult;
import com.valnotro.mobile.common.result.MapiItemResult;
import com.valnotro.mobile.common.util.DateUtil;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.util.ControllerUtil;
import com.valnotro.mobile.widget.BestListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the comments of the item passed under the "item" argument and posts new ones. Each
 * successful post reports the updated total through CommentCountListener.
 */
public class ItemCommentFrag extends BasicFrag {
    /**
     * Sent as the type argument with every post.
     */
    private static final Integer TYPE_ITEM = 1;
    @InjectView(R.id.comment_content_listView)
    BestListView commentContentListView;

    @InjectView(R.id.more_comment)
    TextView moreComment;

    @InjectView(R.id.add_comment)
    EditText addComment;

    @InjectView(R.id.send)
    TextView send;

    @InjectView(R.id.no_comment)
    TextView noComment;

    /**
     * Null until initView reads the "item" argument. moreComment and send both dereference it, so
     * they need that argument to have been supplied.
     */
    public MapiItemResult item;
    /**
     * Copy of the input text. It is null before the first edit, which StringUtils.isEmpty treats
     * as empty.
     */
    private String content;
    private List<MapiItemCommentResult> commentList = new ArrayList<MapiItemCommentResult>();
    private CommentAdapter commentAdapter;
    private String replyId = null;
    /**
     * Called after each successful post, so it has to be set before then.
     */
    private CommentCountListener countListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_item_comment, container, false);
        // Views must be bound before initView and initListener, which both use them.
        ButterKnife.inject(this, view);
        initView();
        initListener();
        return view;
    }

    public void setCommentCountListener(CommentCountListener listener) {
        countListener = listener;
    }

    private void initView() {
        commentAdapter = new CommentAdapter();
        commentContentListView.setAdapter(commentAdapter);
        // getArguments() must be non-null. Without an "item" key, commentList stays the initial
        // empty list and the empty-state text is shown.
        if (getArguments().containsKey("item")) {
            item = (MapiItemResult) getArguments().getSerializable("item");
            // The fragment works on the item's own comment list, so posted comments are appended
            // to it. The adapter reads this field on each call, so replacing it after setAdapter
            // is enough. An item without a list gets an empty one.
            if (item.getComments() == null) {
                item.setComments(new ArrayList<MapiItemCommentResult>());
            }
            commentList = item.getComments();
        }
        showComment();
    }

    private void showComment() {
        // For example, an item with 0 comments shows noComment and hides both the list and the
        // "more" link. One comment reverses that.
        if (commentList != null && commentList.size() > 0) {
            moreComment.setVisibility(View.VISIBLE);
            commentContentListView.setVisibility(View.VISIBLE);
            noComment.setVisibility(View.GONE);
            commentAdapter.notifyDataSetChanged();
        } else {
            noComment.setVisibility(View.VISIBLE);
            moreComment.setVisibility(View.GONE);
            commentContentListView.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        addComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole text is read again on each change. The setText("") after a post
                // therefore resets content to "".
                content = addComment.getText().toString();
            }
        });
    }

    @OnClick(R.id.more_comment)
    void moreComment() {
        // The full list is opened by the item's style value, not by any comment.
        ControllerUtil.go2ItemCommentList(item.getStyle());
    }

    @OnClick(R.id.send)
    void send() {
        // Whitespace-only input is not filtered here unless StringUtils.isEmpty does so.
        if (StringUtils.isEmpty(content)) {
            MainToast.showShortToast("请输入内容");
        } else {
            DebugLog.i("replId" + replyId + "content" + content + "style" + item.getStyle());
            // item.getStyle() must be non-null, or toString() throws before the request is sent.
            ItemApi.addItemMessage(getActivity(), replyId, content, item.getStyle().toString(), TYPE_ITEM,
                    new RequestCallback<MapiItemCommentResult>() {


                        @Override
                        public void success(MapiItemCommentResult commentResult) {
                            // This is the item's own list, which the adapter reads, so the new
                            // comment appears after showComment.
                            commentList.add(commentResult);
                            showComment();
                            // Counted on the item itself, so a new comment tab and a reload of
                            // the counts show it too. The listener must be set before the first
                            // successful post.
                            item.setCommentCount(item.getCommentCount() + 1);
                            countListener.count(item.getCommentCount());
                            // Runs only on success. A failed post leaves the text in place, so it
                            // can be sent again.
                            addComment.setText("");
                        }
                    },
                    new RequestExceptionCallback() {
                        @Override
                        public void error(Integer code, String message) {
                            MainToast.showShortToast(message);
                        }
                    }
            );
        }

    }

    /**
     * Receives the item's total comment count after each successful post.
     */
    public interface CommentCountListener {
        void count(Integer commentCount);
    }

    class CommentAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            DebugLog.i("size" + commentList.size());
            // Reads commentList each time, so reassigning the field in initView needs no new
            // adapter.
            return commentList.size();
        }

        @Override
        public Object getItem(int position) {

            return commentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DebugLog.i(convertView + "view" + position);
            ViewHolder holder;
            // A new row is inflated only when none is recycled. Its child views are looked up once
            // and stored in the tag, and recycled rows take the holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.layout_item_comment_list, parent, false);
                holder = new ViewHolder();
                holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.avatar);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.content = (TextView) convertView.findViewById(R.id.comment);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MapiItemCommentResult commentResult = commentList.get(position);
            DebugLog.i(commentResult.getContent());
            // The avatar URL is passed to Uri.parse, and the image view loads from that Uri.
            holder.avatar.setImageURI(Uri.parse(commentResult.getHeadImage()));
            holder.name.setText(commentResult.getUsername());
            holder.content.setText(commentResult.getContent());
            // The comment's creation time is formatted by DateUtil before it is displayed.
            String date = DateUtil.getInstance().date2PublishTime(commentResult.getCreateTime());
            holder.time.setText(date);
            return convertView;
        }

        class ViewHolder {
            SimpleDraweeView avatar;
            TextView name;
            TextView content;
            TextView time;
        }


    }
}
