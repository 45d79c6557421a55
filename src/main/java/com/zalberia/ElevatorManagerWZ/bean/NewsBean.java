/*
 * Generic page of results: a list of T1 rows plus a T2 value in Page, with plain accessors and no
 * checks.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import java.util.List;

public class NewsBean<T1,T2>{
    private List<T1> columnrow;
    private T2 Page;

    public List<T1> getColumnrow() {
        return columnrow;
    }

    public void setColumnrow(List<T1> columnrow) {
        this.columnrow = columnrow;
    }

    public T2 getPage() {
        return Page;
    }

    public void setPage(T2 page) {
        Page = page;
    }
}
