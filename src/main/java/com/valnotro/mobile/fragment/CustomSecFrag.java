/*
 * Shows a grid of tags fetched from the server, lets the user toggle each one, and on confirm
 * posts the ids of the selected tags. The fragment and its adapter share one tags list object, so
 * the load callback refills that list in place. A tap flips a tag's flag directly and then redraws
 * the grid. A successful save notifies the save listener and then finishes the host activity.
 */
package com.valnotro.mobile.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.result.MapiTagResult;
import com.valnotro.mobile.common.storage.BestUserSP;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.view.MainToast;

import java.util.ArrayList;
import java.util.List;

public class CustomSecFrag extends BasicFrag {
    @InjectView(R.id.custom_listview)
    GridView customListview;
    private TagAdapter adapter;
    private List<MapiTagResult> tags = new ArrayList<MapiTagResult>();
    private List<String> tagIds = new ArrayList<String>();
    private CustomSaveListener saveListener;
    private int role;
    protected BestUserSP userSp;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_user_custom_2, container, false);
        ButterKnife.inject(this, view);
        // initView creates the adapter that both the load callback and the click handler later
        // notify, so it runs before initData and initListener.
        initView();
        initData();
        initListener();

        return view;
    }

    public interface CustomSaveListener {
        void saveTag();
    }

    public void setSaveListener(CustomSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    private void initListener() {
        customListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection lives on the tag object itself, so a second tap on the same cell turns
                // it off again.
                MapiTagResult tag = tags.get(position);
                tag.setIsSelected(!tag.isSelected());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        showLoading();
        // The request asks for the tag list with the argument "subscribe". The spinner shown above
        // is hidden on both success and error.
        UserApi.getTagList(getActivity(), "subscribe", new RequestCallback<List<MapiTagResult>>() {
            @Override
            public void success(List<MapiTagResult> data) {
                DebugLog.i(data.toString());
                hideLoading();
                // Clear and add rather than reassign, because the adapter holds a reference to
                // this same list.
                tags.clear();
                tags.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String message) {
                hideLoading();
            }
        });
    }

    private void initView() {
        adapter = new TagAdapter(getActivity());
        // Hands over the fragment's list by reference, so getCount and getView read whatever tags
        // holds later.
        adapter.setTagList(tags);
        customListview.setAdapter(adapter);
    }

    public void setRole(int role) {
        this.role = role;
    }

    class TagAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<MapiTagResult> tagList;

        public TagAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return tagList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are recycled: a reused view already holds its ViewHolder tag, so the two child
            // lookups happen once per inflated cell.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_custom_tag, null);
                viewHolder = new ViewHolder();
                viewHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.custom_tag_image);
                viewHolder.selImage = (ImageView) convertView.findViewById(R.id.custom_tag_selicon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            MapiTagResult item = tagList.get(position);
            viewHolder.image.setImageURI(Uri.parse(item.getImage()));

            DebugLog.i("isSelected" + item.isSelected());
            // Both branches set an icon because a recycled cell may still show the previous tag's
            // state.
            if (item.isSelected()) {
                viewHolder.selImage.setImageResource(R.drawable.seled_icon);
            } else {
                viewHolder.selImage.setImageResource(R.drawable.sel_icon);
            }

            return convertView;
        }

        public void setTagList(List<MapiTagResult> tagList) {
            this.tagList = tagList;
        }

        class ViewHolder {
            public SimpleDraweeView image;
            public ImageView selImage;
        }
    }

    @OnClick(R.id.custom_confirm)
    void confirm() {
        // tagIds is rebuilt from scratch on each tap so ids from an earlier confirm are not sent
        // twice. For example, selected tags with ids 5 and 9 give ["5", "9"].
        tagIds.clear();
        for (MapiTagResult tag : tags) {
            if (tag.isSelected()) {
                tagIds.add(tag.getId().toString());
            }
        }
        // With nothing selected, a short toast asks the user to pick at least one tag and no
        // request is sent.
        if (tagIds.size() <= 0) {
            MainToast.showShortToast("请至少选择一个标签");
        } else {
            saveTag();
        }
    }

    private void saveTag() {
        UserApi.addUserTag(getActivity(), tagIds, new RequestCallback<Boolean>() {
            @Override
            public void success(Boolean data) {
                // The save listener is notified before the activity check, so it runs even if the
                // fragment has detached. The activity is finished only while one is attached.
                saveListener.saveTag();
                if (getActivity() == null) return;
                getActivity().finish();
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String message) {
                DebugLog.e(message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected grid reference once the view is gone.
        ButterKnife.reset(this);
    }
}
