/*
 * Holds one inspection result tied to an elevator by tsjyElevatorNo, with several identifier
 * strings, the verdict, report number, inspection date, next inspection date and an update time.
 * Every value is a String stored and returned unchanged. The class derives nothing: the next date
 * is not computed from the inspection date, and the update time is not refreshed when a setter
 * runs.
 */
package com.zalberia.ElevatorManagerWZ.entity;

import java.io.Serializable;

public class TSJYInfo implements Serializable {
    /**
     * Matches an ElevatorInfo only by equal text, and no reference to one is held. Differences in
     * case or whitespace make two numbers unequal.
     */
    private String tsjyElevatorNo;          // 电梯编号
    private String tsjyId;
    private String tsjySid;
    private String tsjySidBaseEquMain;
    private String tsjySerid;
    private String tsjyCenCODE;
    private String tsjyInsVerdict;          // 检验结论
    private String tsjyRepNo;               // 报告号
    /**
     * As in ElevatorInfo, these date strings sort correctly with compareTo only if every value
     * uses the same zero-padded, year-first layout.
     */
    private String tsjyInsDate;             // 检验日期
    private String tsjyNextInsDate;         // 下次检验日期
    /**
     * Stays at whatever value was last set. Callers that change other fields must set it
     * themselves if it is meant to track edits.
     */
    private String tsjyUpdateTime;          // 修改时间

    public String getTsjyElevatorNo() {
        return tsjyElevatorNo;
    }

    public void setTsjyElevatorNo(String tsjyElevatorNo) {
        this.tsjyElevatorNo = tsjyElevatorNo;
    }

    public String getTsjyId() {
        return tsjyId;
    }

    public void setTsjyId(String tsjyId) {
        this.tsjyId = tsjyId;
    }

    public String getTsjySid() {
        return tsjySid;
    }

    public void setTsjySid(String tsjySid) {
        this.tsjySid = tsjySid;
    }

    public String getTsjySidBaseEquMain() {
        return tsjySidBaseEquMain;
    }

    public void setTsjySidBaseEquMain(String tsjySidBaseEquMain) {
        this.tsjySidBaseEquMain = tsjySidBaseEquMain;
    }

    public String getTsjySerid() {
        return tsjySerid;
    }

    public void setTsjySerid(String tsjySerid) {
        this.tsjySerid = tsjySerid;
    }

    public String getTsjyCenCODE() {
        return tsjyCenCODE;
    }

    public void setTsjyCenCODE(String tsjyCenCODE) {
        this.tsjyCenCODE = tsjyCenCODE;
    }

    public String getTsjyInsVerdict() {
        return tsjyInsVerdict;
    }

    public void setTsjyInsVerdict(String tsjyInsVerdict) {
        this.tsjyInsVerdict = tsjyInsVerdict;
    }

    public String getTsjyRepNo() {
        return tsjyRepNo;
    }

    public void setTsjyRepNo(String tsjyRepNo) {
        this.tsjyRepNo = tsjyRepNo;
    }

    public String getTsjyInsDate() {
        return tsjyInsDate;
    }

    public void setTsjyInsDate(String tsjyInsDate) {
        this.tsjyInsDate = tsjyInsDate;
    }

    public String getTsjyNextInsDate() {
        return tsjyNextInsDate;
    }

    public void setTsjyNextInsDate(String tsjyNextInsDate) {
        this.tsjyNextInsDate = tsjyNextInsDate;
    }

    public String getTsjyUpdateTime() {
        return tsjyUpdateTime;
    }

    public void setTsjyUpdateTime(String tsjyUpdateTime) {
        this.tsjyUpdateTime = tsjyUpdateTime;
    }
}
