/*
 * Holds an icon resource id, title, description and an Int tint for one item.
 */
package com.dranemex.module.docmanager.bean

data class InvoiceSourceItem(
    val iconResId: Int,
    val title: String,
    val description: String,
    val iconTint: Int
)
