package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A page image of a multi-image document, in the images table of the document database.
 */
@Entity(tableName = "images")
public class Image {
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "document_id")
    public int documentId;

    @ColumnInfo(name = "original_image_path")
    public String originalImagePath;

    @ColumnInfo(name = "enhanced_image_path")
    public String enhancedImagePath;
}
