package com.dranemex.module.picrepair.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A repair result kept on the device: the original and the repaired picture of a server repair task.
 */
@Entity(tableName = "image_entries")
data class ImageEntry(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val repairTaskId: Long,
    val origPath: String?,
    var enhancedPath: String?,
    var status: String?,
    var feature: String?,
    val timestamp: String?
)
