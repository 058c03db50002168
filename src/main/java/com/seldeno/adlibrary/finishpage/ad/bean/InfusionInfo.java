/*
 * Body of one self-promotion report. On top of the common request fields inherited from
 * HttpCommentBean, it names the promoted package, the page, the style and the action. Every field
 * is a plain value with an unchecked getter and setter.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/** Report of a self-promotion tap: which app, on which page and style, opened or downloaded, when. */
public class InfusionInfo extends HttpCommentBean {
    private String infusionPkg;
    private String infusionPage;
    private String infusionStyle;
    private String infusionAction;
    /**
     * The caller must set the report time, as no constructor or default fills it in; unset, it
     * stays 0.
     */
    private long reportTime;

    public String getInfusionPkg() {
        return infusionPkg;
    }

    public void setInfusionPkg(String infusionPkg) {
        this.infusionPkg = infusionPkg;
    }

    public String getInfusionPage() {
        return infusionPage;
    }

    public void setInfusionPage(String infusionPage) {
        this.infusionPage = infusionPage;
    }

    public String getInfusionStyle() {
        return infusionStyle;
    }

    public void setInfusionStyle(String infusionStyle) {
        this.infusionStyle = infusionStyle;
    }

    public String getInfusionAction() {
        return infusionAction;
    }

    public void setInfusionAction(String infusionAction) {
        this.infusionAction = infusionAction;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }
}
