/*
 * Pairs a list of SGJYInfo records with an int count; the two setters are independent, so allCount
 * is neither derived from nor checked against the list's size.
 */
package com.zalberia.ElevatorManagerWZ.entity.sgjy;

import java.io.Serializable;
import java.util.List;

public class SGJYList implements Serializable {
	private int allCount;
	private List<SGJYInfo> sgjyList;

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public List<SGJYInfo> getSgjyList() {
		return sgjyList;
	}

	public void setSgjyList(List<SGJYInfo> sgjyList) {
		this.sgjyList = sgjyList;
	}

}
