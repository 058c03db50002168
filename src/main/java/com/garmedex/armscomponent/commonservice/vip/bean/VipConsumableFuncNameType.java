/*
 * Limits annotated String values to the three constants below. Lint checks this through StringDef,
 * and with SOURCE retention the annotation is not kept in compiled classes.
 */
package com.garmedex.armscomponent.commonservice.vip.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({VipConsumableFuncNameType.WORD_SCAN, VipConsumableFuncNameType.PHOTO_RESTORE, VipConsumableFuncNameType.HD_RESTORATION})
public @interface VipConsumableFuncNameType {
    String WORD_SCAN = "wordScan";
    String PHOTO_RESTORE = "photoRestore";
    String HD_RESTORATION = "hdRestoration";
}
