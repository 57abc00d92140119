/*
 * Holds the items in its own list. setData replaces them, addData appends and clear empties the
 * list, and each one tells the view to redraw. Subclasses supply getView.
 */
package com.branoro.commonui.adapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A ListView adapter over a list of items that can be replaced or extended. */
public abstract class McBaseAdapter<T> extends android.widget.BaseAdapter {
    private final List<T> datas = new ArrayList<>();

    public void setData(Collection<T> data) {
        datas.clear();
        // The items are copied into the adapter's list, so later changes to the given collection
        // don't reach it; null just clears.
        if (data != null) datas.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) datas.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        // This is the live list, so changing it directly skips notifyDataSetChanged.
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when items move.
        return position;
    }
}
