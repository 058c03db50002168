package com.dranemex.module.docmanager.mvvm.model

/**
 * Exceptions from the block are posted to exceptionLiveData instead of reaching the caller.
 */
private suspend  fun DocumentDetailViewModel.executeWithCatchCoroutine(executeBlock: suspend () -> Unit) {
        try {
            executeBlock()
        } catch (e: Exception) {
            exceptionLiveData.postValue(e)
        }
    }
