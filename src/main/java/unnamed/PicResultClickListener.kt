package unnamed

import com.dranemex.module.picrepair.database.ImageEntry

/** A tap on a completed repair in the results grid. */
interface PicResultClickListener {
    fun onCompletedItemClick(entry: ImageEntry)
}
