package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

/**
 * The fields met while visiting text: their properties by index and which of them end at the current place.
 */
public interface IFieldsInfo {
	ElementProperties getField(int index);

	int getFieldsCount();

	boolean isFieldEnd(int index);
}
