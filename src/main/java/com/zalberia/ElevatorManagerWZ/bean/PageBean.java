/*
 * Holds a single count that reads as 0 until setRecordcount is called; no other paging data is
 * kept.
 */
package com.zalberia.ElevatorManagerWZ.bean;

/**
 * 分页信息，recordcount为记录总条数。
 */

public class PageBean {
    private int recordcount;

    public int getRecordcount() {
        return recordcount;
    }

    public void setRecordcount(int recordcount) {
        this.recordcount = recordcount;
    }
}
