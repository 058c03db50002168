/*
 * Eight int constants, 1 to 8, for the scenario a document screen is used in. With SOURCE
 * retention the @IntDef exists only for tool checks, and the values are plain ints at runtime.
 */
package com.dranemex.module.docmanager.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文档使用场景类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        // This list must match the constants below; a value left out of it is reported by lint
        // where @DocumentUseType is required.
        DocumentUseType.TYPE_FOR_CLICK_MY,
        DocumentUseType.TYPE_FOR_CLICK_READING,
        DocumentUseType.TYPE_FOR_CLICK_CONVERT,
        DocumentUseType.TYPE_FOR_CLICK_MERGE,
        DocumentUseType.TYPE_FOR_CLICK_PRINT,
        DocumentUseType.TYPE_FOR_CLICK_PIC,
        DocumentUseType.TYPE_FOR_CLICK_SEARCH,
        DocumentUseType.TYPE_FOR_CLICK_RESUME
})
public @interface DocumentUseType {
    int TYPE_FOR_CLICK_MY = 1;      // 我的文件
    int TYPE_FOR_CLICK_READING = 2;  // 阅读
    int TYPE_FOR_CLICK_CONVERT = 3;  // 文件转换
    int TYPE_FOR_CLICK_MERGE = 4;    // 合并
    int TYPE_FOR_CLICK_PRINT = 5;    // 打印
    int TYPE_FOR_CLICK_PIC = 6;      // 图片
    int TYPE_FOR_CLICK_SEARCH = 7;   // 搜索
    int TYPE_FOR_CLICK_RESUME = 8;   // 简历
}
