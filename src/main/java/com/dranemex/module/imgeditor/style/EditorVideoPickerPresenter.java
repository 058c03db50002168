package com.dranemex.module.imgeditor.style;

import android.app.Activity;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;

import java.util.ArrayList;

/**
 * Presenter of the safe box video browser: the WeChat style, with the pick handed back to the
 * page that opened it instead of being routed on.
 */
public class EditorVideoPickerPresenter extends WeChatPresenter {
    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedImages, BaseSelectConfig config) {
        return false;
    }
}
