/*
 * Has the same shape as ResultBean, but its single field is read from the result key instead.
 */
package com.zalberia.ElevatorManagerWZ.bean;

/**
 * 提交类接口返回的外层结构 {"result":{...}}，T由调用处的TypeToken决定；没有"result"时为null。
 */
public class ResultBeanTwo<T> {

    private T result;

    public T getResult() {
        return result;
    }
}
