/*
 * Extends SwipeRefreshLayout so that a RecyclerView child also reports when it has been scrolled
 * to the bottom. After inflation, the first RecyclerView child gets a scroll listener. A downward
 * scroll that can go no further sets loadingMore and calls the listener once. Callers must reset
 * the flag with setLoadingMore(false) when loading ends, or no further load-more event fires.
 */
package com.dranemex.module.picrepair.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshLoadMoreLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private var recyclerView: RecyclerView? = null
    private var loadingMore: Boolean = false
    private var loadMoreListener: LoadMoreListener? = null

    init {
        // Returning true tells SwipeRefreshLayout the target can still scroll up, which blocks the
        // refresh gesture; a null child gives false.
        setOnChildScrollUpCallback { parent, child ->
            // 计算 child 是否还能向上滚动
            val onTop = child?.canScrollVertically(-1) == true
            onTop
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 取第一个 RecyclerView 子 View
        for (i in 0 until childCount) {
            // Only children present at inflation are checked, and only the first RecyclerView is
            // used; with none, load-more never fires.
            val child = getChildAt(i)
            if (child is RecyclerView) {
                recyclerView = child
                attachScrollListener()
                break
            }
        }
    }

    /** 判断 RecyclerView 是否还能向下滚动（是否未到底） */
    private fun canRecyclerScrollDown(): Boolean {
        val rv = recyclerView ?: return false
        return rv.canScrollVertically(1) // 向下滚动
    }

    /** 监听滚动以触发加载更多 */
    private fun attachScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 limits this to downward scrolls, and the flag stops repeated scroll
                // events at the bottom from calling onLoadMore again.
                if (!loadingMore && dy > 0 && !canRecyclerScrollDown()) {
                    // 滚动到底，触发加载更多
                    loadingMore = true
                    loadMoreListener?.onLoadMore()
                }
            }
        })
    }

    fun setLoadingMore(loadingMore: Boolean) {
        // Pass false once loading finishes to re-arm the bottom trigger.
        this.loadingMore = loadingMore
    }

    fun setOnLoadMoreListener(listener: LoadMoreListener) {
        this.loadMoreListener = listener
    }

    interface LoadMoreListener {
        fun onLoadMore()
    }
}
