/*
 * Draws a round progress ring: a full grey ring with a blue arc over it, starting at twelve
 * o'clock, whose sweep follows mProgress. setProgressNum animates mProgress from 0 to a target and
 * calls invalidate on each frame, so onDraw redraws the arc at its new length.
 */
package com.ixrivan.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环 + 彩色进度弧，进度以动画方式增长
 */
public class CircleBarView extends View {

    private Paint mBgPaint;
    private Paint mProgressPaint;
    private RectF mRect = new RectF();
    private float mProgress = 0;//当前显示的进度，0-100
    private float mStrokeWidth;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels; at density 2 this is 16 px, used for both paints and for
        // insetting the ring.
        mStrokeWidth = 8 * getResources().getDisplayMetrics().density;

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mStrokeWidth);
        mBgPaint.setColor(Color.parseColor("#E5E5E5"));

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#3A8EE6"));
    }

    //在 duration 毫秒内从0增长到 progress%
    public void setProgressNum(int progress, int duration) {
        // Each call starts a new animator from 0, so calling again restarts the fill from empty.
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Subtracting the stroke width keeps the stroke inside the view: for a 200x150 view with a
        // 16 px stroke, size is 134, left is 33 and top is 8.
        float size = Math.min(getWidth(), getHeight()) - mStrokeWidth;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mRect.set(left, top, left + size, top + size);

        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        // A start angle of -90 puts the arc's start at the top; progress 25 gives a 90-degree
        // sweep, a clockwise quarter turn.
        canvas.drawArc(mRect, -90, 360 * mProgress / 100, false, mProgressPaint);
    }
}
