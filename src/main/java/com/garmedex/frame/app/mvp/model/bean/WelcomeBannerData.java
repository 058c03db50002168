/*
 * Holds one guide page as three mutable fields: title text, content text and a drawable resource
 * id. Nothing is checked, so unset strings stay null and the id stays 0.
 */
package com.garmedex.frame.app.mvp.model.bean;

/** One page of the welcome guide: its picture, title and text. */
public class WelcomeBannerData {
    private String title;
    private String content;
    private int drawable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
