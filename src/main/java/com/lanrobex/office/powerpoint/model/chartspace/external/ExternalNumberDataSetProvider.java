/*
 * Number-typed external provider adding no behaviour, so getDataSet returns the cached NumberData
 * values or throws when the chart part cached none.
 */
package com.lanrobex.office.powerpoint.model.chartspace.external;

import com.lanrobex.office.powerpoint.model.chartspace.data.NativeDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.data.NumberData;

/**
 * Number values (series values) referenced in an external workbook.
 */
public class ExternalNumberDataSetProvider extends ExternalDataSetProvider<NumberData> {

	public ExternalNumberDataSetProvider(ExternalConnection connection, String formula, NativeDataSetProvider<NumberData> cache) {
		super(connection, formula, cache);
	}
}
