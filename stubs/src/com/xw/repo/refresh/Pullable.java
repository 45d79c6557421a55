// Stand-in for com.xw.repo.refresh.Pullable (pull-to-refresh library): the content view of a
// PullToRefreshLayout says whether it may be pulled down (at its top) or up (at its bottom).
package com.xw.repo.refresh;

public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
