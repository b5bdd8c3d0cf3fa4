/*
 * Opens an item's extra-images screen from the item page and follows it into the swipeable photo
 * viewer, then closes both. The intent that opens the images screen is first round-tripped through
 * a Parcel. The test then checks the title, the image list, the URL list handed to the photo
 * viewer, the dot indicator that follows the pager, and that the viewer and the images screen both
 * finish.
 */
package com.valnotro.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.valnotro.mobile.ui.ItemActivity;
import com.valnotro.mobile.ui.PhotoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ItemContentTest extends ItemTestBase {

    @Test
    public void moreImagesShowTheContentThenSwipeablePhotos() {
        ItemActivity item = openItem("羊绒圆领毛衣");
        click(item.findViewById(R.id.item_more_images));
        // The item travels as the device would carry it: parcelled with the intent.
        Activity content = start(parcelled(started()));
        assertEquals("羊绒圆领毛衣", text(content, R.id.title));
        ListView images = content.findViewById(R.id.item_content_list);
        // This item has two images, so position 1 is the second image.
        assertEquals(2, images.getAdapter().getCount());

        // Tapping the second row should start the viewer on that image with both URLs, not only
        // the one that was tapped.
        images.performItemClick(images.getAdapter().getView(1, null, images), 1, 1);
        Intent photos = started();
        assertEquals(PhotoActivity.class.getName(), photos.getComponent().getClassName());
        // The viewer receives every image URL joined by commas, in list order.
        assertEquals("http://127.0.0.1/img/item/S103_1.jpg,http://127.0.0.1/img/item/S103_2.jpg",
                photos.getStringExtra("imageUrls"));
        Activity photo = start(photos);
        ViewPager pager = photo.findViewById(R.id.photo_view);
        RadioGroup dots = photo.findViewById(R.id.photo_view_radios);
        // Lets queued main-looper work run so the pager and the dots reflect the starting position
        // before they are read.
        idle();
        assertEquals(2, dots.getChildCount());
        // The pager opens at the tapped position, 1, and the checked dot's id is 1, so dot ids
        // match page indexes.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, dots.getCheckedRadioButtonId());
        // Paging back to 0 must move the checked dot to id 0 once the looper has run.
        pager.setCurrentItem(0);
        idle();
        assertEquals(0, dots.getCheckedRadioButtonId());
        // Tapping the page closes the viewer.
        click(pager.getChildAt(0));
        assertTrue(photo.isFinishing());

        click(content.findViewById(R.id.back));
        assertTrue(content.isFinishing());
    }

    /**
     * Writes the intent into a Parcel and reads a new Intent back from it, so extras that do not
     * survive parcelling fail here.
     */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the Parcel to the start, because the read begins at the current position, which
        // is at the end after the write.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // Returns the Parcel to its pool, and only after the copy has been read.
        parcel.recycle();
        return copy;
    }
}
