package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A document kept in the native document database (My native documents): PDF and Word files taken
 * in from the device or other apps.
 */
@Entity(tableName = "documents")
public class DocumentEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String name;

    // First page as JPEG; null for Word files.
    @ColumnInfo(name = "hd_cropped_image_path")
    public String hdCroppedImagePath;

    @ColumnInfo(name = "original_pdf_path")
    public String originalPdfPath;

    @ColumnInfo(name = "conversion_pdf_path")
    public String conversionPdfPath;

    // pdf or word
    @ColumnInfo(name = "document_type")
    public String documentType;

    public long size;

    @ColumnInfo(name = "last_modified")
    public long lastModified;

    @ColumnInfo(name = "conversion_status")
    public String conversionStatus;
}
