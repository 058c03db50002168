/*
 * Room access to the image_entries table: inserts and updates entries, removes one, several or all
 * of them, and looks one up by id, original path or repair task id.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dranemex.module.picrepair.database.ImageEntry;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface ImageEntryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ImageEntry entry);

    /**
     * Rows whose key already exists are replaced. The returned row ids follow the list's order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<ImageEntry> entries);

    @Delete
    int deleteImageEntry(ImageEntry entry);

    @Update
    int update(ImageEntry entry);

    @Delete
    int deleteImageEntries(List<ImageEntry> entries);

    @Query("DELETE FROM image_entries")
    int deleteAllImageEntries();

    @Query("DELETE FROM image_entries WHERE id = :id")
    int deleteImageEntryById(long id);

    @Query("SELECT * FROM image_entries WHERE id = :id")
    ImageEntry getImageEntryById(long id);

    /**
     * Returns null when no entry has this path, which is why the result is a boxed Long.
     */
    @Query("SELECT id FROM image_entries WHERE origPath = :origPath LIMIT 1")
    Long getImageEntryIdByOrigPath(String origPath);

    @Query("SELECT * FROM image_entries WHERE repairTaskId = :repairTaskId LIMIT 1")
    ImageEntry getImageEntryByRepairTaskId(long repairTaskId);

    @Query("SELECT * FROM image_entries LIMIT 1")
    ImageEntry getFirstImageEntry();

    /**
     * A Flow that emits the whole list, sorted by ascending id, and emits it again after each
     * change to the table.
     */
    @Query("SELECT * FROM image_entries ORDER BY id ASC")
    Flow<List<ImageEntry>> getAllImageEntries();
}
