/*
 * Wraps one DocumentTranslationData object under the field name data.
 */
package com.dranemex.module.docmanager.bean

data class TranslationDataContainer
(
    val data: DocumentTranslationData
)
