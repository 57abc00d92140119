/*
 * Describes a complete table style keyed by ids in the 2400 block: an id, a name, a background
 * fill, and one TablePartProperties container per region. The regions are the whole table, the two
 * horizontal and two vertical bands, the first and last rows and columns, and four corner cells.
 * The two static blocks run in source order, so the id-to-class table is filled before DEFAULT is
 * built. Because DEFAULT wraps TablePartProperties.DEFAULT, reading it first initialises
 * TablePartProperties.
 */
package com.lanrobex.office.powerpoint.properties;

import android.util.SparseArray;

import java.util.UUID;

public class TableStyleProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 8988576260095651658L;
	private static final SparseArray<Class<? extends Property>> ValidPropertyTypes = new SparseArray<Class<? extends Property>>();

	public static final int StyleId = 2401,
			StyleName = 2402,
			TableBackgroundFill = 2403,
			TableBackgroundEffect = 2404,
			WholeTableStyle = 2405,
			Band1HorizontalStyle = 2406,
			Band2HorizontalStyle = 2407,
			Band1VerticalStyle = 2408,
			Band2VerticalStyle = 2409,
			LastColumnStyle = 2410,
			FirstColumnStyle = 2411,
			LastRowStyle = 2412,
			FirstRowStyle = 2415,
			SoutheastCellStyle = 2413,
			SouthwestCellStyle = 2414,
			NortheastStyle = 2416,
			NorthwestStyle = 2417;

	static {
		// Names in the 2400 block are registered from this class.
		PropertyNames.getInstance()
				.addFromClass(TableStyleProperties.class, 2400);

		// Region ids accept any ContainerProperty; the container's contents are not checked here.
		// TableBackgroundEffect gets no entry, so values under that id are rejected.
		ValidPropertyTypes.append(StyleId, UUIDProperty.class);
		ValidPropertyTypes.append(StyleName, StringProperty.class);
		ValidPropertyTypes.append(TableBackgroundFill,
				ThemeableReferenceProperty.class);
		ValidPropertyTypes.append(WholeTableStyle, ContainerProperty.class);
		ValidPropertyTypes.append(Band1HorizontalStyle, ContainerProperty.class);
		ValidPropertyTypes.append(Band2HorizontalStyle, ContainerProperty.class);
		ValidPropertyTypes.append(Band1VerticalStyle, ContainerProperty.class);
		ValidPropertyTypes.append(Band2VerticalStyle, ContainerProperty.class);
		ValidPropertyTypes.append(FirstColumnStyle, ContainerProperty.class);
		ValidPropertyTypes.append(LastColumnStyle, ContainerProperty.class);
		ValidPropertyTypes.append(FirstRowStyle, ContainerProperty.class);
		ValidPropertyTypes.append(LastRowStyle, ContainerProperty.class);
		ValidPropertyTypes.append(SoutheastCellStyle, ContainerProperty.class);
		ValidPropertyTypes.append(SouthwestCellStyle, ContainerProperty.class);
		ValidPropertyTypes.append(NortheastStyle, ContainerProperty.class);
		ValidPropertyTypes.append(NorthwestStyle, ContainerProperty.class);
	}

	public static final TableStyleProperties DEFAULT;
	static {
		DEFAULT = new TableStyleProperties();
		// The default id is a random UUID made once per class load, so it stays fixed for the life
		// of the process but differs from one run to the next.
		DEFAULT.setProperty(StyleId, new UUIDProperty(UUID.randomUUID()));
		DEFAULT.setProperty(StyleName, StringProperty.EMPTY);
		// The background fill defaults to a direct reference to the shared no-fill instance,
		// wrapped in the themeable reference type registered for this id.
		DEFAULT.setProperty(TableBackgroundFill, ThemeableReferenceProperty
				.create(ReferenceProperty
						.createDirectRef(FillProperty.NoFill.getInstance())));

		// Each region gets its own ContainerProperty, and every one of these create calls receives
		// the same TablePartProperties.DEFAULT object.
		DEFAULT.setProperty(WholeTableStyle, ContainerProperty
				.create(TablePartProperties.DEFAULT));
		DEFAULT.setProperty(Band1HorizontalStyle, ContainerProperty
				.create(TablePartProperties.DEFAULT));
		DEFAULT.setProperty(Band2HorizontalStyle, ContainerProperty
				.create(TablePartProperties.DEFAULT));
		DEFAULT.setProperty(Band1VerticalStyle, ContainerProperty
				.create(TablePartProperties.DEFAULT));
		DEFAULT.setProperty(Band2VerticalStyle, ContainerProperty
				.create(TablePartProperties.DEFAULT));
		DEFAULT.setProperty(FirstColumnStyle, ContainerProperty
				.create(TablePartProperties.DEFAULT));
		DEFAULT.setProperty(LastColumnStyle, ContainerProperty
				.create(TablePartProperties.DEFAULT));
		DEFAULT.setProperty(FirstRowStyle, ContainerProperty
				.create(TablePartProperties.DEFAULT));
		DEFAULT.setProperty(LastRowStyle, ContainerProperty
				.create(TablePartProperties.DEFAULT));
		DEFAULT.setProperty(SoutheastCellStyle, ContainerProperty
				.create(TablePartProperties.DEFAULT));
		DEFAULT.setProperty(SouthwestCellStyle, ContainerProperty
				.create(TablePartProperties.DEFAULT));
		DEFAULT.setProperty(NortheastStyle, ContainerProperty
				.create(TablePartProperties.DEFAULT));
		DEFAULT.setProperty(NorthwestStyle, ContainerProperty
				.create(TablePartProperties.DEFAULT));

	}

	@Override
	public boolean isValidProperty(int name, Property value) {
		// An id is valid only when it is registered above and the value is an instance of its
		// class. For example, StyleName with StringProperty.EMPTY passes, while a null value or an
		// unregistered id gives false.
		final Class<? extends Property> expected = ValidPropertyTypes
				.get(name);

		return (expected != null) && expected.isInstance(value);
	}

}
