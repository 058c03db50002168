package unnamed

import com.dranemex.module.docmanager.bean.ImageTranslationData

/** The outcome of translating a photo. */
interface RenderingCallback {
    fun onSuccess(result: ImageTranslationData)
    fun onError(exception: Exception)
}
