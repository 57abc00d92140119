package com.lanrobex.office.powerpoint.model.chartspace.data;

import java.io.Serializable;

/**
 * Provides a data object holding the data values of the chart.
 */
public interface IData<T extends Serializable> {

    /**
     * Gets the value in the data object.
     */
    T get();
}
