/*
 * Room access to the images table, whose rows are read and deleted per document id.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ImageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Image image);

    /**
     * Observable twin of the next query: Room runs it off the main thread and emits again whenever
     * the images table changes.
     */
    @Query("SELECT * FROM images WHERE document_id = :docId")
    LiveData<List<Image>> getImagesForDocument(int docId);

    @Query("SELECT * FROM images WHERE document_id = :docId")
    List<Image> getImagesForDocumentSys(int docId);

    @Query("DELETE FROM images WHERE document_id = :docId")
    void deleteImagesForDocument(int docId);
}
