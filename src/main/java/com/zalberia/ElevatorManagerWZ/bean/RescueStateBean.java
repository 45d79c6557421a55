/*
 * Only the three summary fields have setters. The rest are filled by parsing and read through
 * getters, so whichever response built the object decides which group is set, and the others stay
 * null or 0.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import java.io.Serializable;

/**
 * 救援状态，一个类三种用途：
 * 1. 首页/救援列表传给救援详情的事件概要：adress、phone、eventType（页面间传递，故实现Serializable）；
 * 2. WB_sgxx_AppX 返回的救援进度：phonekind 当前进度(0~5)，stardatetime、time1~time5 各进度时间
 *    ("yyyy-MM-dd HH:mm:ss")，remark5 救援结果；
 * 3. WB_sgxx_AppS 返回的 sgxxjylog 中每条进度记录：appsgzt 进度值，shiyin 进度内容，ztsj 进度时间。
 * Gson按字段名取值。
 */
public class RescueStateBean implements Serializable {

    /**
     * Field names must match the keys in the data exactly; a renamed field stays unset after
     * parsing.
     */
    private String adress;//事故地址
    private String phone;//呼救电话
    private String eventType;//事故原因

    /**
     * An int, so it defaults to 0 when the key is absent; a response without phonekind reads the
     * same as progress 0.
     */
    private int phonekind;//当前救援进度
    private String stardatetime;//报警时间
    /**
     * Kept as strings that nothing here parses or checks, so a stage that has no time yet stays
     * null.
     */
    private String time1, time2, time3, time4, time5;//接警、出动、到达、救援完成、结果提交时间
    private String remark5;//救援结果

    /**
     * Also defaults to 0 when absent, like phonekind.
     */
    private int appsgzt;//进度值
    private String shiyin;//进度内容
    private String ztsj;//进度时间

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getPhonekind() {
        return phonekind;
    }

    public String getStardatetime() {
        return stardatetime;
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    public String getTime3() {
        return time3;
    }

    public String getTime4() {
        return time4;
    }

    public String getTime5() {
        return time5;
    }

    public String getRemark5() {
        return remark5;
    }

    public int getAppsgzt() {
        return appsgzt;
    }

    public String getShiyin() {
        return shiyin;
    }

    public String getZtsj() {
        return ztsj;
    }
}
