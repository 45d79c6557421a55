/*
 * Carries one columnrow value of type T; Gson needs the full generic type to build it as T.
 */
package com.zalberia.ElevatorManagerWZ.bean;

/**
 * 提交结果
 */
public class SubmitResultBean<T> {

    private T columnrow;

    public SubmitResultBean() {

    }

    public T getColumnrow() {
        return columnrow;
    }

    public void setColumnrow(T columnrow) {
        this.columnrow = columnrow;
    }
}
