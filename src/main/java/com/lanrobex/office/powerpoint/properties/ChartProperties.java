/*
 * Defines the integer keys for chart-level settings, registers them with PropertyNames, records
 * which Property class each key accepts, and builds a DEFAULT instance. The static blocks run in
 * source order, so the type table is complete before DEFAULT is populated, and any isValidProperty
 * call made while defaults are set sees every entry. Container-valued keys default to
 * Property.NULL, while the boolean keys default to true and DisplayBlankAs defaults to Zero.
 */
package com.lanrobex.office.powerpoint.properties;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.properties.ext.DisplayBlankEnum;

public class ChartProperties extends HashMapElementProperties {

	private static final long serialVersionUID = 3647116393510548456L;


	/**
	 * Keys run from 2801 to 2812, one above the 2800 passed to PropertyNames in the static block
	 * below.
	 */
	public static final int Title = 2801;
	/**
	 * Each key has its own value, so a value set under one of them is stored separately and is
	 * checked against the type registered for that key.
	 */
	public static final int AutoTitleIsDeleted = 2802;
	public static final int PivotFormats = 2803;
	public static final int ViewIn3d = 2804;
	public static final int Floor = 2805;
	public static final int SideWall = 2806;
	public static final int BackWall = 2807;
	public static final int PlotArea = 2808;
	public static final int Legend = 2809;
	public static final int PlotVisibleOnly = 2810;
	public static final int DisplayBlankAs = 2811;
	public static final int ShowDataLabelsOverMaximum = 2812;

	private static final SparseArray<Class<? extends Property>> ValidPropertyTypes = new SparseArray<Class<? extends Property>>();
	static {
		PropertyNames.getInstance().addFromClass(ChartProperties.class, 2800);
		ValidPropertyTypes.append(Title, ContainerProperty.class);
		ValidPropertyTypes.append(AutoTitleIsDeleted, BooleanProperty.class);
		ValidPropertyTypes.append(PivotFormats, ContainerProperty.class);
		ValidPropertyTypes.append(ViewIn3d, ContainerProperty.class);
		ValidPropertyTypes.append(Floor, ContainerProperty.class);
		ValidPropertyTypes.append(SideWall, ContainerProperty.class);
		ValidPropertyTypes.append(BackWall, ContainerProperty.class);
		ValidPropertyTypes.append(PlotArea, ContainerProperty.class);
		ValidPropertyTypes.append(Legend, ContainerProperty.class);
		ValidPropertyTypes.append(PlotVisibleOnly, BooleanProperty.class);
		ValidPropertyTypes.append(DisplayBlankAs, EnumProperty.class);
		ValidPropertyTypes.append(ShowDataLabelsOverMaximum, BooleanProperty.class);
	}

	/**
	 * DEFAULT must stay declared after the type table's static block, because moving it above
	 * would run these setProperty calls before ValidPropertyTypes is assigned.
	 */
	public static final ChartProperties DEFAULT = new ChartProperties();
	static {
		DEFAULT.setProperty(Title, Property.NULL);
		DEFAULT.setProperty(AutoTitleIsDeleted, BooleanProperty.create(true));
		DEFAULT.setProperty(PivotFormats, Property.NULL);
		DEFAULT.setProperty(ViewIn3d, Property.NULL);
		DEFAULT.setProperty(Floor,Property.NULL);
		DEFAULT.setProperty(SideWall, Property.NULL);
		DEFAULT.setProperty(BackWall, Property.NULL);
		DEFAULT.setProperty(PlotArea, Property.NULL);
		DEFAULT.setProperty(Legend, Property.NULL);
		DEFAULT.setProperty(PlotVisibleOnly,BooleanProperty.create(true));
		DEFAULT.setProperty(DisplayBlankAs, EnumProperty.create(DisplayBlankEnum.Zero));
		DEFAULT.setProperty(ShowDataLabelsOverMaximum, BooleanProperty.create(true));
	}

	/**
	 * Looks up the class registered for the key and accepts the value only if it is an instance of
	 * that class, subclasses included. An unknown key such as 2813 yields null and so false, and a
	 * null value fails isInstance. For example, Legend with BooleanProperty.TRUE is rejected,
	 * while PlotVisibleOnly with it is accepted.
	 */
	@Override
	public boolean isValidProperty(int key, Property value) {
		Class<? extends Property> valueType = ValidPropertyTypes.get(key);
		return valueType != null && valueType.isInstance(value);
	}

}
