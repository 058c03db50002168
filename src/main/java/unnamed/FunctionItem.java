package unnamed;

import android.graphics.Typeface;

/**
 * One tile of the repair home's function grid.
 */
public class FunctionItem {
    private String title;
    private String description;
    private String key;
    private int iconRes;
    private boolean selected;
    private boolean progressVisible;
    private int textColor;
    private Typeface typeface;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isProgressVisible() {
        return progressVisible;
    }

    public int getTextColor() {
        return textColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
