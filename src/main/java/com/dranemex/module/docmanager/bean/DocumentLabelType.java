/*
 * Int constants 1 to 6 for the file type a document label filters on. With SOURCE retention the
 * @IntDef only lets tools flag other int values where this annotation is used, and it is dropped
 * from compiled classes.
 */
package com.dranemex.module.docmanager.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文档标签类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        DocumentLabelType.TYPE_ALL,
        DocumentLabelType.TYPE_PDF,
        DocumentLabelType.TYPE_DOC,
        DocumentLabelType.TYPE_PIC,
        DocumentLabelType.TYPE_XLS,
        DocumentLabelType.TYPE_PPT
})
public @interface DocumentLabelType {
    int TYPE_ALL = 1;  // 全部文件
    int TYPE_PDF = 2;  // PDF文件
    int TYPE_DOC = 3;  // Word文档
    int TYPE_PIC = 4;  // 图片文件
    int TYPE_XLS = 5;  // Excel文件
    int TYPE_PPT = 6;  // PPT文件
}
