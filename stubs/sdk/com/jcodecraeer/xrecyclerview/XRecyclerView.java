// Stand-in for XRecyclerView: a RecyclerView that asks for a refresh when pulled down at the top and for more at the end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Unlike XRecyclerView, which wraps the adapter with an arrow refresh header and a loading footer,
 * this stub draws nothing while pulling, loading or out of items; only the listener calls happen.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean noMore;
    private boolean refreshing;
    private boolean loadingData;

    // How far a pull at the top must go before its release refreshes.
    private final int triggerDistance;
    private float downY;
    private boolean downAtTop;
    // Whether the last gesture moved the finger up, towards the end of the list.
    private boolean pushedUp;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
    }

    public void refreshComplete() {
        refreshing = false;
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingData = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = !canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                pushedUp = ev.getY() < downY;
                if (pullRefreshEnabled && loadingListener != null && !refreshing && downAtTop
                        && !canScrollVertically(-1) && ev.getY() - downY >= triggerDistance) {
                    refreshing = true;
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || !pushedUp || loadingData || noMore || refreshing || getAdapter() == null) {
            return;
        }
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        // The adapter's item count here is the app's own, since this stub adds no header or footer
        // rows.
        if (last != NO_POSITION && last >= getAdapter().getItemCount() - 1) {
            loadingData = true;
            loadingListener.onLoadMore();
        }
    }
}
