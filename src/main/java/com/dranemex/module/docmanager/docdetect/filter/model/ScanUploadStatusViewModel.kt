/*
 * Declares a view model on BaseViewModel with BaseModel that adds only a fixed log tag and no
 * behaviour.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.app.Application
import com.dranemex.basemvvmlibrary.BaseViewModel
import unnamed.BaseModel

class ScanUploadStatusViewModel(application: Application) :
    BaseViewModel<BaseModel>(application) {

    private val TAG = "ScanUploadStatusViewModel"

}
