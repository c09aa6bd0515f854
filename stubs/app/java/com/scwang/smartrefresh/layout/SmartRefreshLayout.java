/*
 * Unlike SmartRefreshLayout, this layout draws no header or footer, does not move the content
 * while dragging and never loads more on its own at the list's end. A listener fires only when the
 * finger lifts after a pull of more than 24 dp with the content at that edge.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout: a downward pull with the content at its top fires the refresh
 * listener, an upward pull with the content at its end fires the load-more listener, until the
 * loads are marked as having no more data.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY;
    private boolean mRefreshing, mLoading, mNoMoreData;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - mDownY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pullDirection(ev.getY() - mDownY);
            if (direction > 0 && mRefreshListener != null && !mRefreshing) {
                mRefreshing = true;
                mNoMoreData = false;
                mRefreshListener.onRefresh(this);
            } else if (direction < 0 && mLoadMoreListener != null && !mLoading && !mNoMoreData) {
                mLoading = true;
                mLoadMoreListener.onLoadMore(this);
            }
        }
        return true;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, else 0. */
    private int pullDirection(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        float slop = 24 * getResources().getDisplayMetrics().density;
        if (dy > slop && (content == null || !content.canScrollVertically(-1))) return 1;
        if (dy < -slop && (content == null || !content.canScrollVertically(1))) return -1;
        return 0;
    }
}
