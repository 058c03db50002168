package com.garmedex.frame.app.mvp.ui.adapter;

/** One entry of the navigation rail: its id, icon and label. */
public class NavigationItem {
    private final int id;
    private final int iconRes;
    private final String label;

    public NavigationItem(int id, int iconRes, String label) {
        this.id = id;
        this.iconRes = iconRes;
        this.label = label;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }
}
