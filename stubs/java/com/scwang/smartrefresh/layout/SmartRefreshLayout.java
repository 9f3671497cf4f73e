/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served here), written from the app's calls:
 * a FrameLayout around its list content (the first child declared in XML). A downward drag of at least 60dp that
 * starts while the content cannot scroll up calls onRefresh; an upward drag of at least 60dp while it cannot scroll
 * down calls onLoadmore. finishRefresh/finishLoadmore end them after the delay.
 * The header/footer come from the static creators when the layout is attached and are shown while refreshing/loading.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private View mContent;
    private View mHeaderView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private int mDragging; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeaderView == null) {
            // When no creator has been set, this throws on the null static creator.
            // SmartRefreshLayout 1.0.x instead falls back to a built-in default header, and the
            // same holds for the footer below.
            mHeaderView = sHeaderCreater.createRefreshHeader(getContext(), this).getView();
            addView(mHeaderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            mHeaderView.setVisibility(GONE);
        }
        if (mFooterView == null) {
            mFooterView = sFooterCreater.createRefreshFooter(getContext(), this).getView();
            addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            mFooterView.setVisibility(GONE);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
                show(mHeaderView, false);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                show(mFooterView, false);
            }
        }, delayed);
        return this;
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    private boolean canContentScroll(int direction) {
        return mContent.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                super.dispatchTouchEvent(ev);
                return true; // keep receiving the gesture even if no child takes it
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0) {
                    if (dy > mTouchSlop && !mRefreshing && !canContentScroll(-1)) {
                        mDragging = 1;
                    } else if (dy < -mTouchSlop && !mLoading && !canContentScroll(1)) {
                        mDragging = -1;
                    }
                    if (mDragging != 0) { // take the gesture from the content
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        show(mDragging == 1 ? mHeaderView : mFooterView, true);
                    }
                }
                if (mDragging != 0) {
                    mContent.setTranslationY(dy / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != 0) {
                    // Here the content snaps straight back to translation 0, and the header or
                    // footer is only made visible over it. SmartRefreshLayout 1.0.x animates the
                    // content and keeps it shifted to reveal the header while a refresh runs.
                    mContent.setTranslationY(0);
                    boolean fire = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= mTriggerDistance;
                    if (mDragging == 1) {
                        mRefreshing = fire;
                        show(mHeaderView, fire);
                        if (fire) mRefreshListener.onRefresh(this);
                    } else {
                        mLoading = fire;
                        show(mFooterView, fire);
                        if (fire) mLoadmoreListener.onLoadmore(this);
                    }
                    mDragging = 0;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
