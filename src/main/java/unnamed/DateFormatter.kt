/*
 * Turns an epoch-millisecond timestamp into text, using the caller's format when given and
 * otherwise a yyyy-MM-dd pattern.
 */
package unnamed

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication

import java.text.SimpleDateFormat
import java.util.Date

object DateFormatter {
    /**
     * The locale is read once, when the object is first used.
     */
    private val defaultFormat = SimpleDateFormat(
        "yyyy-MM-dd",
        /* locale */ LocaleHelper.getLocale(CommonApplication.getAppContext())
    )
    
    fun formatDate(timestamp: Long, dateFormat: SimpleDateFormat? = null): String {
        return (dateFormat ?: defaultFormat).format(Date(timestamp))
    }
}
