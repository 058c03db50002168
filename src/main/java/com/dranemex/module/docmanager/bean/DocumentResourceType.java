/*
 * Two int constants for where a label's documents come from; createLabels gives its first label 1
 * and its second 2.
 */
package com.dranemex.module.docmanager.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 资源类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        DocumentResourceType.TYPE_RECENT,
        DocumentResourceType.TYPE_NATIVE
})
public @interface DocumentResourceType {
    int TYPE_RECENT = 1;  // 最近文件
    int TYPE_NATIVE = 2;  // 本地文件
}
