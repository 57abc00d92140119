package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.properties.ext.TextBoxStyle;

/**
 * Properties of a table cell, ids 501 to 519 (see TableCellPropertiesGetterBase); DEFAULTS holds
 * the DrawingML defaults: 0.1 inch left/right and 0.05 inch top/bottom margins, no fill, no borders.
 */
public class TableCellProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;

	public static final TableCellProperties DEFAULTS = new TableCellProperties();

	static {
		DEFAULTS.setProperty(501, WidthProperty.ZERO_EMU);
		DEFAULTS.setProperty(506, FillProperty.NoFill.getInstance());
		// 507 and 508 are 45720 EMU (0.05 inch); 509 and 510 are 91440 EMU (0.1 inch), at 914400
		// EMU per inch.
		DEFAULTS.setProperty(507, WidthProperty.create(2, 45720));
		DEFAULTS.setProperty(508, WidthProperty.create(2, 45720));
		DEFAULTS.setProperty(509, WidthProperty.create(2, 91440));
		DEFAULTS.setProperty(510, WidthProperty.create(2, 91440));
		DEFAULTS.setProperty(517, EnumProperty.create(TextBoxStyle.TextDirection.Horizontal));
		DEFAULTS.setProperty(518, EnumProperty.create(TextBoxStyle.TextBoxFlow.TOP_LEFT));
		DEFAULTS.setProperty(519, EnumProperty.create(TextBoxStyle.TextOverflow.Clip));
	}
}
