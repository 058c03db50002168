/*
 * Sorts PDF documents newest first by comparing lastModified with the arguments swapped, so 200
 * sorts before 100.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.bean.PdfDocument
import java.util.Comparator

class DescendingLastModifiedComparator : Comparator<PdfDocument> {
    override fun compare(doc1: PdfDocument, doc2: PdfDocument): Int {
        return doc2.lastModified.compareTo(doc1.lastModified)
    }
}
