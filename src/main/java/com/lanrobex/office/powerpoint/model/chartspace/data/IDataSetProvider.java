package com.lanrobex.office.powerpoint.model.chartspace.data;

import java.io.Serializable;

/**
 * A interface object holding the references to sequences of data values.
 */
public interface IDataSetProvider<T extends Serializable> {

    /**
     * Gets the values of all data objects speciﬁed by the reference.
     * 
     * @see IDataSet
     */
    public IDataSet<T> getDataSet() throws Exception;
}
