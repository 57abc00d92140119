/*
 * Wraps an already built data set and returns it unchanged. Its getDataSet drops the interface's
 * throws clause, so callers of this type need no exception handling.
 */
package com.lanrobex.office.powerpoint.model.chartspace.data;

import java.io.Serializable;

public class NativeDataSetProvider<T extends Serializable> implements IDataSetProvider<T> {

    /**
     * Protected, so subclasses can reach the wrapped set directly.
     */
    protected IDataSet<T> dataSet;

    public NativeDataSetProvider(IDataSet<T> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public IDataSet<T> getDataSet() {
        return dataSet;
    }
}
