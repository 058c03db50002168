/*
 * Loads typefaces from the view's assets under fonts/<family>.ttf and caches them at two levels:
 * by family name for the raw asset load, and by family plus style for the styled result.
 * getTypeface checks the styled cache with a reused lookup key, and only on a miss loads the
 * family and applies bold or italic taken from the style string.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class FontAssetManager {
    @Nullable private String fileExtension = ".ttf";
    private final AssetManager assets;
    /**
     * Reused for every lookup so cache reads allocate no key; it must never be stored in the map,
     * because the next call changes it, which is why getTypeface stores a fresh key.
     */
    private final FontKey<String> keyHolder = new FontKey<>();
    private final Map<FontKey<String>, Typeface> typefaceCache = new HashMap<>();
    private final Map<String, Typeface> typefaceCacheByName = new HashMap<>();

    public FontAssetManager(final Drawable.Callback callback,
                          @Nullable final TextDelegate textDelegate) {
        // When the callback is not a View, assets is left null and the constructor returns early.
        if (!(callback instanceof View)) {
            LottieLog.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;

            return;
        }

        final View view = (View) callback;
        assets = view.getContext().getAssets();
    }

    private Typeface loadTypeface(final String fontFamily) {
        final Typeface cachedTypeface = this.typefaceCacheByName.get(fontFamily);
        if (cachedTypeface != null) {
            return cachedTypeface;
        }
        // For family "Roboto" and the default extension this gives "fonts/Roboto.ttf".
        final String filePath = "fonts/" + fontFamily + this.fileExtension;
        final Typeface typeface = Typeface.createFromAsset(assets, filePath);
        this.typefaceCacheByName.put(fontFamily, typeface);

        return typeface;
    }

    private Typeface applyStyle(Typeface typeface, final String style) {
        // The checks are case-sensitive substring tests: "Bold Italic" gives BOLD_ITALIC,
        // "Regular" gives NORMAL, and "bold" also gives NORMAL.
        final boolean isItalic = style.contains("Italic");
        final boolean isBold = style.contains("Bold");
        final int styleToApply;

        if (isItalic && isBold) {
            styleToApply = Typeface.BOLD_ITALIC;
        } else if (isItalic) {
            styleToApply = Typeface.ITALIC;
        } else if (isBold) {
            styleToApply = Typeface.BOLD;
        } else {
            styleToApply = Typeface.NORMAL;
        }

        // If the loaded typeface already has the wanted style, it is returned as is instead of a
        // derived one.
        if (typeface.getStyle() == styleToApply) {
            return typeface;
        }

        return Typeface.create(typeface, styleToApply);
    }

    public void setTextDelegate(@Nullable final TextDelegate textDelegate) {
    }

    public Typeface getTypeface(final String fontFamily, String style) {
        this.keyHolder.set(fontFamily, style);
        final Typeface typeface = typefaceCache.get(this.keyHolder);

        if (typeface != null) {
            return typeface;
        }

        final Typeface newTypeface = applyStyle(loadTypeface(fontFamily), style);
        final FontKey<String> storedKey = new FontKey<>();
        storedKey.set(fontFamily, style);
        typefaceCache.put(storedKey, newTypeface);

        return newTypeface;
    }
}
