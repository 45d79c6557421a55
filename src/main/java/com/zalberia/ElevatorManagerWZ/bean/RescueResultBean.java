/*
 * Wraps one rescue result as two typed lists plus two int status values. Gson can fill T1 and T2
 * only when given the full generic type, for example through a TypeToken; otherwise the list
 * elements become maps.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import java.util.List;

public class RescueResultBean<T1,T2> {

    private List<T1> sgxxdetail;
    private int sgzt;//N	当前最新救援进度状态值
    private int appsgzt;//N	电梯救援详情当前最新进度状态值
    private List<T2> sgxxjylog;//N	电梯救援详情进度(status)

    public List<T1> getSgxxdetail() {
        return sgxxdetail;
    }

    public void setSgxxdetail(List<T1> sgxxdetail) {
        this.sgxxdetail = sgxxdetail;
    }

    public int getSgzt() {
        return sgzt;
    }

    public void setSgzt(int sgzt) {
        this.sgzt = sgzt;
    }

    public int getAppsgzt() {
        return appsgzt;
    }

    public void setAppsgzt(int appsgzt) {
        this.appsgzt = appsgzt;
    }

    public List<T2> getSgxxjylog() {
        return sgxxjylog;
    }

    public void setSgxxjylog(List<T2> sgxxjylog) {
        this.sgxxjylog = sgxxjylog;
    }
}
