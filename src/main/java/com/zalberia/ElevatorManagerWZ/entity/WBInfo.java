/*
 * Holds one maintenance entry for an elevator: its key, the elevator number, an item name,
 * responsible people, a unit id and name, a date range and content, all as Strings. Accessors
 * store and return values unchanged, with no checks, so nulls and reversed dates are accepted.
 */
package com.zalberia.ElevatorManagerWZ.entity;

import java.io.Serializable;

public class WBInfo implements Serializable {
    private String id;                  // 主键
    /**
     * Links to an elevator only by text equality. Nothing confirms that a matching ElevatorInfo
     * exists.
     */
    private String elevatorNo;          // 电梯编号
    private String wbName;              // 维保项
    private String wbFzr;               // 维保项负责人
    /**
     * Stored next to wbDw, but nothing keeps the id and the name consistent. Changing one does not
     * update the other.
     */
    private String wbDwId;
    private String wbDw;                // 维保项单位名称
    private String wbDwFzr;             // 维保项单位负责人
    /**
     * wbStartDate and wbEndDate are separate strings. The class never checks that the start comes
     * before the end.
     */
    private String wbStartDate;         // 维保项开始日期
    private String wbEndDate;           // 维保项结束日期
    private String wbNr;                // 维保内容

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getElevatorNo() {
        return elevatorNo;
    }

    public void setElevatorNo(String elevatorNo) {
        this.elevatorNo = elevatorNo;
    }

    public String getWbName() {
        return wbName;
    }

    public void setWbName(String wbName) {
        this.wbName = wbName;
    }

    public String getWbFzr() {
        return wbFzr;
    }

    public void setWbFzr(String wbFzr) {
        this.wbFzr = wbFzr;
    }

    public String getWbDwId() {
        return wbDwId;
    }

    public void setWbDwId(String wbDwId) {
        this.wbDwId = wbDwId;
    }

    public String getWbDw() {
        return wbDw;
    }

    public void setWbDw(String wbDw) {
        this.wbDw = wbDw;
    }

    public String getWbDwFzr() {
        return wbDwFzr;
    }

    public void setWbDwFzr(String wbDwFzr) {
        this.wbDwFzr = wbDwFzr;
    }

    public String getWbStartDate() {
        return wbStartDate;
    }

    public void setWbStartDate(String wbStartDate) {
        this.wbStartDate = wbStartDate;
    }

    public String getWbEndDate() {
        return wbEndDate;
    }

    public void setWbEndDate(String wbEndDate) {
        this.wbEndDate = wbEndDate;
    }

    public String getWbNr() {
        return wbNr;
    }

    public void setWbNr(String wbNr) {
        this.wbNr = wbNr;
    }
}
