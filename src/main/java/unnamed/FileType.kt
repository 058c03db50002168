package unnamed

import java.io.File
import java.util.Locale

/** The file's type as the uploads name it: its extension in lower case ("pdf", "jpg"), or "". */
fun File.getFileType(): String = extension.lowercase(Locale.ROOT)
