/*
 * Lets DiffUtil match share targets by id and treat them as unchanged only when they are equal.
 */
package com.dranemex.module.docmanager.share.utils

import androidx.recyclerview.widget.DiffUtil
import unnamed.ShareTarget

// 分享目标列表 Diff
class ShareTargetDiffCallback : DiffUtil.ItemCallback<ShareTarget>() {
    override fun areItemsTheSame(oldItem: ShareTarget, newItem: ShareTarget): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ShareTarget, newItem: ShareTarget): Boolean {
        // Same id but unequal means DiffUtil reports the item as changed rather than removed and
        // reinserted.
        return oldItem == newItem
    }
}
