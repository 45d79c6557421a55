// Stand-in for com.pelveto.DataSetAdapter (VerticalRollingTextView library): the list whose texts
// VerticalRollingTextView rolls through; subclasses say which text an item shows.
package com.pelveto;

import java.util.List;

public abstract class DataSetAdapter<T> {
    private final List<T> data;

    public DataSetAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract CharSequence text(T item);

    int getCount() {
        return data == null ? 0 : data.size();
    }

    CharSequence getText(int position) {
        CharSequence t = text(data.get(position));
        return t == null ? "" : t;
    }
}
