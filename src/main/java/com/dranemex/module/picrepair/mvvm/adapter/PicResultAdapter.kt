/*
 * Feeds a ViewPager2 with one page per PicResult. The processing and exception types get a
 * processing-detail fragment, and every other type gets a result-detail fragment. A page's
 * identity is its FeatureType ordinal, and getItemId and containsItem follow the same rule, so the
 * pager can match existing fragments to pages when the list changes.
 */
package com.dranemex.module.picrepair.mvvm.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dranemex.module.picrepair.bean.FeatureType
import com.dranemex.module.picrepair.bean.PicResult
import com.dranemex.module.picrepair.mvvm.ui.PicProcessDetailFragment
import com.dranemex.module.picrepair.mvvm.ui.PicResultDetailFragment

class PicResultAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private var features: List<PicResult>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = features.size

    override fun getItemId(position: Int): Long {
        // 返回每个 PicResult 项的唯一标识符
        return features[position].type.ordinal.toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // 判断特定的 FeatureType 是否存在
        return features.any { it.type.ordinal.toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        // 每次创建新的 Fragment，不缓存实例，pager 移除的页面不再被引用
        return run {
            // Only the type is handed to the new fragment; the other fields of the PicResult are
            // not passed on.
            val type = features[position].type
            val fragment = when (type) {
                FeatureType.PROCESSING, FeatureType.EXCEPTION -> {
                    PicProcessDetailFragment.newInstance(type)
                }
                FeatureType.COMPLETED -> {
                    PicResultDetailFragment.newInstance(type)
                }
                else -> {
                    PicResultDetailFragment.newInstance(type)
                }
            }
            fragment
        }
    }
}
