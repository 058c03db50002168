/*
 * Serializable holder for a response with an int code, a RepairTaskData payload and a message,
 * with an accessor pair for each. toString prints all three under the label RepairTaskResponse,
 * taking the payload from getData() rather than from the field.
 */
package com.garmedex.armscomponent.commonservice.picrepair.bean;

import java.io.Serializable;

import com.dranemex.module.picrepair.bean.RepairTaskData;

public class UploadRepairTaskResponse implements Serializable {

    private int code;
    private RepairTaskData data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RepairTaskData getData() {
        return null;
    }

    public void setData(RepairTaskData data) {
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "RepairTaskResponse{" +
                "code=" + code +
                ", data=" + getData() +
                ", msg='" + msg + '\'' +
                '}';
    }
}
