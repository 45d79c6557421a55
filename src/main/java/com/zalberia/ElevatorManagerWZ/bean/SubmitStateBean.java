/*
 * Read-only parsed result with no setters, so success stays false when its key is missing.
 */
package com.zalberia.ElevatorManagerWZ.bean;

/**
 * 提交状态：success 是否成功，msg 返回信息（失败原因或新增记录的id）
 */
public class SubmitStateBean {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
