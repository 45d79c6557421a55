// Stand-in for com.baidu.mapapi.map.MapPoi of the Baidu map SDK. The plain stand-in map has no
// points of interest, so none is ever handed to OnMapClickListener.onMapPoiClick.
package com.baidu.mapapi.map;

public class MapPoi {
}
