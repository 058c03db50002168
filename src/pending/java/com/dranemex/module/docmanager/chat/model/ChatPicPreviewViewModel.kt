package com.dranemex.module.docmanager.chat.model

import android.app.Application
import com.dranemex.basemvvmlibrary.BaseViewModel
import unnamed.BaseModel2

/**
 * Declares no members of its own beyond BaseViewModel typed with BaseModel2.
 */
class ChatPicPreviewViewModel(application: Application) : BaseViewModel<BaseModel2>(application)
