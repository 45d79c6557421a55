/*
 * Holds one record linked to an elevator by overElevatorNo, with start and end dates, several text
 * fields and a system date, all as Strings. The getters return each value as stored and the
 * setters overwrite it with no checks, so null, empty or out-of-order values are kept as given.
 */
package com.zalberia.ElevatorManagerWZ.entity;

import java.io.Serializable;

/**
 * Like ElevatorInfo, it declares no serialVersionUID, so changing the set of fields breaks reading
 * instances serialized earlier.
 */
public class OverHaulInfo implements Serializable {
    private String overId;
    /**
     * Refers to an elevator only by matching text. No ElevatorInfo reference is held, and nothing
     * checks that the number exists.
     */
    private String overElevatorNo;
    private String overGzwz;
    private String overWxry;
    /**
     * Together with overEndDate, this is free text. Nothing checks that the end falls after the
     * start, or that either is a date at all.
     */
    private String overStartDate;
    private String overEndDate;
    private String overGzyyNr;
    private String overWxgcHq;
    private String overJdjl;
    private String overJyr;
    private String overbz;
    /**
     * Not stamped automatically; it stays null until set.
     */
    private String overSystemdate;

    public String getOverId() {
        return overId;
    }

    public void setOverId(String overId) {
        this.overId = overId;
    }

    public String getOverElevatorNo() {
        return overElevatorNo;
    }

    public void setOverElevatorNo(String overElevatorNo) {
        this.overElevatorNo = overElevatorNo;
    }

    public String getOverGzwz() {
        return overGzwz;
    }

    public void setOverGzwz(String overGzwz) {
        this.overGzwz = overGzwz;
    }

    public String getOverWxry() {
        return overWxry;
    }

    public void setOverWxry(String overWxry) {
        this.overWxry = overWxry;
    }

    public String getOverStartDate() {
        return overStartDate;
    }

    public void setOverStartDate(String overStartDate) {
        this.overStartDate = overStartDate;
    }

    public String getOverEndDate() {
        return overEndDate;
    }

    public void setOverEndDate(String overEndDate) {
        this.overEndDate = overEndDate;
    }

    public String getOverGzyyNr() {
        return overGzyyNr;
    }

    public void setOverGzyyNr(String overGzyyNr) {
        this.overGzyyNr = overGzyyNr;
    }

    public String getOverWxgcHq() {
        return overWxgcHq;
    }

    public void setOverWxgcHq(String overWxgcHq) {
        this.overWxgcHq = overWxgcHq;
    }

    public String getOverJdjl() {
        return overJdjl;
    }

    public void setOverJdjl(String overJdjl) {
        this.overJdjl = overJdjl;
    }

    public String getOverJyr() {
        return overJyr;
    }

    public void setOverJyr(String overJyr) {
        this.overJyr = overJyr;
    }

    public String getOverbz() {
        return overbz;
    }

    public void setOverbz(String overbz) {
        this.overbz = overbz;
    }

    public String getOverSystemdate() {
        return overSystemdate;
    }

    public void setOverSystemdate(String overSystemdate) {
        this.overSystemdate = overSystemdate;
    }
}
