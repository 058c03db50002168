/*
 * Holds one icon choice as mutable fields. ChangeIconAdapter shows the drawable and title and
 * marks the row with selected.
 */
package com.garmedex.frame.app.mvp.model.bean;

/** One launcher icon on offer: its place in the list, picture, name, manifest alias, whether chosen. */
public class ChangeIconBean {
    private int position;
    /**
     * A drawable resource id, which the adapter passes as is to ImageView.setImageResource.
     */
    private int drawable;
    private String title;
    private String alias;
    /**
     * Drives the selected state of the row view. Keeping only one entry true is up to whoever sets
     * it.
     */
    private boolean selected;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
