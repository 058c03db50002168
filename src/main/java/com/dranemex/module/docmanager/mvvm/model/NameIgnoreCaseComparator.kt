/*
 * Wraps another comparator and breaks only its ties by case-insensitive file name, so each group
 * it leaves equal comes out alphabetical.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.mvvm.model.ZipFileViewerViewModel.FileItem
import java.util.Comparator
import java.util.Locale

class NameIgnoreCaseComparator<T>(private val comparator: Comparator<FileItem>) : Comparator<FileItem> {
        override fun compare(o1: FileItem, o2: FileItem): Int {
            var result = comparator.compare(o1, o2)
            if (result == 0) {
                // 不区分大小写比较文件名
                result = compareValues(
                    o1.name.lowercase(Locale.ROOT),
                    o2.name.lowercase(Locale.ROOT)
                )
            }
            return result
        }
    }
