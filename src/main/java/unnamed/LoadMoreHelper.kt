/*
 * Lets an adapter ask for more items when the user scrolls near the top. Setting a listener turns
 * the check on, and checkLoadMore then calls that listener when the shown position is within
 * preloadPosition, unless isLoading is true.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnUpFetchListener
import com.chad.library.adapter.base.listener.UpFetchListenerImp

/**
 * 加载更多帮助类
 */
open class LoadMoreHelper(private val adapter: BaseQuickAdapter<*, *>) : UpFetchListenerImp {

    // 默认预加载距离
    private var preloadPosition: Int = 1

    // 是否启用加载更多功能
    private var loadMoreEnabled: Boolean = false

    // 是否正在加载更多
    private var isLoading: Boolean = false

    // 加载更多监听器
    private var upFetchListener: OnUpFetchListener? = null
    /**
     * 检查是否需要加载更多
     *
     * @param position 当前显示的item位置
     */
    fun checkLoadMore(position: Int) {
        if (!loadMoreEnabled || isLoading) {
            return
        }

        // 当滚动到预加载位置时，触发加载更多
        if (position <= preloadPosition) {
            // With preloadPosition 1, positions 0 and 1 call the listener, but position 2 does
            // not.
            upFetchListener?.onUpFetch()
        }
    }

    /**
     * 设置上拉加载更多监听器
     *
     * @param listener 监听器
     */
    override fun setOnUpFetchListener(listener: OnUpFetchListener?) {
        upFetchListener = listener
        // Passing null clears the listener and also turns the check off.
        loadMoreEnabled = listener != null
    }
}
