// Stand-in for com.baidu.location.BDLocation of the Baidu location SDK: one fix.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String addrStr;

    /**
     * Package-private here; the Baidu SDK's BDLocation has a public constructor and setters.
     */
    BDLocation(double latitude, double longitude, float radius, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** 精度半径，米 */
    public float getRadius() {
        return radius;
    }

    /** 地址；未要求地址（setAddrType("all")）或查不到时为 null */
    public String getAddrStr() {
        return addrStr;
    }
}
