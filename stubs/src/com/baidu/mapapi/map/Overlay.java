// Stand-in for com.baidu.mapapi.map.Overlay of the Baidu map SDK: something BaiduMap draws.
package com.baidu.mapapi.map;

public abstract class Overlay {
    int zIndex;
    boolean visible = true;
}
