/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
 * rounded line near the bottom, under the selected title (as wide as the title, or lineWidth
 * centred under it in MODE_EXACTLY), sliding to the next title as the pager scrolls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * MODE_MATCH_EDGE and MODE_WRAP_CONTENT are not defined here, and any mode other than
     * MODE_EXACTLY spans the whole title. So the wrap-content mode does not shrink the line to the
     * text as it does in the library.
     */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();
    private List<Rect> mBounds = new ArrayList<>();
    // 0: the line spans the title; MODE_EXACTLY: mLineWidth, centred
    private int mMode;
    private float mLineWidth;
    private float mLineHeight;
    private float mYOffset;
    private float mRoundRadius;
    private Integer[] mColors = {Color.BLACK};
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        mColors = colors;
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    private float lineLeft(Rect title) {
        return mMode == MODE_EXACTLY ? title.exactCenterX() - mLineWidth / 2 : title.left;
    }

    private float lineRight(Rect title) {
        return mMode == MODE_EXACTLY ? title.exactCenterX() + mLineWidth / 2 : title.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBounds.isEmpty() || mColors.length == 0) {
            return;
        }
        int last = mBounds.size() - 1;
        Rect current = mBounds.get(Math.max(0, Math.min(mPosition, last)));
        Rect next = mBounds.get(Math.max(0, Math.min(mPosition + 1, last)));
        float bottom = getHeight() - mYOffset;
        mLine.set(lineLeft(current) + (lineLeft(next) - lineLeft(current)) * mOffset, bottom - mLineHeight,
                lineRight(current) + (lineRight(next) - lineRight(current)) * mOffset, bottom);
        // The colour changes in steps from page to page here. The library blends between
        // neighbouring colours as the pager scrolls.
        mPaint.setColor(mColors[Math.max(0, mPosition) % mColors.length]);
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }
}
