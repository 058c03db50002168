/*
 * Wraps the image-entry DAO of ImageDatabase in one shared repository instance. Every suspend
 * method moves its DAO call onto the IO dispatcher, so callers can use them from any coroutine.
 * Writes and lookups log their outcome through LogUtils and return plain values, or null or an
 * empty list where an exception is caught. Deleting a list of entries first removes each entry's
 * enhanced image file from disk, then deletes the rows. updateImageEntryById reads a row, edits it
 * in memory and writes it back in two separate DAO calls.
 */
package com.dranemex.module.picrepair.database

import androidx.lifecycle.MutableLiveData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import unnamed.Logger2

/**
 * The constructor is private, so instances come only from getInstance, and the database is held
 * for the instance's whole life.
 */
class ImageDataRepository private constructor(private val imageDatabase: ImageDatabase) {


    // Re-emits every list published by the DAO's observable query
    val imageEntries: Flow<List<ImageEntry>> = flow {
        imageDatabase.imageEntryDao().getAllImageEntries().collect {  list ->
            emit(list)
        }
    }

    companion object {

        private const val TAG = "ImageDataRepository"

        /**
         * Volatile makes an instance written inside the lock visible to the unlocked first read on
         * other threads.
         */
        @Volatile
        private var INSTANCE: ImageDataRepository? = null

        /**
         * Double-checked locking. Once an instance exists the argument is ignored, so a later call
         * with another database still gets the first repository.
         */
        fun getInstance(imageDatabase: ImageDatabase): ImageDataRepository =
            INSTANCE
                ?: synchronized(this) {
                    INSTANCE ?: ImageDataRepository(imageDatabase).also { INSTANCE = it }
                }
    }

    private val hasDataLiveData = MutableLiveData(false)


    /**
     * Yields true when getFirstImageEntry returns a row and false when it returns null, so an
     * empty table gives false.
     */
    suspend fun hasData(): Boolean {
        return withContext(Dispatchers.IO) {
            imageDatabase.imageEntryDao().getFirstImageEntry()?.let {
                true
            } ?: run {
                false
            }
        }
    }


    /**
     * A null path does nothing. An error is logged both when the file is missing and when delete
     * returns false.
     */
    private fun deleteCachedImage(enhancedImagePath: String?) {
        enhancedImagePath?.let {
            val file = File(it)
            if (file.exists() && file.delete()) {
                LogUtils.d(TAG, "Cached image at $enhancedImagePath deleted successfully")
            } else {
                LogUtils.e(TAG, "Failed to delete cached image at $enhancedImagePath")
            }
        }
    }


    /**
     * The row id is returned unchanged. A value of -1 is only logged as a failure, so callers must
     * check for it themselves.
     */
    suspend fun addImageEntry(imageEntry: ImageEntry): Long {
        return withContext(Dispatchers.IO) {
            val rowId = imageDatabase.imageEntryDao().insert(imageEntry)
            if (rowId != -1L) {
                LogUtils.d(TAG, "Image entry added successfully with ID: $rowId")
            } else {
                LogUtils.e(TAG, "Failed to add image entry")
            }
            rowId
        }
    }

    /**
     * Any exception from insertAll is caught and logged, and an empty list is returned. An empty
     * result can therefore mean either empty input or a failed insert.
     */
    suspend fun addAllImageEntries(imageEntries: List<ImageEntry>): List<Long> {
        return withContext(Dispatchers.IO) {
            var rowIds = emptyList<Long>()
            try {
                val addedRowIds = imageDatabase.imageEntryDao().insertAll(imageEntries)
                rowIds = addedRowIds
                LogUtils.d(TAG, "List of image entries added successfully")
            } catch (e: Exception) {
                LogUtils.e(TAG, "Error adding list of image entries to database: ${e.localizedMessage}")
            }
            rowIds
        }
    }

    /**
     * A count of 0 means no row had that id; it is only logged, and no image file is removed here.
     */
    suspend fun deleteImageEntryById(imageEntryId: Long) {
        withContext(Dispatchers.IO) {
            val count = imageDatabase.imageEntryDao().deleteImageEntryById(imageEntryId)
            if (count > 0) {
                LogUtils.d(TAG, "Image entry with ID: $imageEntryId deleted from database successfully")

            }
            else  LogUtils.e(TAG, "Failed to delete image entry with ID: $imageEntryId")
        }
    }

    /**
     * Files are deleted before the rows, so they are already gone even if the DAO delete then
     * removes nothing.
     */
    suspend fun deleteImageEntries(imageEntries: List<ImageEntry>) {
        withContext(Dispatchers.IO) {
            imageEntries.forEach {
                deleteCachedImage(it.enhancedPath)
            }
            val count = imageDatabase.imageEntryDao().deleteImageEntries(imageEntries)
            if (count > 0) LogUtils.d(TAG, "Image entries deleted successfully")
            else LogUtils.e(TAG, "Failed to delete image entries")
        }
    }




    /**
     * Exceptions are turned into null, so null means either no such row or a failed query.
     */
    suspend fun getImageEntryById(imageEntryId: Long): ImageEntry? {
        return withContext(Dispatchers.IO) {
            try {
                imageDatabase.imageEntryDao().getImageEntryById(imageEntryId)
            } catch (e: Exception) {
                LogUtils.e(TAG, "Error fetching image entry from database for ID: $imageEntryId. Error: ${e.localizedMessage}")
                null // Return null if error occurs
            }
        }
    }

    /**
     * Unlike getImageEntryById, exceptions from the lookup are not caught here and reach the
     * caller.
     */
    suspend fun getOriginalPathById(imageEntryId: Long): String? {
        return withContext(Dispatchers.IO) {
            imageDatabase.imageEntryDao().getImageEntryById(imageEntryId)?.origPath
        }
    }


    /**
     * A null enhancedPath overwrites the stored path with null. An unknown id only logs an error
     * and changes nothing.
     */
    suspend fun updateImageEntryById(imageEntryId: Long,  enhancedPath: String?, status: String, featureName: String) {
        withContext(Dispatchers.IO) {
            val existingImageEntry = imageDatabase.imageEntryDao().getImageEntryById(imageEntryId)
            if (existingImageEntry != null) {
                // If the existing image entry is found, update its properties
                existingImageEntry.enhancedPath = enhancedPath
                existingImageEntry.status = status
                existingImageEntry.feature = featureName
                imageDatabase.imageEntryDao().update(existingImageEntry)
                LogUtils.d(TAG, "Image status and enhancedPath updated in database successfully for ID: $imageEntryId")
            } else {
                LogUtils.e(TAG, "No existing ImageEntry found for ID: $imageEntryId")
            }
        }
    }

    /**
     * Looks the entry up by repair task id, not by entry id, and returns whether a row matched.
     */
    suspend fun exists(
        repairTaskId: Long
    ): Boolean {
        return withContext(Dispatchers.IO) {
            Logger2.tag(Logger.zhp).log("Fetching repair tasks  with repairTaskId: $repairTaskId")

            val imageEntry = imageDatabase.imageEntryDao().getImageEntryByRepairTaskId(repairTaskId)
            imageEntry != null
        }
    }


}
