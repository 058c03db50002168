/*
 * Two int constants, list 1 and grid 2, for how documents are laid out; getDefaultListStyle maps
 * both to list.
 */
package com.dranemex.module.docmanager.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文档显示样式
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        DocumentListCategoryStyle.TYPE_LISTVIEW,
        DocumentListCategoryStyle.TYPE_GRIDVIEW
})
public @interface DocumentListCategoryStyle {
    int TYPE_LISTVIEW = 1;   // 列表样式
    int TYPE_GRIDVIEW = 2;   // 网格样式
}
