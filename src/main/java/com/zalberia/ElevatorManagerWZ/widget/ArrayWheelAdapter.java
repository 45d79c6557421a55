package com.zalberia.ElevatorManagerWZ.widget;

import com.zalberia.ElevatorManagerWZ.entity.SGYYInfo;

import java.util.List;

/** The simple Array wheel adapter
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

	// default maximum items length
	public static final int DEFAULT_LENGTH = -1;

	private List<SGYYInfo> items;
	private int length;

	/**
	 * Constructor
	 * @param items the items
	 * @param length the max items length
	 */
	public ArrayWheelAdapter(List<SGYYInfo> items, int length) {
		this.items = items;
		this.length = length;
	}

	/**
	 * Constructor
	 * @param items the items
	 */
	public ArrayWheelAdapter(List<SGYYInfo> items) {
		// -1 tells the wheel to use its default width.
		this(items, DEFAULT_LENGTH);
	}

	public String getItem(int index) {
		// Out-of-range indexes return null instead of throwing; a shown item's text comes from its
		// getNameNum.
		if (index >= 0 && index < items.size()) {
			return items.get(index).getNameNum();
		}
		return null;
	}

	public int getItemsCount() {
		return items.size();
	}

	public int getMaximumLength() {
		return length;
	}
}
