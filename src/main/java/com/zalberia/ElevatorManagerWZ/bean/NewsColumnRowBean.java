/*
 * Holds one detail record returned for a notice, a role or an early warning, with a separate group
 * of fields for each kind plus a shared id, url and title. Being Serializable, a whole record can
 * be passed on as a single object. Every String getter turns a null field into "" and keeps that
 * value, while the int id simply defaults to 0.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import java.io.Serializable;

public class NewsColumnRowBean implements Serializable{

    /**
     * “公告”详情字段
     */
    private int id;
    /**
     * Notice fields; the tz_ prefix matches the tz_ parameter names that NewsCheckedBean builds
     * for notice queries.
     */
    private String tz_title;
    private String tz_kind;
    private String tz_date;
    private String tz_context;
    private String tz_name;
    private String url;
    /**
     * “岗位”详情字段
     */
    private String fg_title;
    /**
     * Role fields share the fg_ prefix with NewsCheckedBean's role parameters, such as fg_title
     * and fg_kind.
     */
    private String fg_kind;
    private String fg_date;
    private String fg_context;
    private String fg_name;
    /**
     * “预警”字段
     */
    private String yj_title;
    /**
     * Warning fields; yj_data is kept as a String like the other values, so nothing is parsed
     * here.
     */
    private String yj_kind;
    private String yj_data;
    private String title;

    /**
     * An unset id reads as 0, since an int field cannot hold null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTz_title() {
        // The "" is stored, so later reads and serialization see "" instead of null; calling the
        // setter with null restores null.
        if(tz_title == null) {tz_title = "";}
        return tz_title;
    }

    public void setTz_title(String tz_title) {
        this.tz_title = tz_title;
    }

    public String getTz_kind() {
        if(tz_kind == null) {tz_kind = "";}
        return tz_kind;
    }

    public void setTz_kind(String tz_kind) {
        this.tz_kind = tz_kind;
    }

    public String getTz_date() {
        if(tz_date == null) {tz_date = "";}
        return tz_date;
    }

    public void setTz_date(String tz_date) {
        this.tz_date = tz_date;
    }

    public String getTz_context() {
        if(tz_context == null) {tz_context = "";}
        return tz_context;
    }

    public void setTz_context(String tz_context) {
        this.tz_context = tz_context;
    }

    public String getTz_name() {
        if(tz_name == null) {tz_name = "";}
        return tz_name;
    }

    public void setTz_name(String tz_name) {
        this.tz_name = tz_name;
    }

    public String getUrl() {
        if(url == null) {url = "";}
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFg_title() {
        if(fg_title == null) {fg_title = "";}
        return fg_title;
    }

    public void setFg_title(String fg_title) {
        this.fg_title = fg_title;
    }

    public String getFg_kind() {
        if(fg_kind == null) {fg_kind = "";}
        return fg_kind;
    }

    public void setFg_kind(String fg_kind) {
        this.fg_kind = fg_kind;
    }

    public String getFg_date() {
        if(fg_date == null) {fg_date = "";}
        return fg_date;
    }

    public void setFg_date(String fg_date) {
        this.fg_date = fg_date;
    }

    public String getFg_context() {
        if(fg_context == null) {fg_context = "";}
        return fg_context;
    }

    public void setFg_context(String fg_context) {
        this.fg_context = fg_context;
    }

    public String getFg_name() {
        if(fg_name == null) {fg_name = "";}
        return fg_name;
    }

    public void setFg_name(String fg_name) {
        this.fg_name = fg_name;
    }

    public String getYj_title() {
        if(yj_title == null) {yj_title = "";}
        return yj_title;
    }

    public void setYj_title(String yj_title) {
        this.yj_title = yj_title;
    }

    public String getYj_kind() {
        if(yj_kind == null) {yj_kind = "";}
        return yj_kind;
    }

    public void setYj_kind(String yj_kind) {
        this.yj_kind = yj_kind;
    }

    public String getYj_data() {
        if(yj_data == null) {yj_data = "";}
        return yj_data;
    }

    public void setYj_data(String yj_data) {
        this.yj_data = yj_data;
    }

    public String getTitle() {
        if(title == null) {title = "";}
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
