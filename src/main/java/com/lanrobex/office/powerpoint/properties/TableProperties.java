/*
 * Holds table-level settings keyed by ids in the 1000 block: first/last row and column flags,
 * banding flags, right-to-left, the table fill and the applied table style. The static block
 * registers those ids and records the class each accepts. It then builds DEFAULTS with every flag
 * off, no fill, and a style reference to TableStyleProperties.DEFAULT. Reading that default makes
 * TableStyleProperties, and through it TablePartProperties, initialise first.
 */
package com.lanrobex.office.powerpoint.properties;

import android.util.SparseArray;

public class TableProperties extends HashMapElementProperties {
	private static final long serialVersionUID = -2056541276676507406L;
	private static final SparseArray<Class<? extends Property>> ValidPropertyTypes = new SparseArray<Class<? extends Property>>();

	public static final TableProperties DEFAULTS;

	public static final int RightToLeft = 1001,
			FirstRow = 1002,
			FirstColumn = 1003,
			LastColumn = 1005,
			LastRow = 1004,
			BandedRows = 1006,
			BandedColumns = 1007,
			TableFill = 1008,
			TableEffect = 1009,
			TableStyle = 1010;

	static {
		PropertyNames.getInstance().addFromClass(TableProperties.class, 1000);
		// TableEffect gets no entry, so isValidProperty rejects any value under that id.
		ValidPropertyTypes.append(RightToLeft, BooleanProperty.class);
		ValidPropertyTypes.append(FirstRow, BooleanProperty.class);
		ValidPropertyTypes.append(FirstColumn, BooleanProperty.class);
		ValidPropertyTypes.append(LastRow, BooleanProperty.class);
		ValidPropertyTypes.append(LastColumn, BooleanProperty.class);
		ValidPropertyTypes.append(BandedRows, BooleanProperty.class);
		ValidPropertyTypes.append(BandedColumns, BooleanProperty.class);
		ValidPropertyTypes.append(TableFill, FillProperty.class);
		ValidPropertyTypes.append(TableStyle, TableStyleableReferenceProperty.class);

		// defaults
		DEFAULTS = new TableProperties();
		DEFAULTS.setProperty(RightToLeft, BooleanProperty.FALSE);
		DEFAULTS.setProperty(FirstRow, BooleanProperty.FALSE);
		DEFAULTS.setProperty(FirstColumn, BooleanProperty.FALSE);
		DEFAULTS.setProperty(LastRow, BooleanProperty.FALSE);
		DEFAULTS.setProperty(LastColumn, BooleanProperty.FALSE);
		DEFAULTS.setProperty(BandedRows, BooleanProperty.FALSE);
		DEFAULTS.setProperty(BandedColumns, BooleanProperty.FALSE);
		DEFAULTS.setProperty(TableFill, FillProperty.NoFill.getInstance());
		// The style is a direct reference wrapped in TableStyleableReferenceProperty, which
		// matches the class registered for TableStyle.
		DEFAULTS.setProperty(
				TableStyle,
				TableStyleableReferenceProperty
						.create(TableStyleReferenceProperty
								.createDirectRef(ContainerProperty
										.create(TableStyleProperties.DEFAULT))));
	}

	@Override
	public boolean isValidProperty(int name, Property value) {
		// Accepts a value only when the id is registered and the value is an instance of its
		// class, so unknown ids and null values both give false.
		final Class<? extends Property> expected = ValidPropertyTypes
				.get(name);

		return (expected != null) && expected.isInstance(value);
	}

}
