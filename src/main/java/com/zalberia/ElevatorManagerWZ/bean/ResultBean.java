/*
 * Read-only holder; news can only be set by parsing, since there is no setter.
 */
package com.zalberia.ElevatorManagerWZ.bean;

/**
 * 接口返回的外层结构 {"news":{...}}，T由调用处的TypeToken决定；没有"news"时为null。
 */
public class ResultBean<T> {

    private T news;

    public T getNews() {
        return news;
    }
}
