/*
 * Wraps another comparator and only breaks its ties, so documents whose lastModified is 0 come
 * after the others.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.bean.PdfDocument
import java.util.Comparator

class ZeroModifiedLastComparator(private val comparator: Comparator<PdfDocument>) :
    Comparator<PdfDocument> {

    override fun compare(doc1: PdfDocument, doc2: PdfDocument): Int {
        val compareResult = comparator.compare(doc1, doc2)

        if (compareResult == 0) {
            // On a tie, documents without a modification time go after the others
            val doc1Modified = doc1.lastModified == 0L
            val doc2Modified = doc2.lastModified == 0L
            // false sorts before true. So a zero-time doc1 against a timed doc2 gives 1, and doc1
            // goes after doc2.
            return doc1Modified.compareTo(doc2Modified)
        }

        return compareResult
    }
}
