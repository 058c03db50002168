/*
 * Enumerates six filter kinds in declaration order, so ORIGINAL has ordinal zero.
 */
package com.dranemex.module.docmanager.bean

enum class FilterType {
    ORIGINAL,
    BLACKANDWHITE,
    GREYSCALE,
    LIGHTEN,
    MAGIC,
    SHADOWREMOVEL
}
