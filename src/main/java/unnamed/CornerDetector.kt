package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import kotlin.math.max

/**
 * Finds the four corners of the document in a photo with OpenCV: edges of the blurred gray
 * picture, then the largest convex four-sided outline among its contours.
 */
object CornerDetector {
    /** Detection runs on a copy this many pixels on its longer side. */
    private const val WORK_SIZE = 600.0

    /** The outline must cover at least this share of the picture. */
    private const val MIN_AREA_SHARE = 0.1

    /**
     * The corners in picture pixels, ordered top-left, top-right, bottom-right, bottom-left; null
     * when no document outline is found.
     */
    @JvmStatic
    fun detectCorners(context: Context?, bitmap: Bitmap?): Array<Point>? {
        if (bitmap == null || bitmap.width < 2 || bitmap.height < 2) return null
        if (!OpenCVLoader.initLocal()) return null
        val rgba = Mat()
        Utils.bitmapToMat(bitmap, rgba)
        val scale = max(1.0, max(bitmap.width, bitmap.height) / WORK_SIZE)
        val small = Mat()
        Imgproc.resize(rgba, small, Size(bitmap.width / scale, bitmap.height / scale))
        rgba.release()
        val gray = Mat()
        Imgproc.cvtColor(small, gray, Imgproc.COLOR_RGBA2GRAY)
        Imgproc.GaussianBlur(gray, gray, Size(5.0, 5.0), 0.0)
        val edges = Mat()
        Imgproc.Canny(gray, edges, 50.0, 150.0)
        gray.release()
        val kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(3.0, 3.0))
        Imgproc.dilate(edges, edges, kernel)
        kernel.release()

        val contours = ArrayList<MatOfPoint>()
        val hierarchy = Mat()
        Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE)
        hierarchy.release()
        edges.release()
        val minArea = small.rows() * small.cols() * MIN_AREA_SHARE
        small.release()
        for (contour in contours.sortedByDescending { Imgproc.contourArea(it) }.take(10)) {
            if (Imgproc.contourArea(contour) < minArea) break
            val curve = MatOfPoint2f(*contour.toArray())
            val approx = MatOfPoint2f()
            Imgproc.approxPolyDP(curve, approx, 0.02 * Imgproc.arcLength(curve, true), true)
            val found = approx.toArray()
            curve.release()
            approx.release()
            val hull = MatOfPoint(*found)
            val convex = Imgproc.isContourConvex(hull)
            hull.release()
            if (found.size == 4 && convex) {
                val corners = Array(4) { i ->
                    Point((found[i].x * scale).toInt().coerceIn(0, bitmap.width - 1),
                        (found[i].y * scale).toInt().coerceIn(0, bitmap.height - 1))
                }
                contours.forEach { it.release() }
                return sortCorners(corners)
            }
        }
        contours.forEach { it.release() }
        return null
    }

    /**
     * Orders four corners as top-left (smallest x + y), top-right (largest x - y), bottom-right
     * (largest x + y) and bottom-left (smallest x - y).
     */
    @JvmStatic
    fun sortCorners(points: Array<Point>): Array<Point> {
        val topLeft = points.minByOrNull { it.x + it.y }!!
        val bottomRight = points.maxByOrNull { it.x + it.y }!!
        val topRight = points.maxByOrNull { it.x - it.y }!!
        val bottomLeft = points.minByOrNull { it.x - it.y }!!
        return arrayOf(topLeft, topRight, bottomRight, bottomLeft)
    }

    /** True when the four corners, in their order, turn the same way at every corner. */
    @JvmStatic
    fun isConvex(points: Array<Point>): Boolean {
        var sign = 0
        for (i in points.indices) {
            val a = points[i]
            val b = points[(i + 1) % points.size]
            val c = points[(i + 2) % points.size]
            val cross = (b.x - a.x).toLong() * (c.y - b.y) - (b.y - a.y).toLong() * (c.x - b.x)
            if (cross == 0L) return false
            val s = if (cross > 0) 1 else -1
            if (sign != 0 && s != sign) return false
            sign = s
        }
        return true
    }
}
