/*
 * Callback that hands the clicked item, of type T, to its receiver.
 */
package com.zalberia.ElevatorManagerWZ.widget;

public interface OnItemClickListener<T>  {
    void onItemClick(T item);
}
