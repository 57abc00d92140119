/*
 * Reads the height of one table row. init takes the row's properties from the table shape, and
 * getHeight falls back to TableRowProperties.DEFAULT when the row does not set id 1101.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.model.shape.ITableShape;
import com.lanrobex.office.powerpoint.properties.TableRowProperties;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.ElementPropertiesType;

import com.google.common.base.Preconditions;

public class TableRowPropertiesGetter {
	private TableRowProperties row;
	
	/**
	 * init must run before getHeight, since row stays null until then. Calling init again repoints
	 * the same getter at another row.
	 */
	public void init(ITableShape shape, int row) {
		this.row = (TableRowProperties) shape.getPropertiesAt(row, ElementPropertiesType.TableRowProperties);
	}

	public int getHeight() {
        WidthProperty property = (WidthProperty) row.getProperty(1101);
        if (property == null) {
            property = (WidthProperty) TableRowProperties.DEFAULT.getProperty(1101);
        }
        // Throws IllegalStateException unless the width type is 2.
        Preconditions.checkState(property.getType() == 2);
        return property.getValue();
    }

}
