/*
 * Stores data values by integer index in an Android SparseArray, so gaps between indexes cost no
 * storage. get returns null for an index that was never put.
 */
package com.lanrobex.office.powerpoint.model.chartspace.data;

import android.util.SparseArray;

import java.io.Serializable;

public class SparseDataSet<T extends Serializable> implements IDataSet<T> {

    /**
     * Starts with capacity 5, and the array grows as entries are added.
     */
    private SparseArray<T> dataSet = new SparseArray<T>(5);

    @Override
    public T get(int index) {
        return dataSet.get(index);
    }

    public void put(int index, T data) {
        dataSet.put(index, data);
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public int[] getIndexes() {
        int[] indexes = new int[dataSet.size()];
        for (int i = 0; i < indexes.length; i++) {
            // SparseArray keeps its keys sorted, so the indexes come back in ascending order.
            indexes[i] = dataSet.keyAt(i);
        }
        return indexes;
    }
}
