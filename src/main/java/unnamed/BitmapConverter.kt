package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import androidx.camera.core.ImageProxy
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat

/**
 * Moves pictures between the camera, Android bitmaps, OpenCV mats and files.
 */
object BitmapConverter {

    /** An RGBA mat of the bitmap's pixels. */
    @JvmStatic
    fun bitmapToMat(bitmap: Bitmap): Mat {
        OpenCVLoader.initLocal()
        val mat = Mat()
        Utils.bitmapToMat(bitmap, mat)
        return mat
    }

    /** An ARGB bitmap of a gray, RGB or RGBA mat. */
    @JvmStatic
    fun toBitmap(mat: Mat): Bitmap {
        val bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(mat, bitmap)
        return bitmap
    }

    /** The picture of a captured JPEG frame. */
    @JvmStatic
    fun toBitmap(image: ImageProxy): Bitmap {
        val buffer = image.planes[0].buffer
        buffer.rewind()
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Four corners, none outside the picture's quarter plane, and not all on one spot. */
    @JvmStatic
    fun isValidPoints(points: Array<Point>?): Boolean {
        if (points == null || points.size != 4) return false
        if (points.any { it.x < 0 || it.y < 0 }) return false
        return points.distinct().size == 4 && CornerDetector.isConvex(points)
    }

    /**
     * Writes the picture, turned by the frame's rotation (and mirrored when asked), as a JPEG in
     * dir; answers the file.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmap(bitmap: Bitmap, dir: File, mirror: Boolean, rotationDegrees: Int): File {
        var out = bitmap
        if (rotationDegrees != 0 || mirror) {
            val matrix = Matrix()
            matrix.postRotate(rotationDegrees.toFloat())
            if (mirror) matrix.postScale(-1f, 1f)
            out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        dir.mkdirs()
        val file = File(dir, "scan_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { fos ->
            if (!out.compress(Bitmap.CompressFormat.JPEG, 95, fos)) throw IOException("could not write $file")
        }
        return file
    }
}
