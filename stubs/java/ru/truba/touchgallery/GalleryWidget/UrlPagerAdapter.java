// Stand-in for the TouchGallery library: only the members this app calls.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import ru.truba.touchgallery.TouchView.TouchImageView;

/**
 * One TouchImageView page per URL; the caller's ImageLoader fills each page.
 */
public class UrlPagerAdapter extends BasePagerAdapter {

    public interface ImageLoader {
        void loadImage(TouchImageView imageView, String url);
    }

    private final ImageLoader imageLoader;

    public UrlPagerAdapter(Context context, List<String> resources, ImageLoader imageLoader) {
        super(context, resources);
        this.imageLoader = imageLoader;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imageView = new TouchImageView(context);
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageLoader.loadImage(imageView, resources.get(position));
        return imageView;
    }
}
