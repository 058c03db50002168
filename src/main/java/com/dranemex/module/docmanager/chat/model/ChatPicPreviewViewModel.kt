package com.dranemex.module.docmanager.chat.model

import android.app.Application
import com.dranemex.basemvvmlibrary.BaseViewModel
import unnamed.BaseModel

/**
 * Declares no members of its own beyond BaseViewModel typed with BaseModel.
 */
class ChatPicPreviewViewModel(application: Application) : BaseViewModel<BaseModel>(application)
