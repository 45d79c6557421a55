package com.zalberia.ElevatorManagerWZ.widget;

/**
 * 在滚轮滚动时，监听事件
 * <p>
 * onScrollingStarted在滚动的时候回调
 * <p>
 * onScrollingFinished在滚动结束时回调
 */
public interface OnWheelScrollListener {
	/**
	 * 滚动开始之前调用
	 *
	 * @param wheel 改变的滚轮
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚动结束之后调用
	 *
	 * @param wheel 改变的滚轮
	 */
	void onScrollingFinished(WheelView wheel);
}
