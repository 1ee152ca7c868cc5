package com.cyratro.library.widget.pulltorefresh;

/**
 * Callbacks of a {@link RefreshLayout}. Every method does nothing here, so a caller overrides only
 * the ones it needs.
 */
public abstract class OnRefreshLoadMoreListener {

    /**
     * The user pulled past the header height and let go, or startRefresh was called.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /**
     * The user pulled up at the end of the content, or auto load-more reached the end.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    /**
     * The finger pulls the header down. percent is the pulled distance over the header height.
     */
    public void onPulling(RefreshLayout refreshLayout, float percent) {
    }

    /**
     * The header springs back after the finger left. percent falls towards 0.
     */
    public void onReleasing(RefreshLayout refreshLayout, float percent) {
    }

    public void onFinishRefresh() {
    }

    public void onFinishLoadMore() {
    }
}
