// Stand-in for com.baidu.location.LocationClientOption of the Baidu location SDK.
package com.baidu.location;

/**
 * setCoorType ignores its argument here, while the Baidu SDK converts fixes into the named
 * coordinate system, such as bd09ll.
 */
public class LocationClientOption {
    /** 网络定位优先 */
    public static final int NetWorkFirst = 2;

    boolean openGps;
    boolean needAddress;
    int scanSpan;
    int priority;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** 坐标不作换算：定位结果就是设备给出的坐标。 */
    public void setCoorType(String coorType) {
    }

    /** "all" 时定位结果带地址 */
    public void setAddrType(String addrType) {
        needAddress = "all".equals(addrType);
    }

    /** 定位间隔，毫秒；小于 1000 时只定位一次 */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
