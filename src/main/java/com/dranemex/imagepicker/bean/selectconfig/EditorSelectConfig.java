package com.dranemex.imagepicker.bean.selectconfig;

/**
 * Select config of the editor picker (the safe box browser and the pickers it opens).
 */
public class EditorSelectConfig extends BaseSelectConfig {
    private static final long serialVersionUID = 1L;

    private boolean vip;
    private boolean showVipIcon;
    private boolean showVipOrAds;
    /** 2 and 3 hand the whole list back when the user leaves with back. */
    private int mediaSetListType;

    // Editor settings that hosts pass and no screen of the picker reads.
    public int minCount;
    public int pageRowCount;
    public int previewPageRowCount;
    public boolean previewDefaultSelected;
    public boolean showEditTips;
    public boolean multiEdit;
    public boolean nextStepReplace;
    public boolean hideBackButton;
    public boolean gridMode;
    public boolean hideAfterCapture;
    public boolean showCameraSwitch;
    public boolean keepPickSource;
    public boolean showExif;
    public boolean onlyKeepUri;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }


    public void setShowVipIcon(boolean showVipIcon) {
        this.showVipIcon = showVipIcon;
    }

    public boolean isShowVipOrAds() {
        return showVipOrAds;
    }


    public int getMediaSetListType() {
        return mediaSetListType;
    }

}
