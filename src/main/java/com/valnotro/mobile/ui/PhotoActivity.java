/*
 * Full-screen image gallery. The "imageUrls" extra is a comma-separated list of image addresses,
 * shown in a swipeable pager that opens at the "index" extra. A row of small radio buttons acts as
 * the page indicator. The adapter loads each page's image through BitmapUtils, and a tap on an
 * image closes the activity. When the adapter reports a page change, the radio button at that
 * position is checked.
 */
package com.valnotro.mobile.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lidroid.xutils.BitmapUtils;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.util.DPUtil;

import java.util.Arrays;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;
import ru.truba.touchgallery.TouchView.TouchImageView;

public class PhotoActivity extends BaseActivity{

    @InjectView(R.id.photo_view)
    GalleryViewPager photoView;

    @InjectView(R.id.photo_view_radios)
    RadioGroup photoViewRadios;

    private RadioButton[] radios;

    private String imageUrls;

    private String[] images;

    private Integer index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_photo);
        ButterKnife.inject(this);
        initView();
    }



    private void initView() {
        imageUrls = getIntent().getStringExtra("imageUrls");
        index = getIntent().getIntExtra("index",0);

        // For example, "a.jpg,b.jpg" gives two pages, and "a.jpg,b.jpg," still gives two because
        // split drops trailing empty strings; an empty extra gives one empty entry.
        images = imageUrls.split(",");
        final UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, Arrays.asList(images), new UrlPagerAdapter.ImageLoader() {
            @Override
            public void loadImage(TouchImageView imageview, String url) {
                // A new BitmapUtils tied to this activity is created for every page load.
                BitmapUtils bitmapUtils = new BitmapUtils(PhotoActivity.this);
                bitmapUtils.display(imageview, url);
                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.this.finish();
                    }
                });
            }
        });
        photoView.setAdapter(pagerAdapter);
        // The pager keeps up to three pages on each side of the current one, so swiping back to
        // them does not load them again.
        photoView.setOffscreenPageLimit(3);
        photoView.setCurrentItem(index);
        pagerAdapter.notifyDataSetChanged();
        // One indicator button per image, each 9dp square with a 3dp gap on its left.
        radios = new RadioButton[images.length];
        photoViewRadios.removeAllViews();
        for (int i =0 ; i < radios.length; i++) {
            RadioGroup.LayoutParams params =  new RadioGroup.LayoutParams(DPUtil.dip2px(9),DPUtil.dip2px(9));
            int margin = DPUtil.dip2px(3);
            params.setMargins(margin,0,0,0);
            radios[i] = new RadioButton(this);
            // The id equals the position, so onItemChange can check radios[currentPosition] by its
            // id.
            radios[i].setId(i);
            radios[i].setButtonDrawable(R.drawable.gallery_radion);
            radios[i].setLayoutParams(params);
            radios[i].setVisibility(View.VISIBLE);
            // Only the first button accepts taps; the others change only through the item-change
            // listener below.
            radios[i].setClickable(i == 0);
            photoViewRadios.addView(radios[i]);
        }
        pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int currentPosition) {
                photoViewRadios.check(radios[currentPosition].getId());
            }
        });

    }


}
