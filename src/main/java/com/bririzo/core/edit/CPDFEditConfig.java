/*
 * Holds the look of edit mode: colors, widths and dash arrays for borders, the crop box, the
 * cursor, the screenshot box and selection, plus drawable resource ids. Values start at the field
 * defaults and are changed through the nested Builder, which writes straight into one config
 * object. Getters return the stored values as they are. Unset drawable ids and the touch node
 * radius stay at 0, and the preview paint stays null.
 */
package com.bririzo.core.edit;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.bririzo.core.utils.ColorUtils;

/**
 * Apart from setFocusBorderDashArr, its fields change only through Builder, which can reach the
 * private fields because it is a nested class.
 */
public class CPDFEditConfig {

    /**
     * The color of the default free boundary and frame.
     */
    private int defaultBoardColor = Color.GRAY;
    /**
     * The width of the default free boundary and frame.
     */
    private float defaultBoardWidth = 2f;
    /**
     * The dash array for the default border.
     */
    private float[] defaultBorderDashArr = {10,10};
    /**
     * The dash array for the focus border.
     */
    private float[] focusBorderDashArr = {10,10};
    /**
     * The color of the image editing crop box bounding box.
     */
    private int cropImageBorderColor = Color.argb(255, 44, 105, 222);
    /**
     * The dash array for the image editing crop box bounding box.
     */
    private float[] cropImageBorderDashArr = {30,20};
    /**
     * The width of the image editing crop box bounding box.
     */
    private float cropImageBorderWidth = 5;
    /**
     * font formPreviewPaint
     */
    private Paint formPreviewPaint;
    /**
     * The color of the focus border.
     */
    private int focusBorderColor = Color.argb(255,44,105,222);
    /**
     * The width of the focus border.
     */
    private float focusBorderWidth = 2f;
    /**
     * Color of the touch node.
     */
    private int touchNodeColor = Color.argb(255,44,105,222);
    /**
     * The color of the cursor.
     */
    private int cursorColor = ColorUtils.parseColor(0, 44,105,222);
    /**
     * The width of the cursor.
     */
    private float cursorWidth = 4;
    /**
     * When soft keyboard shown margin bottom
     */
    private int whenKeyboardShownMarginBottom = 100;
    /**
     * Color to replace the annotation
     */
    private int replaceColor = 0x400000FF;
    /**
     * The color of the screenshot rectangle.
     */
    private int screenshotRectColor = Color.argb(204, 229,229,255);
    /**
     * The dash array of the screenshot selection box.
     */
    private float[] screenshotBorderDashArr = {20,20};
    /**
     * The color of the screenshot selection box border.
     */
    private int screenshotBorderColor = Color.BLUE;
    /**
     * The radius of the touch node.
     */
    private float touchNodeRadius;
    /**
     * The rotate  annotation drawable res when editing annotation.
     */
    private int rotateAnnotationDrawableRes;
    /**
     * The select drawable res when editing text.
     */
    private int selectDrawableRes;
    /**
     * The select drawable res for right when editing text.
     */
    private int selectRightDrawableRes;
    /**
     * The select drawable res for left when editing text.
     */
    private int selectLeftDrawableRes;
    /**
     * The color of the selected text.
     */
    private int selectTextColor = Color.argb(51,0,0,0);

    /**
     * The default has alpha 255 and matches the focus border and touch node color defaults.
     */
    public int getCropImageBorderColor() {
        return cropImageBorderColor;
    }

    /**
     * Default 5, wider than the default focus and board widths of 2.
     */
    public float getCropImageBorderWidth() {
        return cropImageBorderWidth;
    }

    public int getCursorColor() {
        return cursorColor;
    }

    public float getCursorWidth() {
        return cursorWidth;
    }

    /**
     * Default Color.GRAY, paired with a default board width of 2.
     */
    public int getDefaultBoardColor() {
        return defaultBoardColor;
    }

    public float getDefaultBoardWidth() {
        return defaultBoardWidth;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that edits it changes the config
     * for every later reader. The default is {10,10}.
     */
    public float[] getDefaultBorderDashArr() {
        return defaultBorderDashArr;
    }

    /**
     * Default is the same argb value as the crop box and touch node defaults.
     */
    public int getFocusBorderColor() {
        return focusBorderColor;
    }

    /**
     * Shares its array the same way as the other dash getters; both the builder and
     * setFocusBorderDashArr replace this array.
     */
    public float[] getFocusBorderDashArr() {
        return focusBorderDashArr;
    }

    public float getFocusBorderWidth() {
        return focusBorderWidth;
    }

    /**
     * Null until setFormPreviewPaint is called on a builder, so callers must handle null.
     */
    public Paint getFormPreviewPaint() {
        return formPreviewPaint;
    }

    /**
     * Returns the crop box array, {30,20} by default; this getter's name differs from the field
     * and builder names.
     */
    public float[] getImageCropBorderDashArr() {
        return cropImageBorderDashArr;
    }

    /**
     * Default 0x400000FF, an ARGB int with alpha 0x40 (64 of 255) over pure blue.
     */
    public int getReplaceColor() {
        return replaceColor;
    }

    /**
     * Drawable id, 0 until it is set through the builder.
     */
    public int getRotateAnnotationDrawableRes() {
        return rotateAnnotationDrawableRes;
    }

    public int getScreenshotBorderColor() {
        return screenshotBorderColor;
    }

    public float[] getScreenshotBorderDashArr() {
        return screenshotBorderDashArr;
    }

    /**
     * Default alpha is 204 of 255, about 80 percent.
     */
    public int getScreenshotRectColor() {
        return screenshotRectColor;
    }

    /**
     * The drawable ids from here to getSelectRightDrawableRes are all 0 until set, because their
     * fields have no initializer.
     */
    public int getSelectDrawableRes() {
        return selectDrawableRes;
    }

    public int getSelectLeftDrawableRes() {
        return selectLeftDrawableRes;
    }

    public int getSelectRightDrawableRes() {
        return selectRightDrawableRes;
    }

    /**
     * Default is black at alpha 51, about 20 percent of 255.
     */
    public int getSelectTextColor() {
        return selectTextColor;
    }

    public int getTouchNodeColor() {
        return touchNodeColor;
    }

    /**
     * No default is assigned, so this is 0 until setTouchNodeRadius is called.
     */
    public float getTouchNodeRadius() {
        return touchNodeRadius;
    }

    public int getWhenKeyboardShownMarginBottom() {
        return whenKeyboardShownMarginBottom;
    }

    /**
     * The only setter on the config itself; it replaces the array reference outright.
     */
    public void setFocusBorderDashArr(float[] focusBorderDashArr) {
        this.focusBorderDashArr = focusBorderDashArr;
    }

    /**
     * Every setter writes into the held config at once and returns this for chaining, so the
     * config changes before build is called.
     */
    public static class Builder{

        private final CPDFEditConfig editConfig;

        /**
         * Starts from a new config that holds the field defaults.
         */
        public Builder() {
            editConfig = new CPDFEditConfig();
        }

        /**
         * Edits the given config in place rather than a copy, so every other holder of it sees
         * each change immediately.
         */
        public Builder(CPDFEditConfig editConfig){
            this.editConfig = editConfig;
        }

        /**
         * Returns the same held object on every call, and later setter calls still alter an object
         * that was already returned.
         */
        public CPDFEditConfig build(){
            return editConfig;
        }

        public Builder setCropImageBorderColor(@ColorInt int cropImageBorderColor) {
            editConfig.cropImageBorderColor = cropImageBorderColor;
            return this;
        }

        /**
         * Stores the caller's array reference, so later edits to that array reach the config.
         */
        public Builder setCropImageBorderDashArr(float[] cropImageBorderDashArr) {
            editConfig.cropImageBorderDashArr = cropImageBorderDashArr;
            return this;
        }

        public Builder setCropImageBorderWidth(float cropImageBorderWidth) {
            editConfig.cropImageBorderWidth = cropImageBorderWidth;
            return this;
        }

        public Builder setCursorColor(@ColorInt int cursorColor) {
            editConfig.cursorColor = cursorColor;
            return this;
        }

        public Builder setCursorWidth(float cursorWidth) {
            editConfig.cursorWidth = cursorWidth;
            return this;
        }

        public Builder setDefalutBoardColor(@ColorInt int boardColor) {
            editConfig.defaultBoardColor = boardColor;
            return this;
        }

        public Builder setDefalutBoardWidth(float boardStrokeWidth) {
            editConfig.defaultBoardWidth = boardStrokeWidth;
            return this;
        }

        public Builder setDefaultBorderDashArr(float[] defaultBorderDashArr) {
            editConfig.defaultBorderDashArr = defaultBorderDashArr;
            return this;
        }

        public Builder setFocusBorderColor(@ColorInt int focusBorderColor) {
            editConfig.focusBorderColor = focusBorderColor;
            return this;
        }

        public Builder setFocusBorderDashArr(float[] focusBorderDashArr) {
            editConfig.focusBorderDashArr = focusBorderDashArr;
            return this;
        }

        /**
         * Takes an int that is widened to the float field, so 3 is stored as 3.0f and no
         * fractional width can be passed here.
         */
        public Builder setFocusBorderWidth(int focusBorderWidth) {
            editConfig.focusBorderWidth = focusBorderWidth;
            return this;
        }

        /**
         * Stores the Paint object itself, so later changes to it show through getFormPreviewPaint.
         */
        public Builder setFormPreviewPaint(Paint formPreviewPaint) {
            editConfig.formPreviewPaint = formPreviewPaint;
            return this;
        }


        public Builder setReplaceColor(@ColorInt int replaceColor) {
            editConfig.replaceColor = replaceColor;
            return this;
        }

        public Builder setRotateAnnotationDrawableRes(@DrawableRes int rotateAnnotationDrawableRes) {
            editConfig.rotateAnnotationDrawableRes = rotateAnnotationDrawableRes;
            return this;
        }

        public Builder setScreenshotBorderColor(@ColorInt int screenshotBorderColor) {
            editConfig.screenshotBorderColor = screenshotBorderColor;
            return this;
        }

        /**
         * Sets the array read by getScreenshotBorderDashArr, which defaults to {20,20}.
         */
        public Builder setScreenshotBorderDash(float[] screenshotBorderDash) {
            editConfig.screenshotBorderDashArr = screenshotBorderDash;
            return this;
        }

        public Builder setScreenshotRectColor(@ColorInt int screenshotRectColor) {
            editConfig.screenshotRectColor = screenshotRectColor;
            return this;
        }

        public Builder setSelectDrawableRes(@DrawableRes int selectDrawableRes) {
            editConfig.selectDrawableRes = selectDrawableRes;
            return this;
        }

        public Builder setSelectLeftDrawableRes(@DrawableRes int selectLeftDrawableRes) {
            editConfig.selectLeftDrawableRes = selectLeftDrawableRes;
            return this;
        }

        public Builder setSelectRightDrawableRes(@DrawableRes int selectRightDrawableRes) {
            editConfig.selectRightDrawableRes = selectRightDrawableRes;
            return this;
        }

        public Builder setSelectTextColor(@ColorInt int selectTextColor) {
            editConfig.selectTextColor = selectTextColor;
            return this;
        }

        public Builder setTouchNodeColor(@ColorInt int touchNodeColor) {
            editConfig.touchNodeColor = touchNodeColor;
            return this;
        }

        /**
         * Sets the radius, which otherwise stays 0.
         */
        public Builder setTouchNodeRadius(float touchNodeRadius) {
            editConfig.touchNodeRadius = touchNodeRadius;
            return this;
        }

        public Builder setWhenKeyboardShownMarginBottom(int whenKeyboardShownMarginBottom) {
            editConfig.whenKeyboardShownMarginBottom = whenKeyboardShownMarginBottom;
            return this;
        }
    }


}
