/*
 * Holds one document translation job: source and target languages, domain, input and output data,
 * status, reason, ranking and three timestamps.
 */
package com.dranemex.module.docmanager.bean

data class DocumentTranslationData(
    val id: String,
    val from: String,
    val to: String,
    val domain: String,
    val input: DocumentInputData,
    val output: DocumentOutputData,
    val status: String,
    val reason: String,
    val ranking: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val expiredAt: Long
)
