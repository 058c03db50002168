/*
 * Wraps another comparator and breaks its ties by lastModified, reading the model's reverseOrder
 * flag on each comparison.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.mvvm.model.ZipFileViewerViewModel.FileItem
import java.util.Comparator

/**
 * 反转 Long 类型排序的比较器
 */
class ReversibleLongComparator<T>(
    private val comparator: Comparator<FileItem>,
    private val model: ZipFileViewerViewModel
) : Comparator<FileItem> {
    override fun compare(o1: FileItem, o2: FileItem): Int {
        var result = comparator.compare(o1, o2)
        if (result == 0) {
            // Negation flips the order: times 10 and 20 become -10 and -20, which puts 20 first.
            val value1 = if (model.reverseOrder) -o1.lastModified else o1.lastModified
            val value2 = if (model.reverseOrder) -o2.lastModified else o2.lastModified
            result = compareValues(value1, value2)
        }
        return result
    }
}
