package com.torrato.zhi_dao.utils.tablayoutview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

/** A rounded line at the bottom of the strip, under the current title. */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** Mode in which the line is setLineWidth wide; in other modes it spans the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();
    private final float mLineHeight;
    private int mMode;
    private float mYOffset;
    private float mLineWidth;
    private float mRoundRadius;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /** Distance of the line above the bottom edge, in px. */
    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    /** The line's colour (the first one given). */
    public void setColors(int... colors) {
        mPaint.setColor(colors[0]);
    }

    @Override
    public void onPageScrolled(List<View> titles, int position, float offset) {
        View from = titles.get(Math.min(position, titles.size() - 1));
        View to = titles.get(Math.min(position + 1, titles.size() - 1));
        float center = (from.getLeft() + from.getRight()) / 2f;
        center += ((to.getLeft() + to.getRight()) / 2f - center) * offset;
        float width = mMode == MODE_EXACTLY ? mLineWidth : from.getWidth() + (to.getWidth() - from.getWidth()) * offset;
        mLine.left = center - width / 2;
        mLine.right = center + width / 2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mLine.bottom = getHeight() - mYOffset;
        mLine.top = mLine.bottom - mLineHeight;
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }
}
