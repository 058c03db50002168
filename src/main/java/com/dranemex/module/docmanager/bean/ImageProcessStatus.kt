/*
 * Enumerates five processing states: QUEUED, STARTED, SUCCESS, FAILURE and REMOVED, in that
 * declared order.
 */
package com.dranemex.module.docmanager.bean

enum class ImageProcessStatus {
    QUEUED,
    STARTED,
    SUCCESS,
    FAILURE,
    REMOVED,
}
