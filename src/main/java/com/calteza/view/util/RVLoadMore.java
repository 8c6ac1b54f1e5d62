/*
 * Fires onLoadingMore when a LinearLayoutManager list shows its last item. It checks on each
 * downward scroll step and again when scrolling stops. Two flags gate the call: canLoadMore must
 * be set true by the user of the listener. loadingMore is set true when the call fires and must be
 * set false through setLoadingMore once loading ends, or no further call happens.
 */
package com.calteza.view.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RVLoadMore extends RecyclerView.OnScrollListener {
    private boolean isLoadingMore;
    private boolean isCanLoadMore;

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The idle check also catches lists too short to scroll, where onScrolled never reports dy
        // > 0.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            loadMore(recyclerView);
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            loadMore(recyclerView);
        }
    }

    /**
     * Other layout managers are ignored, so the call never fires for them.
     */
    private void loadMore(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int itemCount = linearLayoutManager.getItemCount();
            // 滑动到最后一项时，触发 load；
            if (lastVisibleItemPosition == itemCount - 1) {
                // Checking both flags and setting loadingMore happen together under this
                // listener's lock, so two checks cannot both fire.
                synchronized (this) {
                    if (isCanLoadMore && !isLoadingMore) {
                        isLoadingMore = true;
                        onLoadingMore(this);
                    }
                }
            }
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        isCanLoadMore = canLoadMore;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public abstract void onLoadingMore(RVLoadMore rv);
}
