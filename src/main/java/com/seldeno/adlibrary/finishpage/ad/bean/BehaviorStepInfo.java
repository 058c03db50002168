/*
 * Describes one step of a user's file task. It holds the step id, a StepCode value, the behavior,
 * the FunctionType feature the step belongs to, its status, time, size in bytes, page or task
 * count, and any error text. The class only stores and returns these values, with no checks and no
 * defaults beyond null.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/**
 * 行为步骤
 *
 */
public class BehaviorStepInfo extends HttpCommentBean {
    /**
     *步骤ID
     */
    private String stepId;
    /**
     * 步骤码参考 StepCode
     */
    private String stepCode;
    //行为
    private String behavior;
    //所属功能参考 FunctionType
    private String pageFunction;
    //处理状态
    private String handleStatus;
    //时间
    private Long handleTime;
    //文件大小 单位byte
    private Long handleSize;
    //页面数量或任务数
    private Long handleNum;
    //错误内容
    private String errorMsg;


    public String getBehavior() {
        return behavior;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Size, time and count are boxed Long, so each getter returns null until its setter is called.
     * Unboxing into a long without a null check throws NullPointerException.
     */
    public Long getHandleNum() {
        return handleNum;
    }

    public Long getHandleSize() {
        return handleSize;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public Long getHandleTime() {
        return handleTime;
    }

    public String getPageFunction() {
        return pageFunction;
    }

    public String getStepCode() {
        return stepCode;
    }

    public String getStepId() {
        return stepId;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setHandleNum(Long handleNum) {
        this.handleNum = handleNum;
    }

    public void setHandleSize(Long handleSize) {
        this.handleSize = handleSize;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setHandleTime(Long handleTime) {
        this.handleTime = handleTime;
    }

    public void setPageFunction(String pageFunction) {
        this.pageFunction = pageFunction;
    }

    /**
     * Accepts any string; nothing restricts it to the StepCode constants.
     */
    public void setStepCode(String stepCode) {
        this.stepCode = stepCode;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }
}
