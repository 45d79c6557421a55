/*
 * Serializable record for one patrol or inspection entry, carrying ids, dates, a note and a list
 * of image addresses. Unlike the other beans, its getters return fields as stored, so any unset
 * String or list reads as null.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡工巡检数据
 */

public class PollingBean implements Serializable{
    private String id;
    private String wbid;
    private String wbryid;     //巡检巡工员的id
    private String wbry;       //巡检人
    private String wbry_sj;
    /**
     * Dates are kept as Strings, and no format is checked or parsed here.
     */
    private String xc_startdate;
    private String xc_enddate;
    private String xc_mdd;
    private String wb_sid;

    /**
     * flag is an int and reads 0 when unset, while isdel is a String and reads null.
     */
    private int flag;
    private String isdel;

    private String bz;
    /**
     * setImgurl stores the given list itself and getImgurl returns that same object, so a change
     * made through either reference shows up in the bean; a null list stays null.
     */
    private List<String> imgurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWbid() {
        return wbid;
    }

    public void setWbid(String wbid) {
        this.wbid = wbid;
    }

    public String getWbryid() {
        return wbryid;
    }

    public void setWbryid(String wbryid) {
        this.wbryid = wbryid;
    }

    public String getWbry() {
        return wbry;
    }

    public void setWbry(String wbry) {
        this.wbry = wbry;
    }

    public String getWbry_sj() {
        return wbry_sj;
    }

    public void setWbry_sj(String wbry_sj) {
        this.wbry_sj = wbry_sj;
    }

    public String getXc_startdate() {
        return xc_startdate;
    }

    public void setXc_startdate(String xc_startdate) {
        this.xc_startdate = xc_startdate;
    }

    public String getXc_enddate() {
        return xc_enddate;
    }

    public void setXc_enddate(String xc_enddate) {
        this.xc_enddate = xc_enddate;
    }

    public String getXc_mdd() {
        return xc_mdd;
    }

    public void setXc_mdd(String xc_mdd) {
        this.xc_mdd = xc_mdd;
    }

    public String getWb_sid() {
        return wb_sid;
    }

    public void setWb_sid(String wb_sid) {
        this.wb_sid = wb_sid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public List<String> getImgurl() {
        return imgurl;
    }

    public void setImgurl(List<String> imgurl) {
        this.imgurl = imgurl;
    }
}
