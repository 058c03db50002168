/*
 * Orders documents by name ascending, lowercasing both names so "alpha" sorts before "Beta".
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import java.util.Comparator

class NameAscComparator : Comparator<Document> {
    override fun compare(o1: Document, o2: Document): Int {
        return o1.name.lowercase().compareTo(o2.name.lowercase())
    }
}
