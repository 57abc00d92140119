/*
 * Serves a NumberDataSet through the generic provider, accepting only number data sets.
 */
package com.lanrobex.office.powerpoint.model.chartspace.data;

public class NumberDataSetProvider extends NativeDataSetProvider<NumberData> {

    public NumberDataSetProvider(NumberDataSet dataSet) {
        super(dataSet);
    }
}
