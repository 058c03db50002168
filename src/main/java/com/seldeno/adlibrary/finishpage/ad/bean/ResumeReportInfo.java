/*
 * Reports an action on a resume template by template id, resume category id and report type. All
 * three are primitives that default to 0, so an unset id cannot be told apart from id 0.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

public class ResumeReportInfo extends HttpCommentBean {
    /**
     * 简历模版ID
     */
    private long templateId;
    /**
     * 简历分类ID
     */
    private long resumeTypeId;
    /**
     * 上报类型
     */
    private int reportType;


    public int getReportType() {
        return reportType;
    }

    public long getResumeTypeId() {
        return resumeTypeId;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setResumeTypeId(long resumeTypeId) {
        this.resumeTypeId = resumeTypeId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    /**
     * Wraps both numeric ids in single quotes, so template 12 logs as templateId='12'.
     */
    @Override
    public String toString() {
        return "ResumeReportInfo{" +
                "templateId='" + templateId + '\'' +
                ", reportType=" + reportType +
                ", resumeTypeId='" + resumeTypeId + '\'' +
                '}';
    }
}
