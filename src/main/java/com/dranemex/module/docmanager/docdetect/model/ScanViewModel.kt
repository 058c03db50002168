/*
 * Declares a view model on BaseViewModel holding a private MutableLiveData, a read-only LiveData
 * view of that same object, and a fixed integer, with no methods.
 */
package com.dranemex.module.docmanager.docdetect.model

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranemex.basemvvmlibrary.BaseViewModel
import unnamed.BaseModel

class ScanViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    private val data = MutableLiveData<Any>()
    private val liveData: LiveData<Any> = data
    private val limit = 5

}
