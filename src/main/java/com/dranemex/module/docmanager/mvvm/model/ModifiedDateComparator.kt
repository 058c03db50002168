/*
 * Orders documents by lastModified in descending order, so the most recently modified sorts first.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

class ModifiedDateComparator : Comparator<Document> {
    override fun compare(o1: Document, o2: Document): Int {
        return compareValues(o2.lastModified, o1.lastModified)
    }
}
