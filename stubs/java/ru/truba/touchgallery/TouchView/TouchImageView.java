// Stand-in for the TouchGallery library: only the members this app calls.
package ru.truba.touchgallery.TouchView;

import android.content.Context;
import android.widget.ImageView;

/**
 * One gallery page: the whole image fitted into the page.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
