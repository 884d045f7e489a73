// Stand-in for the XRecyclerView library (not served here): a plain RecyclerView that asks its
// LoadingListener for the next page when the last row scrolls into view. There is no pull-to-refresh
// gesture and no header or footer view; the footer texts are only kept.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        /**
         * This stub never calls onRefresh, because it has no pull-down gesture; the library calls
         * it when the user pulls the list down past its header.
         */
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean noMore;
    private boolean loadingData;
    private String loadingText = "";   // kept only: there is no footer view
    private String noMoreText = "";

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                maybeLoadMore(dx > 0 || dy > 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                if (state == SCROLL_STATE_IDLE) maybeLoadMore(false);
            }
        });
    }

    /** Calls onLoadMore once the last row is on screen after the list has been scrolled. */
    private void maybeLoadMore(boolean movedForward) {
        if (loadingListener == null || !loadingMoreEnabled || noMore || loadingData) return;
        LayoutManager lm = getLayoutManager();
        int count = lm == null ? 0 : lm.getItemCount();
        if (count == 0) return;
        int first;
        int last;
        if (lm instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] firsts = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
            int[] lasts = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            first = Integer.MAX_VALUE;
            last = -1;
            for (int p : firsts) first = Math.min(first, p);
            for (int p : lasts) last = Math.max(last, p);
        } else {
            return;
        }
        // A list that fits on screen without scrolling does not ask for more by itself.
        if (last >= count - 1 && (movedForward || first > 0)) {
            loadingData = true;
            loadingListener.onLoadMore();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public boolean getPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) loadingData = false;
    }

    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingData = false;
    }

    public void loadMoreComplete() {
        loadingData = false;
    }

    /**
     * This stub only clears the loading flag, while the library also collapses its refresh header.
     */
    public void refreshComplete() {
        loadingData = false;
    }
}
