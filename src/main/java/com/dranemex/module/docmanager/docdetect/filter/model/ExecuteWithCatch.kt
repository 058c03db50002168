/*
 * Launches a suspend block in viewModelScope and posts any thrown Exception to errorLiveData
 * rather than letting it escape.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun FilterMultipleViewModel.executeWithCatch(
    executeBlock: suspend () -> Unit
) {
    viewModelScope.launch {
        try {
            executeBlock()
        } catch (e: Exception) {
            errorLiveData.postValue(e)
        }
    }
}
