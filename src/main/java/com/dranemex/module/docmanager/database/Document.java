package com.dranemex.module.docmanager.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A row of the documents table: a scanned, imported or converted document, or a folder
 * (documentType "folder"). Columns as DocumentDao's queries name them.
 */
@Entity(tableName = "documents")
public class Document implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String name;

    @ColumnInfo(name = "original_image_path")
    public String originalImagePath;

    @ColumnInfo(name = "compressed_image_path")
    public String compressedImagePath;

    @ColumnInfo(name = "hd_cropped_image_path")
    public String hdCroppedImagePath;

    @ColumnInfo(name = "original_pdf_path")
    public String originalPdfPath;

    // Converted file, or the parent path of a folder row.
    @ColumnInfo(name = "conversion_pdf_path")
    public String conversionPdfPath;

    // pdf, word, ppt, excel, image, multi_image, folder...
    @ColumnInfo(name = "document_type")
    public String documentType;

    public long size;

    @ColumnInfo(name = "last_modified")
    public long lastModified;

    // IMPORTED for files taken in from the device.
    @ColumnInfo(name = "source_type")
    public String sourceType;

    @ColumnInfo(name = "is_clicked")
    public boolean isClicked;

    // IN_PROGRESS, COMPLETED, FAILED...
    @ColumnInfo(name = "conversion_status")
    public String conversionStatus;

    // editable / non_editable
    @ColumnInfo(name = "conversion_type")
    public String conversionType;

    // NORMAL, WPS_CONVERT, BIG_FILE
    @ColumnInfo(name = "task_type")
    public String taskType;

    @ColumnInfo(name = "is_free_convert")
    public boolean isFreeConvert;

    @ColumnInfo(name = "is_corrupted")
    public boolean isCorrupted;

    @ColumnInfo(name = "document_password")
    public String documentPassword;

    // Server task ids of a conversion or merge.
    @ColumnInfo(name = "file_id")
    public String fileId;

    @ColumnInfo(name = "third_file_id")
    public String thirdFileId;

    @ColumnInfo(name = "translate_id")
    public String translateId;

    @ColumnInfo(name = "merge_id")
    public String mergeId;

    @ColumnInfo(name = "file_release_id")
    public String fileReleaseId;

    public Document() {
    }

    @Ignore
    public Document(String name, long size, long lastModified, String originalPdfPath, String documentType) {
        this.name = name;
        this.size = size;
        this.lastModified = lastModified;
        this.originalPdfPath = originalPdfPath;
        this.documentType = documentType;
    }
}
