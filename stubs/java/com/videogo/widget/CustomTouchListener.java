/*
 * Stand-in for EZOpenSDK old 4.x (com.videogo, not served here), written from the app's calls
 * (old signatures, no leading View parameter): turns touches on the play surface into callbacks.
 * Two fingers pinch between 1 and the maxScale of setSacaleRect (onZoom, onZoomChange with the original
 * rect and the zoomed picture's rect, which keeps the pinch centre in place); one finger drags a zoomed
 * picture (onDrag, onZoomChange); lifting the fingers ends either (onEnd); taps give onSingleClick and
 * onDoubleClick.
 */
package com.videogo.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class CustomTouchListener implements View.OnTouchListener {
    private static final int DRAG_LEFT = 0, DRAG_RIGHT = 1, DRAG_UP = 2, DRAG_DOWN = 3;
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;   // also the endType given to onEnd

    private float maxScale = 1;
    private CustomRect oRect;
    private float scale = 1;
    private float curLeft, curTop;
    private float startSpacing, startScale;
    private float lastX, lastY;
    private int mode = NONE;
    private View view;
    private GestureDetector taps;

    public abstract boolean canZoom(float scale);

    public abstract void onZoom(float scale);

    public abstract boolean canDrag(int direction);

    public abstract void onDrag(int direction, float xOffSet, float yOffSet);

    public abstract void onEnd(int endType);

    public abstract void onSingleClick();

    public abstract void onDoubleClick(View view, MotionEvent e);

    public abstract void onZoomChange(float scale, CustomRect oRect, CustomRect curRect);

    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
        this.maxScale = maxScale;
        oRect = new CustomRect(left, top, right, bottom);
        scale = 1;
        curLeft = left;
        curTop = top;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        view = v;
        if (taps == null) {
            taps = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent ev) {
                    onSingleClick();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent ev) {
                    onDoubleClick(view, ev);
                    return true;
                }
            });
        }
        taps.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (e.getPointerCount() == 2 && oRect != null) {
                    startSpacing = Math.max(1f, spacing(e));
                    startScale = scale;
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ZOOM && e.getPointerCount() >= 2) {
                    float s = Math.max(1f, Math.min(maxScale, startScale * spacing(e) / startSpacing));
                    if (s != scale && canZoom(s)) {
                        float fx = (e.getX(0) + e.getX(1)) / 2, fy = (e.getY(0) + e.getY(1)) / 2;
                        curLeft = fx - (fx - curLeft) * s / scale;
                        curTop = fy - (fy - curTop) * s / scale;
                        scale = s;
                        onZoom(s);
                        zoomChanged();
                    }
                } else if (mode != ZOOM && scale > 1 && e.getPointerCount() == 1) {
                    float dx = e.getX() - lastX, dy = e.getY() - lastY;
                    int direction = Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? DRAG_LEFT : DRAG_RIGHT) : (dy < 0 ? DRAG_UP : DRAG_DOWN);
                    if ((dx != 0 || dy != 0) && canDrag(direction)) {
                        mode = DRAG;
                        curLeft += dx;
                        curTop += dy;
                        onDrag(direction, dx, dy);
                        zoomChanged();
                    }
                }
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM) {
                    onEnd(ZOOM);
                    mode = NONE;
                    int remaining = e.getActionIndex() == 0 ? 1 : 0;
                    lastX = e.getX(remaining);
                    lastY = e.getY(remaining);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode != NONE) {
                    onEnd(mode);
                    mode = NONE;
                }
                break;
        }
        return true;
    }

    private void zoomChanged() {
        float w = (oRect.getRight() - oRect.getLeft()) * scale, h = (oRect.getBottom() - oRect.getTop()) * scale;
        curLeft = Math.min(oRect.getLeft(), Math.max(oRect.getRight() - w, curLeft));
        curTop = Math.min(oRect.getTop(), Math.max(oRect.getBottom() - h, curTop));
        onZoomChange(scale, oRect, new CustomRect(curLeft, curTop, curLeft + w, curTop + h));
    }

    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }
}
