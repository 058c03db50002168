/*
 * Orders file items directories-first; two directories or two files compare as equal.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.mvvm.model.ZipFileViewerViewModel.FileItem
import java.util.Comparator

class DirectoryFirstComparator<T> : Comparator<FileItem> {
        override fun compare(o1: FileItem, o2: FileItem): Int {
            // 目录优先
            return compareValues(
                !o1.isDirectory,
                !o2.isDirectory
                )
        }
    }
