/*
 * Lets DiffUtil compare two snapshots of repair tasks. Two entries count as the same item when
 * their ids match, and as unchanged when equals reports them equal. Together these decide whether
 * a row is moved, rebound or left alone. Every id comparison is logged.
 */
package com.dranemex.module.picrepair.mvvm.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dranemex.module.picrepair.bean.RepairTaskData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

class DiffProcessCallback(private val oldList: List<RepairTaskData>, private val newList: List<RepairTaskData>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldId = oldList[oldItemPosition].id
        val newId = newList[newItemPosition].id
        LogUtils.i("Comparing IDs: oldId: $oldId, newId: $newId")
        return oldId == newId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
