/*
 * Base for helpers that resolve theme attributes, colors, dimensions and drawables against one
 * Context. The constructor captures the context, its Resources and the attribute set, and the
 * final helpers below read from them.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.dranemex.module.docmanager.R;

public abstract class ThemedViewBase {
    
    protected AttributeSet attrs;
    protected Resources resources;
    
    protected Context context;
    
    protected ThemedViewBase(Context context, AttributeSet attrs) {
        this.context = context;
        this.resources = context.getResources();
        this.attrs = attrs;
    }
    
    /**
     * Resolves the attribute through the context theme, using typedValue.data as the style id,
     * which is 0 on a new TypedValue. An unset attribute yields color 0.
     */
    protected final int getThemeAttrColor(@AttrRes int theme){
        TypedValue typedValue = new TypedValue();
        TypedArray typedArray = context.obtainStyledAttributes(
                typedValue.data,
                new int[]{theme});
        int color = typedArray.getColor(0, 0);
        // The TypedArray is recycled once the color is read, so it is not used afterwards.
        typedArray.recycle();
        return color;
    }
    
    protected final int getColorValue(@ColorRes int color){
        return ContextCompat.getColor(context, color);
    }
    
    protected final int getDimensionSize(@DimenRes int size){
        // Returns whole pixels for the current display density.
        return resources.getDimensionPixelSize(size);
    }
    
    protected final Drawable getDrawableForRes(@DrawableRes int drawableId){
        return ContextCompat.getDrawable(context, drawableId);
    }
    
    protected final int getAccentColor(){
        // Resolves colorAccent from the module's attribute set through the theme lookup above.
        return getThemeAttrColor(R.attr.colorAccent);
    }
    
    protected final Drawable getDrawableById(@DrawableRes int res){
        return ContextCompat.getDrawable(context, res);
    }
}
