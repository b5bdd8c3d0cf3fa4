/*
 * Shows an item's title above a list of all its images, taken from the Serializable "item" extra.
 * Each row loads one image URL into a Fresco drawee view. A tap on a row passes every image URL,
 * joined with commas, and that row's position to the photo viewer. The back view just finishes the
 * screen.
 */
package com.valnotro.mobile.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.result.MapiItemResult;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.util.ControllerUtil;

import java.util.List;

/**
 * 商品详情图片：标题和全部图片，点击图片进入大图浏览
 */
public class ItemContentActivity extends BaseActivity {

    private MapiItemResult item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_item_content);
        // initView reads the title and images from this object directly, so the screen expects the
        // extra to be present.
        item = (MapiItemResult) getIntent().getExtras().getSerializable("item");
        initView();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.title);
        ListView list = (ListView) findViewById(R.id.item_content_list);
        title.setText(item.getTitle());
        // The adapter and the click listener use this same list, so a row position always matches
        // the URL at that index sent to the viewer.
        final List<String> images = item.getImages();
        list.setAdapter(new ImageAdapter(this, images));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: images [a.jpg, b.jpg] and a tap on the second row send "a.jpg,b.jpg"
                // with index 1.
                ControllerUtil.go2Photos(StringUtils.listToString(images, ","), position);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Adapter over the image URL list, in which each row's position doubles as its id.
     */
    class ImageAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<String> images;

        public ImageAdapter(Context context, List<String> images) {
            this.inflater = LayoutInflater.from(context);
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its inflated layout and only gets a new image URI, so a reused
            // row shows the picture for its new position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_item_content_image, parent, false);
            }
            SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.item_content_image);
            image.setImageURI(Uri.parse(images.get(position)));
            return convertView;
        }
    }
}
