/*
 * Holds one promoted app's content as plain fields whose getters and setters neither check nor
 * copy anything. Each field stays null or 0 until it is set, so a view that reads it must cope
 * with that.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One app that the self-promotion shows (SelfAdLoader): its package, icon and name, and the texts,
 * animation, colour and backgrounds of its card, panel and button.
 */
public class AdItem {
    private String packageName;
    /**
     * Drawables are stored by reference as given, so one instance set on several items is shared
     * by every view that draws it.
     */
    private Drawable appIcon;
    private String buttonText;
    /**
     * Texts for separate spots of the card and the panel. Each is independent, and none falls back
     * to another when it is null.
     */
    private String promoTitle;
    private String badgeText;
    private String finishPanelText;
    private String recommendTitle;
    private String recommendDescription;
    /**
     * The animation is kept as a JSON string; this bean does not parse it.
     */
    private String animationJson;
    /**
     * An unset colour is 0, which as an ARGB value is fully transparent.
     */
    private int titleColor;
    private Drawable labelBackground;
    /**
     * Name and description shown beside the icon; like the texts above, they have no defaults.
     */
    private String appName;
    private String description;
    private Drawable frameBackground;
    private Drawable buttonBackground;

    /**
     * Nothing ties the package to the icon or the name, so a caller that switches to another app
     * must set all three.
     */
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getPromoTitle() {
        return promoTitle;
    }

    public void setPromoTitle(String promoTitle) {
        this.promoTitle = promoTitle;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public String getFinishPanelText() {
        return finishPanelText;
    }

    public void setFinishPanelText(String finishPanelText) {
        this.finishPanelText = finishPanelText;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public String getRecommendDescription() {
        return recommendDescription;
    }

    public void setRecommendDescription(String recommendDescription) {
        this.recommendDescription = recommendDescription;
    }

    public String getAnimationJson() {
        return animationJson;
    }

    public void setAnimationJson(String animationJson) {
        this.animationJson = animationJson;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * Takes a colour int, not a resource id; an R.color id passed here would be read as a colour.
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public Drawable getLabelBackground() {
        return labelBackground;
    }

    public void setLabelBackground(Drawable labelBackground) {
        this.labelBackground = labelBackground;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Drawable getFrameBackground() {
        return frameBackground;
    }

    public void setFrameBackground(Drawable frameBackground) {
        this.frameBackground = frameBackground;
    }

    public Drawable getButtonBackground() {
        return buttonBackground;
    }

    public void setButtonBackground(Drawable buttonBackground) {
        this.buttonBackground = buttonBackground;
    }
}
