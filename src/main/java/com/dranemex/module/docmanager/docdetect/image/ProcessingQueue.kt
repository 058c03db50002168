package com.dranemex.module.docmanager.docdetect.image

import unnamed.ProcessingItem

/** The pictures waiting for ImageProcessingManager, first in first out. */
class ProcessingQueue {
    private val items = ArrayDeque<ProcessingItem>()

    @Synchronized
    fun add(item: ProcessingItem) {
        items.addLast(item)
    }

    /** Drops every step still waiting for the picture. */
    @Synchronized
    fun remove(id: String) {
        items.removeAll { it.id == id }
    }

    @Synchronized
    fun poll(): ProcessingItem? = items.removeFirstOrNull()

    @Synchronized
    fun size(): Int = items.size
}
