/*
 * Defines the lowercase stage codes of a file task, meant for BehaviorStepInfo's stepCode field,
 * as that field's comment says.
 */
package com.seldeno.adlibrary.finishpage.ad;

public class StepCode {
    /**
     * 上传
     */
    public static final String UPLOAD = "upload";
    /**
     * 合并
     */
    public static final String MERGE = "merge";
    /**
     * 转换
     */
    public static final String CONVERT = "convert";
    /**
     * 下载
     */
    public static final String DOWNLOAD = "download";
}
