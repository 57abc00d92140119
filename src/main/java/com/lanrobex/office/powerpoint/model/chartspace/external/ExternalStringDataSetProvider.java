/*
 * Text-typed external provider adding no behaviour to the base; its data set is the cached
 * TextData values.
 */
package com.lanrobex.office.powerpoint.model.chartspace.external;

import com.lanrobex.office.powerpoint.model.chartspace.data.NativeDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.data.TextData;

/**
 * Text values (series or category names, titles) referenced in an external workbook.
 */
public class ExternalStringDataSetProvider extends ExternalDataSetProvider<TextData> {

	/**
	 * With no cache argument the cache is null, so getDataSet throws for every provider built this
	 * way.
	 */
	public ExternalStringDataSetProvider(ExternalConnection connection, String formula) {
		this(connection, formula, null);
	}

	public ExternalStringDataSetProvider(ExternalConnection connection, String formula, NativeDataSetProvider<TextData> cache) {
		super(connection, formula, cache);
	}
}
