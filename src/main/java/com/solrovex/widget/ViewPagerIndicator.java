/*
 * Draws a row of page dots for a ViewPager. setViewPager reads the page count from the pager's
 * adapter and registers a listener that moves the selected dot whenever a page is selected. onDraw
 * centres the dots horizontally and colours only the current one.
 */
package com.solrovex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager; the current page's dot is drawn in the selected colour.
 */
public class ViewPagerIndicator extends View {

    private static final int UNSELECTED_COLOR = 0x33000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int currentPosition;
    private int selectedColor = Color.BLACK;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        // The pager must already have its adapter; the count is read only here, so pages added
        // later get no dot.
        count = viewPager.getAdapter().getCount();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPosition(position);
            }
        });
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    /**
     * Takes a "#RRGGBB" or "#AARRGGBB" colour.
     */
    public void setIndicatorSelectedColor(String color) {
        selectedColor = Color.parseColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        // Each dot's diameter equals the view height, and neighbouring centres are 4 radii apart.
        // For example, 3 dots in a 100 by 10 view give radius 5 and startX 50 - 20 = 30, so the
        // centres fall at 30, 50 and 70.
        float startX = getWidth() / 2f - (count - 1) * 2 * radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPosition ? selectedColor : UNSELECTED_COLOR);
            canvas.drawCircle(startX + i * 4 * radius, radius, radius, paint);
        }
    }
}
