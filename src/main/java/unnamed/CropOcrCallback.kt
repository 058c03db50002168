package unnamed

import com.dranemex.module.docmanager.bean.OCRResponseData

/** The outcome of recognising the text of a page. */
interface CropOcrCallback {
    fun onSuccess(ocrResponseData: OCRResponseData)
    fun onError(exception: Exception)
}
