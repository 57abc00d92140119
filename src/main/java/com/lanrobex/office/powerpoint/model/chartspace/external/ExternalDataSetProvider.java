package com.lanrobex.office.powerpoint.model.chartspace.external;

import com.lanrobex.office.powerpoint.model.chartspace.data.IDataSet;
import com.lanrobex.office.powerpoint.model.chartspace.data.IDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.data.NativeDataSetProvider;

import java.io.Serializable;

/**
 * Chart data given by a formula into an external workbook ("Sheet1!$B$2:$B$5"). The values cached
 * in the chart part, when there are any, are what it provides.
 */
abstract class ExternalDataSetProvider<T extends Serializable> implements IDataSetProvider<T> {
	protected final ExternalConnection connection;
	protected final String formula;
	protected final NativeDataSetProvider<T> cache;

	/**
	 * cache may be null. Values then never become available and getDataSet throws.
	 */
	ExternalDataSetProvider(ExternalConnection connection, String formula, NativeDataSetProvider<T> cache) {
		this.connection = connection;
		this.formula = formula;
		this.cache = cache;
	}

	/**
	 * @throws Exception when the chart part cached no values for the formula
	 */
	@Override
	public IDataSet<T> getDataSet() throws Exception {
		// A missing cache and a cache holding no data set fail the same way, with the formula
		// named in the message.
		if (cache == null || cache.getDataSet() == null) {
			throw new Exception("No cached values for " + formula);
		}
		// The cached data set is handed out as is.
		return cache.getDataSet();
	}
}
