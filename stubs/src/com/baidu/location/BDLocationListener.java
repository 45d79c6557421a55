// Stand-in for com.baidu.location.BDLocationListener of the Baidu location SDK: one method, as
// ManLocationListFragment implements only this one.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
