/*
 * Generic base for list adapters that keeps the rows in a Vector and answers the BaseAdapter
 * queries from it. The mutators add, insert, remove and replace items. They ignore null items,
 * null or empty collections and out-of-range indexes instead of throwing. None of them calls
 * notifyDataSetChanged, so callers must do that after changing the data. A separate selects list
 * holds the items that subclasses treat as chosen.
 */
package com.branoro.luckymoney.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

public abstract class MdBaseAdapter<T> extends BaseAdapter {
    /**
     * Each Vector call is synchronized on its own, and getDatas hands out this same list, so
     * callers can change it directly.
     */
    protected Vector<T> mDatas;

    public MdBaseAdapter() {
        mDatas = new Vector<T>();
        selects = new ArrayList<>();
    }


    /**
     * Only the no-argument constructor creates this list, so subclasses that read selects must
     * come through that constructor.
     */
    protected List<T> selects;

    public MdBaseAdapter(Collection<T> mData) {
        mDatas = new Vector<T>();
        setData(mData);
    }

    public MdBaseAdapter(T[] mData) {
        mDatas = new Vector<T>();
        setData(mData);
    }

    /**
     * Returns the field itself rather than a copy, so callers add and remove selections through
     * it.
     */
    public List<T> getSelects() {
        return selects;
    }

    /**
     * 设置数据集合
     *
     * @param mData 数据集合
     */
    public void setData(Collection<T> mData) {
        // Clearing first makes setData a full replacement, and a null argument leaves the adapter
        // empty.
        this.mDatas.clear();
        if (mData != null) {
            this.mDatas.addAll(mData);
        }
    }

    /**
     * 设置数据集合
     *
     * @param mData 数据集合
     */
    public void setData(T[] mData) {
        this.mDatas.clear();
        if (mData != null) {
            this.mDatas.addAll(Arrays.asList(mData));
        }
    }

    /**
     * 添加数据集合
     *
     * @param mData 数据集合
     */
    public void addData(Collection<T> mData) {
        // A null or empty collection changes nothing.
        if (mData != null && mData.size() > 0) {
            this.mDatas.addAll(mData);
        }
    }

    /**
     * 添加数据集合
     *
     * @param mData 数据集合
     */
    public void addData(T[] mData) {
        if (mData != null && mData.length > 0) {
            this.mDatas.addAll(Arrays.asList(mData));
        }
    }

    /**
     * 添加单项数据
     *
     * @param mData 添加的一条数据
     */
    public void addData(T mData) {
        if (mData != null) {
            this.mDatas.add(mData);
        }
    }

    /**
     * 添加数据
     *
     * @param index 指定位置
     * @param data  要添加的对象
     */
    public void addData(int index, T data) {
        // index may equal size, which appends. For example, with 3 items an index of 3 adds at the
        // end, while 4 or -1 is ignored without error.
        if (index >= 0 && index <= mDatas.size() && data != null) {
            mDatas.add(index, data);
        }
    }

    /**
     * 添加数据
     *
     * @param index 指定位置
     * @param data  数据集合
     */
    public void addData(int index, List<T> data) {
        if (index >= 0 && index <= mDatas.size() && data != null && data.size() > 0) {
            mDatas.addAll(index, data);
        }
    }

    /**
     * 删除一项
     *
     * @param mData 删除的一条数据
     */
    public void removeData(T mData) {
        if (mData != null) {
            // Vector.remove(Object) drops only the first element equal to mData.
            this.mDatas.remove(mData);
        }
    }

    /**
     * 删除指定索引项
     *
     * @param idx 索引
     */
    public void removeData(int idx) {
        // An index outside 0..size-1 is ignored instead of throwing.
        if (idx >= 0 && idx < this.mDatas.size()) {
            this.mDatas.remove(idx);
        }
    }

    /**
     * 清除所有数据
     */
    public void clearData() {
        this.mDatas.clear();
    }

    /**
     * 获取数据集
     */
    public Vector<T> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the first element that equals mData with mData itself at the same position, so an
     * equal but different object gets swapped in. If no element is equal, nothing changes.
     */
    public void modifyData(T mData) {
        if (mDatas.contains(mData)) {
            int dataIndex = mDatas.indexOf(mData);
            if (dataIndex != -1) {
                mDatas.remove(dataIndex);
                mDatas.add(dataIndex, mData);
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
        // Out-of-range positions return null instead of throwing, and the subclasses' getView
        // checks for that null.
        if (position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id shifts when items are inserted or removed
        // before it.
        return position;
    }
}
