/*
 * Describes the formatting of one region of a table style as a map from integer ids in the 2500
 * block to property values: bold and italic flags, font, colour, eight cell borders and the cell
 * fill. A static block runs once at class load. It fills a shared id-to-class table and then
 * builds DEFAULT, so the table exists before any default is set. isValidProperty reads that table
 * and accepts a value only when its id is registered and the value is an instance of the
 * registered class.
 */
package com.lanrobex.office.powerpoint.properties;

import android.util.SparseArray;

public class TablePartProperties extends HashMapElementProperties {
	private static final long serialVersionUID = -7455037725952603293L;
	private static final SparseArray<Class<? extends Property>> ValidPropertyTypes = new SparseArray<Class<? extends Property>>();

	public static final TablePartProperties DEFAULT;

	public static final int
			TextBold = 2501,
			TextItalic = 2502,
			TextFont = 2503,
			TextColor = 2504,
			LeftCellBorder = 2505,
			TopCellBorder = 2506,
			RightCellBorder = 2507,
			BottomCellBorder = 2508,
			InsideHCellBorder = 2509,
			InsideVCellBorder = 2510,
			TL2RBCellBorder = 2511,
			TR2BLCellBorder = 2512,
			CellFill = 2513,
			Cell3D = 2514;

	static {
		// Property names in the 2500 block are registered from this class, so the ids declared
		// here are added by this call.
		PropertyNames.getInstance().addFromClass(TablePartProperties.class,
				2500);

		// Each id maps to the one Property class its values must have. Cell3D gets no entry, so
		// isValidProperty returns false for it whatever value is passed.
		ValidPropertyTypes.append(TextBold, BooleanProperty.class);
		ValidPropertyTypes.append(TextItalic, BooleanProperty.class);
		ValidPropertyTypes.append(TextFont, ThemeableReferenceProperty.class);
		ValidPropertyTypes.append(TextColor, ColorProperty.class);
		ValidPropertyTypes.append(LeftCellBorder,
				ThemeableReferenceProperty.class);
		ValidPropertyTypes.append(TopCellBorder, ThemeableReferenceProperty.class);
		ValidPropertyTypes.append(RightCellBorder,
				ThemeableReferenceProperty.class);
		ValidPropertyTypes.append(BottomCellBorder,
				ThemeableReferenceProperty.class);
		ValidPropertyTypes.append(InsideHCellBorder,
				ThemeableReferenceProperty.class);
		ValidPropertyTypes.append(InsideVCellBorder,
				ThemeableReferenceProperty.class);
		ValidPropertyTypes.append(TL2RBCellBorder,
				ThemeableReferenceProperty.class);
		ValidPropertyTypes.append(TR2BLCellBorder,
				ThemeableReferenceProperty.class);
		ValidPropertyTypes.append(CellFill, ThemeableReferenceProperty.class);

		// defaults
		DEFAULT = new TablePartProperties();
		DEFAULT.setProperty(TextBold, BooleanProperty.FALSE);
		DEFAULT.setProperty(TextItalic, BooleanProperty.FALSE);
		DEFAULT.setProperty(TextFont, Property.NULL);
		DEFAULT.setProperty(TextColor, ColorProperty.DARK);
		// One reference object wrapping the line defaults is built once and shared by all eight
		// border ids.
		ThemeableReferenceProperty<?> noline = ThemeableReferenceProperty
				.create(ReferenceProperty.createDirectRef(ContainerProperty
						.create(LineProperties.DEFAULT)));
		DEFAULT.setProperty(LeftCellBorder, noline);
		DEFAULT.setProperty(TopCellBorder, noline);
		DEFAULT.setProperty(RightCellBorder, noline);
		DEFAULT.setProperty(BottomCellBorder, noline);
		DEFAULT.setProperty(InsideHCellBorder, noline);
		DEFAULT.setProperty(InsideVCellBorder, noline);
		DEFAULT.setProperty(TL2RBCellBorder, noline);
		DEFAULT.setProperty(TR2BLCellBorder, noline);
		DEFAULT.setProperty(CellFill,
				ThemeableReferenceProperty
						.create(ReferenceProperty
								.createDirectRef(FillProperty.NoFill.getInstance())));
	}

	@Override
	public boolean isValidProperty(int name, Property value) {
		// SparseArray.get yields null for an unregistered id. For example, TextBold with
		// BooleanProperty.FALSE passes, but TextBold with a ColorProperty fails. A null value also
		// fails, because isInstance(null) is false.
		final Class<? extends Property> expected = ValidPropertyTypes
				.get(name);

		return (expected != null) && expected.isInstance(value);
	}

}
