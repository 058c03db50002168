/*
 * Orders documents by name descending, ignoring case, by swapping operands of a lowercased
 * comparison.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import java.util.Comparator

class NameDescComparator : Comparator<Document> {
    override fun compare(o1: Document, o2: Document): Int {
        return o2.name.lowercase().compareTo(o1.name.lowercase())
    }
}
