/*
 * Groups items under an id and name, with an optional cover, a count and filter indexes. Equality
 * and hashing use the id, and fall back to the name only when neither set has an id.
 */
package com.dranemex.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder (MediaStore bucket) or a filter group of items.
 */
public class ImageSet implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String ID_ALL_MEDIA = "-1";

    public String id;
    public String name;
    public String coverPath;
    public ImageItem cover;
    public int count;
    public ArrayList<ImageItem> imageItems;
    public boolean isSelected;
    /** Index of the time filter and of the size filter this set applies (0 = all). */
    public int timePosition;
    public int sizePosition;

    public static ImageSet allImageSet(String name) {
        ImageSet set = new ImageSet();
        // The fixed id is what isAllMedia and equals recognize.
        set.id = ID_ALL_MEDIA;
        set.name = name;
        return set;
    }

    public boolean isAllMedia() {
        return ID_ALL_MEDIA.equals(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageSet)) return false;
        ImageSet other = (ImageSet) o;
        // Two sets without ids are equal when their names match; a set with an id never equals one
        // without.
        return id != null ? id.equals(other.id) : other.id == null && name != null && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : (name != null ? name.hashCode() : 0);
    }
}
