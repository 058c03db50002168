/*
 * Formats an android Point as a string in the form (x, y), for example (3, 7).
 */
package com.dranemex.module.docmanager.docdetect.processor

import android.graphics.Point

internal object PointToStringFormatter : (Point) -> CharSequence  {
    override fun invoke(p1: Point): CharSequence  {
        return "(${p1.x}, ${p1.y})"
    }
}
