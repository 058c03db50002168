/*
 * Produces watermarked copies of bitmaps in three ways: bold semi-transparent text tiled at -45
 * degrees over the whole image, a scaled watermark bitmap tiled on a canvas turned 30 degrees, and
 * one -45 degree text line centred on the image. The text methods copy the source into a mutable
 * ARGB_8888 bitmap and draw only on that copy. createWaterMaskImage relies on imageScale, div and
 * dip2px to size the watermark and space the tiles. drawable2Bitmap and createTransparentBitmap
 * are independent helpers.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.math.BigDecimal;

public class AddWatermarkUtil {

    /**
     * 在图片上添加水印
     * @param sourceBitmap 原始图片
     * @param textStr 水印文字
     * @param textColor 水印文字颜色
     * @param textSize 水印文字大小
     */
    public static Bitmap addWatermarkToImage(Bitmap sourceBitmap, String textStr,
                                             int textColor, double textSize) {
        // The copy is made mutable because a Canvas can only wrap a mutable bitmap. All drawing
        // goes to this copy.
        Bitmap newBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setColor(textColor);
        paint.setTextSize((float) textSize);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Alpha 100 of 255 makes the text about 39% opaque. It must come after setColor, because
        // setColor also replaces the alpha with the colour's own alpha.
        paint.setAlpha(100);

        // 决定水印文字宽度
        float textWidth = paint.measureText(textStr);

        canvas.save();

        // Pixel gap added to both the row step and the column step of the tile grid.
        int intervalNum = 150;
        //水印倾斜-45度
        double mRotateDegrees = -45;
        //平铺 水印文字 b是对角线
        double b = Math.sqrt((canvas.getWidth() * canvas.getWidth() + canvas.getHeight() * canvas.getHeight()));
        canvas.rotate((float) mRotateDegrees, 0, 0);
        float startX = -(float) b;
        float startY = -(float) b;
        float onX = startX;
        float onY = startY;
        while (onX < b) {
            while (onY < b) {
                canvas.drawText(textStr, onX, onY, paint);
                // Rows are textSize + 150 apart. With textSize 30 that is 180 px.
                onY += (textSize + intervalNum);
            }
            // Columns are the measured text width + 150 apart. onY is then reset so that the inner
            // loop runs again for the next column.
            onX += textWidth + intervalNum;
            onY = startY;
        }
        canvas.restore();

        return newBitmap;
    }

    /**
     * 创建透明位图
     * @param width
     * @param height
     * @return
     */
    public static Bitmap createTransparentBitmap(int width, int height) {
        Bitmap bmpTemp = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // ARGB_8888 keeps an alpha channel, and eraseColor sets every pixel to fully transparent.
        bmpTemp.eraseColor(Color.TRANSPARENT);
        return bmpTemp;
    }

    /**
     * Creates watermark image
     */
    public static Bitmap createWaterMaskImage(Context context,Bitmap src, Bitmap watermark){
        // A null source yields null instead of a bitmap.
        if(src==null){
            return null;
        }
        int w= src.getWidth();
        int h=src.getHeight();
        int ww=watermark.getWidth();
        int wh=watermark.getHeight();
        int mw= w/4;//水印宽度为原图宽度的1/4

        //设置图片的大小为mw
        watermark=imageScale(watermark,mw,(int)(wh * div(mw, ww,2)));

        Bitmap result=Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        Canvas cv=new Canvas(result);

        //1、先将原图片画上
        cv.drawBitmap(src,0,0,null);
        //2、再将水印画上，均匀分布
        //设置画布旋转的角度，可以使水印铺满屏幕
        cv.rotate(30);
        int gap=20;//纵向间距为原图高度的1/gap
        // Both loops start at minus the size and run 500 past it, so the grid turned 30 degrees
        // still reaches the corners. The row step is dip2px of h/20 in integer division: h = 1000
        // at density 2 gives 100 px. The column step is dip2px of mw*3/8: mw = 200 gives 75 dp,
        // which is 150 px at density 2.
        for (int i=-h; i<=h+500; i+=dip2px(context,h/gap)) {
            for (float j=-w; j<w+500; j+=dip2px(context,mw*3/8)) {
                cv.drawBitmap(watermark,j,i,null);
            }
        }
        cv.save();
        cv.restore();
        return result;
    }

    /**
     * 提供精确的除法运算，按scale位小数四舍五入
     * @param v1
     * @param v2
     * @param scale
     * @return
     */
    public static double div(double v1, double v2, int scale) {
        // Double.toString makes the BigDecimal from the decimal form, so 0.1 stays exactly 0.1.
        // Rounding mode 4 is BigDecimal's ROUND_HALF_UP, so div(2, 3, 2) returns 0.67. A zero
        // divisor makes BigDecimal throw ArithmeticException.
        if(scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.divide(b2, scale, 4).doubleValue();
        }
    }

    /**
     * 把Drawable转换为Bitmap
     * @param drawable
     * @return
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if(drawable instanceof BitmapDrawable) { //如果是位图
            // The drawable's own backing bitmap is returned, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) { // 如果是点九图片
            // A nine-patch is drawn at its intrinsic size. An opaque one uses RGB_565, which has
            // no alpha and 2 bytes per pixel. Any other uses ARGB_8888 so that transparency is
            // kept.
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, because a drawable renders into its bounds. Drawable
            // types other than these two return null.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     *
     * @param bitmap 原图片资源
     * @param newWidth 原图片欲拉伸的宽
     * @param newHeight 欲拉伸的高
     * @return
     */
    public static Bitmap imageScale(Bitmap bitmap, int newWidth, int newHeight){
        // 获取这个图片的宽和高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // The scale factors are target over current size. A 400x100 bitmap scaled to 200x50 gives
        // 0.5 and 0.5. The whole source rectangle is transformed, with filtering on for smoother
        // scaling.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        //createBitmap() 方法中定义的参数：bitmap-原始位图；x-开始绘制原图的x坐标位置；y-开始绘制原图的y坐标位置；width-要绘制到原图的宽度；height-要绘制到原图的高度；m-要应用到原图的Matrix矩阵；filter-是否在缩放时使用过滤。
        return Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
    }

    //根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Multiplies dp by the screen density, and the +0.5 before the int cast rounds
        // non-negative values to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5
        // + 0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 在图片中心添加一条倾斜-45度的水印文字
     * @param sourceBitmap
     * @param textStr
     * @param textColor
     * @param textSizeRatio
     * @return
     */
    public static Bitmap addSingleDiagonalWatermarkText(Bitmap sourceBitmap,
                                                        String textStr,
                                                        int textColor,
                                                        double textSizeRatio
                                                        ) {
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        int min = Math.min(w, h);
        int minBorder = 3100;
        int maxBorder = 2600;
        if(min<=100){
            minBorder = 100;
            maxBorder = 100;
        }else if(min<=600){
            maxBorder = 600;
            minBorder = 100;
        }else if(min<=1100){
            maxBorder = 1100;
            minBorder = 600;
        }else if(min<=1600){
            maxBorder = 1600;
            minBorder = 1100;
        }else if(min<=2100){
            maxBorder = 2100;
            minBorder = 1600;
        }else if(min<=2600){
            minBorder = 2100;
        }else if(min<=3100){
            maxBorder = 3100;
            minBorder = 2600;
        }else if(min<=3600){
            maxBorder = 3600;
        }else{
            maxBorder = 4100;
            minBorder = 3600;
        }
        Math.min(Math.max(min,minBorder),maxBorder);

        Bitmap newBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setColor(textColor);
        // The text size is 8% of the shorter side, so a 1000x1500 image gets 80 px text.
        paint.setTextSize(min * 0.08f);
        paint.setAntiAlias(true);
        //加粗
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setAlpha(100);
        //过滤抖动
        paint.setFilterBitmap(true);
        paint.setDither(true);

        // setFlags replaces every flag with these three, so it overrides the earlier individual
        // setters.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        Paint.FontMetrics fm = paint.getFontMetrics();
        // 决定水印文字宽度
        float textWidth = paint.measureText(textStr);
        // Ascent is negative, so descent minus ascent is the full line height.
        float textHeight = fm.descent - fm.ascent;
        float x = w /2f;
        float y = h /2f;

        canvas.save();
        //水印倾斜-45度
        double mRotateDegrees = -45;
        // Rotating about the centre keeps the text centred on the image after tilting.
        canvas.rotate((float) mRotateDegrees, x, y);
        // The draw filter adds anti-aliasing and bitmap filtering to every draw on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Shifting x by half the text width centres the text horizontally. A 400 px wide text on a
        // 1000 px wide image starts at x = 300. The baseline sits half a line height below the
        // centre.
        canvas.drawText(textStr, x - textWidth/2f, y + textHeight/2f, paint);

        canvas.restore();
        return newBitmap;

    }

}
