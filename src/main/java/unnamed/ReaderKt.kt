package unnamed

import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Copies all characters from this reader to [out] writer and returns the total
 * number of copied characters. This reader is not closed.
 *
 * @param bufferSize the size of the buffer that is used for copying, `DEFAULT_BUFFER_SIZE` by default
 */
@Throws(IOException::class)
public fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // A negative count marks end of stream; the reader is left open.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        // Counted as Long so that totals above Int.MAX_VALUE characters do not overflow.
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

/**
 * Reads this reader completely and returns its contents as a single string.
 */
@Throws(IOException::class)
public fun Reader.readText(): String {
    val buffer = StringWriter()
    // An empty reader yields an empty string.
    copyTo(buffer)
    return buffer.toString()
}
