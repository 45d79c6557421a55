/*
 * Pairs two values of caller-chosen types, a columnrow part and a page part, through plain getters
 * and setters; both start as null.
 */
package com.zalberia.ElevatorManagerWZ.bean;

/**
 * 详情的2部分（columnrow和page）。
 */

public class NewsDetailBean<T1, T2> {
    private T1 columnrow;
    private T2 Page;

    public T1 getColumnrow() {
        return columnrow;
    }

    public void setColumnrow(T1 columnrow) {
        this.columnrow = columnrow;
    }

    public T2 getPage() {
        return Page;
    }

    public void setPage(T2 page) {
        Page = page;
    }
}
