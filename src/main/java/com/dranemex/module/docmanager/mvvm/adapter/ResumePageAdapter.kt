/*
 * Supplies ViewPager2 with one ResumeContentFragment per tab ID and uses that ID as the stable
 * item ID, so a page keeps its fragment when tabs move. setTabIds debounces changes: each call
 * cancels the waiting runnable and schedules a new one 100 ms later on the main looper. When that
 * runnable runs, it posts applyTabIds as one more main-thread message, which replaces the list and
 * calls notifyDataSetChanged. A call made while an update is still waiting cancels it, so rapid
 * calls collapse into the latest list.
 */
package com.dranemex.module.docmanager.mvvm.adapter

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dranemex.module.docmanager.mvvm.ui.ResumeContentFragment
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

class ResumePageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    
    private val tabIds = mutableListOf<Int>()
    private val handler = Handler(Looper.getMainLooper())
    private var pendingUpdate: Runnable? = null

    override fun getItemCount(): Int = tabIds.size

    /**
     * An index past the end falls back to the position itself, e.g. position 3 with two tabs
     * returns 3.
     */
    override fun getItemId(position: Int): Long {
        // 使用分类ID作为item ID，确保每个分类有唯一ID
        return tabIds.getOrNull(position)?.toLong() ?: position.toLong()
    }

    /**
     * ViewPager2 uses this together with getItemId to decide which saved fragments still belong to
     * the data; a tab ID no longer in the list lets its fragment be dropped.
     */
    override fun containsItem(itemId: Long): Boolean {
        // 检查tabIds中是否包含该id
        return tabIds.any { it.toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return try {
            // 使用对应的tab ID创建Fragment
            ResumeContentFragment.newInstance(tabIds[position])
        } catch (e: Exception) {
            LogUtils.e("ResumePageAdapter", "Error creating fragment: ${e.message}")
            // An out-of-range index yields a page for ID 0 instead of throwing.
            ResumeContentFragment.newInstance(0)
        }
    }
    
    /**
     * 设置TabIds - 增加延迟更新机制，避免频繁更新
     */
    fun setTabIds(newTabIds: List<Int>) {
        // 如果没有变化，直接返回
        if (tabIds == newTabIds) return

        // 取消之前的更新任务
        pendingUpdate?.let { handler.removeCallbacks(it) }
        
        // 创建新的延迟更新任务
        pendingUpdate = Runnable {
            dispatchSetData(newTabIds)
        }

        // 延迟更新，避免频繁刷新
        handler.postDelayed(pendingUpdate!!, 100)
    }

    /**
     * Runs inside the delayed runnable and queues applyTabIds as a separate message, so the list
     * changes one main-thread message after the delay fires.
     */
    private fun dispatchSetData(newTabIds: List<Int>) {
        try {
            handler.post {
                applyTabIds(newTabIds)
            }
        } catch (e: Exception) {
            LogUtils.e("ResumePageAdapter", "Error in setData: ${e.message}")
        }
    }

    private fun applyTabIds(newTabIds: List<Int>) {
        // The list is replaced before notifying, so getItemCount, getItemId and containsItem
        // already reflect the new IDs when ViewPager2 queries them.
        tabIds.clear()
        tabIds.addAll(newTabIds)
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {
            LogUtils.e("ResumePageAdapter", "Error updating adapter: ${e.message}")
        }
    }
}
