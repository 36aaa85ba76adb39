package com.valvarex.rentroompro.listener;

/**
 * Asks for the next page of a paged list
 */
public interface OnLoadMoreListener {

    /**
     * @param skip number of items already loaded
     */
    void onLoadMore(int skip);
}
