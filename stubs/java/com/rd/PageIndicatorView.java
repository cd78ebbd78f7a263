// Stand-in for com.rd.PageIndicatorView (a page indicator library that is not served here):
// only the members MainActivity calls. It draws `count` dots in a row and marks the selected one
// in another colour; it is not bound to a ViewPager.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRadiusPx;
    private int mCount;
    private int mSelection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRadius(6);
    }

    /** Dot radius in dp. */
    public void setRadius(int radiusDp) {
        mRadiusPx = Math.round(radiusDp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public void setCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        mSelection = position;
        invalidate();
    }

    public void setSelected(int position) {
        setSelection(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots of diameter 2r with a gap of r between them.
        int width = mCount == 0 ? 0 : mCount * 3 * mRadiusPx - mRadiusPx;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(2 * mRadiusPx + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int y = getPaddingTop() + mRadiusPx;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? 0xFFFFA200 : 0xFFBECDD4);
            canvas.drawCircle(getPaddingLeft() + mRadiusPx + i * 3 * mRadiusPx, y, mRadiusPx, mPaint);
        }
    }
}
