/*
 * Converts beans: previewStorageUrl becomes the item's thumbnailUrl, fileStorageUrl its fileUrl;
 * TabData copies id, name and level.
 */
@file:JvmName("ResumeDataKt")

package com.dranemex.module.docmanager.bean

fun ResumeData.toItem(): ResumeItem {
    return ResumeItem(
        id,
        name,
        previewStorageUrl, fileStorageUrl
    )
}

fun TabData.toTab(): ResumeTab {
    return ResumeTab(
        id, name, level
    )
}
