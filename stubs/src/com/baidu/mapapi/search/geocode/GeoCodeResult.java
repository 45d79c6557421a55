// Stand-in for com.baidu.mapapi.search.geocode.GeoCodeResult of the Baidu search SDK (a type in the
// listener only: the app makes no forward geocoding search).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
