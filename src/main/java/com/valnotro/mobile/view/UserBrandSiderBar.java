/*
 * Draws the letters A to Z evenly down the view and maps touches to them. onTouchEvent turns the
 * touch height into a letter index. On down or move it tells the listener the letter only when
 * that index differs from chosenIndex. Up or cancel resets chosenIndex to -1, so the next press
 * reports its letter again, even if it is the same one.
 */
package com.valnotro.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 品牌列表右侧的A-Z字母栏，按下或滑动时回调手指所在的字母
 */
public class UserBrandSiderBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchLetterchangedListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 当前按下的字母位置，-1表示没有按下
     */
    private int chosenIndex = -1;

    public UserBrandSiderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingListener(OnTouchLetterchangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slice of the height: a 520 px bar gives 26 slices of 20 px.
        float singleHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            // Subtracting half of descent plus ascent moves the baseline so each glyph sits
            // vertically centred in its slice instead of resting on the slice's middle line.
            float y = singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch y is scaled to a slice: y 250 on a 520 px bar gives 250/520*26 = 12.5, which
        // truncates to 12, the letter M.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamping keeps a drag above or below the bar on A or Z instead of indexing outside
        // LETTERS.
        if (index < 0) {
            index = 0;
        } else if (index >= LETTERS.length) {
            index = LETTERS.length - 1;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != chosenIndex) {
                    chosenIndex = index;
                    if (listener != null) {
                        listener.onTouchChanged(LETTERS[index]);
                    }
                }
                // Returning true claims the gesture, so the following move and up events also come
                // here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosenIndex = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnTouchLetterchangedListener {
        void onTouchChanged(String letter);
    }
}
