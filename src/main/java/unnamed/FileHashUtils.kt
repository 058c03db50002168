package unnamed

import java.io.File
import java.security.MessageDigest

/**
 * The MD5 of a file's bytes as 32 lowercase hex characters; the uploads send it as the file key.
 */
object FileHashUtils {
    @JvmStatic
    fun getFileHash(file: File): String {
        val md = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                md.update(buffer, 0, n)
            }
        }
        return md.digest().joinToString("") { "%02x".format(it) }
    }
}
