/*
 * Draws a filled rounded rectangle whose paint carries a shadow layer, inset inside its bounds so
 * the shadow fits. The static helper builds one and installs it as a view's background.
 */
package com.ixrivan.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 带阴影的圆角背景
 */
public class ShadowDrawable extends Drawable {

    private Paint mPaint;
    private int mShapeRadius;
    private int mShadowRadius;
    private int mOffsetX;
    private int mOffsetY;

    /**
     * Private, so instances come only through setShadowDrawable, which also switches the view to
     * software drawing.
     */
    private ShadowDrawable(int shapeColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        mShapeRadius = shapeRadius;
        mShadowRadius = shadowRadius;
        mOffsetX = offsetX;
        mOffsetY = offsetY;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(shapeColor);
        mPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
    }

    @Override
    public void draw(Canvas canvas) {
        //四周留出阴影的位置
        Rect b = getBounds();
        // Each side is inset by the shadow radius and shifted against the offset, so the offset
        // shadow stays inside the bounds: with bounds 0..100, radius 10 and offsetX 4, the shape
        // spans 6..86 and its shadow, moved 4 right, spans 10..90 before blurring.
        RectF rect = new RectF(b.left + mShadowRadius - mOffsetX, b.top + mShadowRadius - mOffsetY,
                b.right - mShadowRadius - mOffsetX, b.bottom - mShadowRadius - mOffsetY);
        canvas.drawRoundRect(rect, mShapeRadius, mShapeRadius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the shadow and the anti-aliased corners leave pixels partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    public static void setShadowDrawable(View view, int shapeColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(shapeColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        //阴影需要软件绘制
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(drawable);
    }
}
