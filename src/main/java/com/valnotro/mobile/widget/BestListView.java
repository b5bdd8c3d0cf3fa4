/*
 * A ListView that measures its height with an AT_MOST limit too large to bind, so it takes its
 * full content height inside a scrolling parent.
 */
package com.valnotro.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView中的ListView，高度撑满全部内容
 */
public class BestListView extends ListView {

    public BestListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The right shift by two keeps the size within the bits MeasureSpec leaves for size after
        // its two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
