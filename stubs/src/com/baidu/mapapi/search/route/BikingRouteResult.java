// Stand-in for com.baidu.mapapi.search.route.BikingRouteResult of the Baidu search SDK (a type in the listener
// only: the app plans driving routes alone).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
