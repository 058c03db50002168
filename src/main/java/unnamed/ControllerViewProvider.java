/*
 * A mutable settings object that a presenter fills through its setters before the picker screen
 * reads it. The defaults are white backgrounds, black text and icons, a light-grey divider, style
 * 0, margin 0 and the WeChat-style factory. Several colours and the status-bar flag have setters
 * only, and forceRequest and requestType have getters only, so through this class they stay false
 * and 0.
 */
package unnamed;

import android.graphics.Color;

/**
 * The look a presenter gives a picker screen: colours, list margin, layout style and the factory
 * of its bars and cells.
 */
public class ControllerViewProvider {
    private int topBarColor = Color.WHITE;
    private boolean useLightStatusBar;
    private int backgroundColor = Color.WHITE;
    private int titleColor = Color.BLACK;
    private int textColor = Color.BLACK;
    private int iconColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    /** 2: list anchored to the bottom, folder list sliding in from the bottom. */
    private int style;
    private int margin;
    private boolean forceRequest;
    private int requestType;
    /**
     * Each provider starts with its own default factory, so a presenter calls setViewFactory only
     * when it restyles bars or cells.
     */
    private ControllerViewFactory viewFactory = new ControllerViewFactory();


    public void setTopBarColor(int topBarColor) {
        this.topBarColor = topBarColor;
    }


    public void setUseLightStatusBar(boolean useLightStatusBar) {
        this.useLightStatusBar = useLightStatusBar;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }


    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }


    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }


    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }


    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Returns the same number as style. isBottomSheetStyle tests it for 2, so any other value,
     * including the default 0, is not the bottom-sheet style.
     */
    public int getLayoutMode() {
        return style;
    }

    public boolean isBottomSheetStyle() {
        return style == 2;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * The margin is returned exactly as set; no unit conversion happens here.
     */
    public int getListMargin() {
        return margin;
    }

    public boolean isForceRequest() {
        return forceRequest;
    }

    public int getRequestType() {
        return requestType;
    }

    /**
     * The new factory builds the bars and cells for every later getControllerViewFactory caller;
     * after a null, that getter returns null.
     */
    public void setViewFactory(ControllerViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    public ControllerViewFactory getControllerViewFactory() {
        return viewFactory;
    }
}
