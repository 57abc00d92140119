/*
 * Describes the layout of a text body, keyed by ids in the 1900 block: rotation, overflow,
 * direction, wrapping, inner padding, columns, flow, antialiasing and auto-fit settings. The
 * static block registers the ids, records the class each must have, and builds DEFAULT. It wraps
 * DEFAULT in DEFAULT_GETTER last, so the getter is made only after every default is set.
 * isValidProperty checks an id and value against the registered class.
 */
package com.lanrobex.office.powerpoint.properties;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.properties.ext.TextBoxStyle;
import com.lanrobex.office.powerpoint.properties.getter.TextBodyPropertiesGetter;

public class TextBodyProperties extends HashMapElementProperties {
	private static final long serialVersionUID = -647008727310806331L;
	private static final SparseArray<Class<? extends Property>> ValidPropertyTypes = new SparseArray<Class<? extends Property>>();

	public static final TextBodyProperties DEFAULT;
	/**
	 * Built over DEFAULT at the end of the static block and shared as the getter for default text
	 * body values.
	 */
	public static final TextBodyPropertiesGetter DEFAULT_GETTER;

	public static final int Rotation = 1901,
			IncludeFirstLastParagraphSpace = 1902,
			HorzOverflow = 1903,
			VertOverflow = 1904,
			TextDirection_2 = 1905,
			AutoWrap = 1906,
			PaddingLeft = 1907,
			PaddingTop = 1908,
			PaddingRight = 1909,
			PaddingBottom = 1910,
			ColumnCount = 1911,
			ColumnSpace = 1912,
			ColumnRightToLeft = 1913,
			FromWordArt = 1914,
			TextBoxFlow_2 = 1915,
			ForceAntiAlias = 1916,
			CompatibleLineSpacing = 1917,
			Upright = 1918,
			TextAutoFix = 1919,
			NormalAutoFixFontScale = 1920,
			NormalAutoFixSpaceReducation = 1921;

	static {
		PropertyNames.getInstance().addFromClass(TextBodyProperties.class,
				1900);

		ValidPropertyTypes.append(Rotation, DegreeProperty.class);
		ValidPropertyTypes.append(IncludeFirstLastParagraphSpace,
				BooleanProperty.class);
		// The enum ids register the raw EnumProperty class, so isValidProperty accepts an
		// EnumProperty of any enum type under them. Only the defaults below fix which enum each id
		// holds.
		ValidPropertyTypes.append(HorzOverflow,
				EnumProperty.class);
		ValidPropertyTypes.append(VertOverflow,
				EnumProperty.class);
		ValidPropertyTypes.append(TextDirection_2,
				EnumProperty.class);
		ValidPropertyTypes.append(AutoWrap,
				BooleanProperty.class);
		ValidPropertyTypes.append(PaddingLeft, WidthProperty.class);
		ValidPropertyTypes.append(PaddingTop, WidthProperty.class);
		ValidPropertyTypes.append(PaddingRight, WidthProperty.class);
		ValidPropertyTypes.append(PaddingBottom, WidthProperty.class);
		ValidPropertyTypes.append(ColumnCount, IntProperty.class);
		ValidPropertyTypes.append(ColumnSpace, WidthProperty.class);
		ValidPropertyTypes.append(ColumnRightToLeft, BooleanProperty.class);
		ValidPropertyTypes.append(FromWordArt, BooleanProperty.class);
		ValidPropertyTypes.append(TextBoxFlow_2,
				EnumProperty.class);
		ValidPropertyTypes.append(ForceAntiAlias, BooleanProperty.class);
		ValidPropertyTypes.append(CompatibleLineSpacing, BooleanProperty.class);
		ValidPropertyTypes.append(Upright, BooleanProperty.class);
		ValidPropertyTypes.append(TextAutoFix,
				EnumProperty.class);
		ValidPropertyTypes.append(NormalAutoFixFontScale,
				PercentageProperty.class);
		ValidPropertyTypes.append(NormalAutoFixSpaceReducation,
				PercentageProperty.class);

		// defaults
		DEFAULT = new TextBodyProperties();
		DEFAULT.setProperty(Rotation, DegreeProperty.ZERO);
		DEFAULT.setProperty(IncludeFirstLastParagraphSpace,
				BooleanProperty.FALSE);
		DEFAULT.setProperty(HorzOverflow,
				EnumProperty.create(TextBoxStyle.TextOverflow.Overflow));
		DEFAULT.setProperty(VertOverflow,
				EnumProperty.create(TextBoxStyle.TextOverflow.Overflow));
		DEFAULT.setProperty(TextDirection_2,
				EnumProperty.create(TextBoxStyle.TextDirection.Horizontal));
		DEFAULT.setProperty(AutoWrap, BooleanProperty.TRUE);
		// Paddings are given in EMUs, where 914400 make one inch. 91440 is a tenth of an inch for
		// left and right, and 45720 is half that for top and bottom.
		DEFAULT.setProperty(PaddingLeft, WidthProperty.create(2,
				91440 /* 0.1 in*/));
		DEFAULT.setProperty(PaddingTop, WidthProperty.create(2,
				45720 /* 0.05 in*/));
		DEFAULT.setProperty(PaddingRight, WidthProperty.create(2,
				91440 /* 0.1 in*/));
		DEFAULT.setProperty(PaddingBottom,
				WidthProperty.create(2, 45720 /* 0.05 in*/));
		// Text lays out in a single column by default, with zero spacing between columns.
		DEFAULT.setProperty(ColumnCount, IntProperty.create(1));
		DEFAULT.setProperty(ColumnSpace,
				WidthProperty.create(2, 0));
		DEFAULT.setProperty(ColumnRightToLeft, BooleanProperty.FALSE);
		DEFAULT.setProperty(FromWordArt, BooleanProperty.FALSE);
		DEFAULT.setProperty(TextBoxFlow_2,
				EnumProperty.create(TextBoxStyle.TextBoxFlow.TOP_LEFT));
		DEFAULT.setProperty(ForceAntiAlias, BooleanProperty.FALSE);
		DEFAULT.setProperty(CompatibleLineSpacing, BooleanProperty.FALSE);
		DEFAULT.setProperty(Upright, BooleanProperty.FALSE);
		// Auto-fit starts in the shape-fit mode, and the font-scale and spacing-reduction
		// percentages both start at HUNDRED.
		DEFAULT.setProperty(TextAutoFix,
				EnumProperty.create(TextBoxStyle.TextAutoFit.ShapeFix));
		DEFAULT.setProperty(NormalAutoFixFontScale, PercentageProperty.HUNDRED);
		DEFAULT.setProperty(NormalAutoFixSpaceReducation,
				PercentageProperty.HUNDRED);

		DEFAULT_GETTER = new TextBodyPropertiesGetter(DEFAULT);
	}

	@Override
	public boolean isValidProperty(int name, Property value) {
		// Unregistered ids and null values both give false. For example, ColumnCount with
		// IntProperty.create(1) passes, but ColumnCount with a WidthProperty fails.
		final Class<? extends Property> expected = ValidPropertyTypes
				.get(name);

		return (expected != null) && expected.isInstance(value);
	}
}
