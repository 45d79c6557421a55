// Stand-in for com.baidu.mapapi.map.MyLocationConfiguration of the Baidu map SDK: only the mode
// the app keeps in a field.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }
}
