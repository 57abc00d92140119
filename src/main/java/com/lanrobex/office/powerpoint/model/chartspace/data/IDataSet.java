/*
 * Indexed, read-only access to serializable values, each fetched by an integer index.
 */
package com.lanrobex.office.powerpoint.model.chartspace.data;

import java.io.Serializable;

public interface IDataSet<T extends Serializable> {

	public int getCount();

	public int[] getIndexes();

	public T get(int pidx);

}
