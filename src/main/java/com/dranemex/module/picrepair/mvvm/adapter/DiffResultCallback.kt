/*
 * Supplies DiffUtil with the old and new ImageEntry lists and matches rows by id. A matched row
 * counts as unchanged only when equals holds for the two entries, so an edited entry is rebound in
 * place instead of being removed and reinserted. Each id comparison is written to the log.
 */
package com.dranemex.module.picrepair.mvvm.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dranemex.module.picrepair.database.ImageEntry
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

class DiffResultCallback(private val oldItems: List<ImageEntry>, private val newItems: List<ImageEntry>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // 比较 ID
        val oldId = oldItems[oldItemPosition].id
        val newId = newItems[newItemPosition].id
        LogUtils.i("Comparing IDs: oldId: $oldId, newId: $newId")
        return oldId == newId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A false here, with a true from areItemsTheSame for the same pair, makes DiffUtil report
        // a content change at that position.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
