/*
 * Keeps an adapter's items in a shared Vector and offers null-checked and range-checked ways to
 * replace, append, insert, remove, update and read them, while subclasses build the swipe rows.
 * Reads for the list (getCount, getItem, getItemId) go through the same Vector. None of these
 * methods calls notifyDataSetChanged, so a caller refreshes the list itself after changing the
 * data.
 */
package com.branoro.serviceno.adapter;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

public abstract class MdBaseSwipeAdapter<T> extends BaseSwipeAdapter{

    /**
     * Shared with subclasses and handed out as-is by getDatas, so a change made through that
     * reference changes what the adapter shows.
     */
    protected Vector<T> mDatas = new Vector<>();

    public MdBaseSwipeAdapter() {
    }

    public MdBaseSwipeAdapter(Collection<T> ts) {
        setData(ts);
    }

    public MdBaseSwipeAdapter(T[] ts) {
        setData(ts);
    }

    /**
     * 设置数据
     *
     * @param ts
     */
    public void setData(Collection<T> ts) {
        // Clearing first means setData(null) leaves the adapter empty rather than keeping the old
        // items.
        mDatas.clear();
        if (ts != null) {
            mDatas.addAll(ts);
        }

    }

    /**
     * 设置数据
     *
     * @param ts
     */
    public void setData(T[] ts) {
        mDatas.clear();
        if (ts != null) {
            mDatas.addAll(Arrays.asList(ts));
        }

    }

    /**
     * 添加所有
     * @param ts
     */
    public void addData(Collection<T> ts) {
        // A null or empty collection is ignored, so the current items stay as they are.
        if (ts != null && ts.size() > 0) {
            mDatas.addAll(ts);
        }
    }

    /**
     * 添加所有
     * @param ts
     */
    public void addData(T[] ts) {
        if (ts != null && ts.length > 0) {
            mDatas.addAll(Arrays.asList(ts));
        }
    }

    public void addData(T t) {
        if (t != null) {
            mDatas.add(t);
        }
    }

    public void addData(int position, T t) {
        // The position may equal the size, which appends at the end; e.g. with 3 items, position 3
        // adds a fourth. A position outside 0..size or a null item is silently ignored.
        if (position >= 0 && position <= mDatas.size() && t != null) {
            mDatas.add(position, t);
        }
    }

    public void addData(int position, List<T> ts) {
        if (position >= 0 && position <= mDatas.size() && ts != null && ts.size() > 0) {
            mDatas.addAll(position, ts);
        }
    }

    /**
     * 删除数据
     *
     * @param t
     */
    public void removeData(T t) {
        if (t != null ) {
            // Only the first element equal to t by equals is removed; if none matches, nothing
            // changes.
            mDatas.remove(t);
        }
    }

    /**
     * 删除数据
     *
     * @param position
     */
    public void removeData(int position) {
        // Unlike insertion, the upper bound is exclusive here, so position == size is ignored
        // instead of throwing.
        if (position >= 0 && position < mDatas.size()) {
            mDatas.remove(position);
        }
    }

    /**
     * 清空数据
     */
    public void clearData() {
        mDatas.clear();
    }

    /**
     * 获取所有数据
     *
     * @return
     */
    public Vector<T> getDatas() {
        return mDatas;
    }

    // Replaces an equal element in place with the given one
    public void modifyData(T t) {
        // Matching uses equals, so only the first equal element is replaced; when none matches, t
        // is not added.
        if (mDatas.contains(t)) {
            int position = mDatas.indexOf(t);
            if (position != -1) {
                mDatas.remove(position);
                mDatas.add(position, t);
            }
        }
    }

    @Override
    public int getCount() {
        if (mDatas != null && !mDatas.isEmpty()) {
            return mDatas.size();
        }

        return 0;
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing, so callers must handle a null
        // item.
        if (position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed before
        // it.
        return position;
    }
}
