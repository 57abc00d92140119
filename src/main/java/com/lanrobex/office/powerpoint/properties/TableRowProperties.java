/*
 * Stores per-row table settings. Only the row height (id 1101, a WidthProperty) is registered, and
 * it defaults to zero.
 */
package com.lanrobex.office.powerpoint.properties;

import android.util.SparseArray;

public class TableRowProperties extends HashMapElementProperties {
	private static final long serialVersionUID = -6250394536179673621L;
	private static final SparseArray<Class<? extends Property>> ValidPropertyTypes = new SparseArray<Class<? extends Property>>();

	public static final TableRowProperties DEFAULT;

	public static final int Height = 1101;

	static {
		PropertyNames.getInstance().addFromClass(TableRowProperties.class,
				1100);

		ValidPropertyTypes.append(Height, WidthProperty.class);

		// defaults
		DEFAULT = new TableRowProperties();
		DEFAULT.setProperty(Height, WidthProperty.ZERO_EMU);
	}

	@Override
	public boolean isValidProperty(int name, Property value) {
		// Returns true only for Height with a WidthProperty value; any other id, or a null value,
		// gives false.
		final Class<? extends Property> expected = ValidPropertyTypes
				.get(name);

		return (expected != null) && expected.isInstance(value);
	}

}
