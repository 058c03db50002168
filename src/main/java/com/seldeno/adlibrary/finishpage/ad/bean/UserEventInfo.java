/*
 * Body of a user event report: the inherited common request fields, the event id, and a report
 * time that stays 0 until setReportTime is called.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/** Report of one user event and when it happened. */
public class UserEventInfo extends HttpCommentBean {
    private String eventId;
    private long reportTime;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }
}
