/*
 * Orders share targets by score, highest first, when the share list is sorted.
 */
package com.dranemex.module.docmanager.share.utils

import unnamed.ShareTarget

class ShareTargetComparator : Comparator<ShareTarget> {
    override fun compare(a: ShareTarget, b: ShareTarget): Int {
        return b.score.compareTo(a.score) // 按分数降序
    }

}
