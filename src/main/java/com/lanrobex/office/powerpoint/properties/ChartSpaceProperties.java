/*
 * Defines the integer keys for chart-space settings, registers them with PropertyNames, maps keys
 * to the Property class each accepts, and builds a DEFAULT instance. The type table is filled in
 * an earlier static block than DEFAULT, so any validation during default setup sees it complete.
 * isValidProperty accepts a value only when its key has a table entry and the value is an instance
 * of that class.
 */
package com.lanrobex.office.powerpoint.properties;

import android.util.SparseArray;

public class ChartSpaceProperties extends HashMapElementProperties {
	private static final long serialVersionUID = -4664544190068698916L;


	public static final int Date1904System = 2601;
	public static final int EditingLanguage = 2602;
	public static final int RoundedCorners = 2603;
	public static final int Style = 2604;
	public static final int ColorMapOverride = 2605;
	public static final int PivotSource = 2606;
	public static final int Protection = 2607;
	public static final int Chart = 2608;
	public static final int BlackAndWhiteMode = 2609;
	public static final int TransformProperties = 2610;
	public static final int Geometry = 2611;
	public static final int ShapeFill = 2612;
	public static final int Outline = 2613;
	public static final int EffectProperties = 2614;
	/**
	 * EffectProperties, Scene3d and Shape3d get no type entry below, so isValidProperty returns
	 * false for every value under these three keys.
	 */
	public static final int Scene3d=2615;
	public static final int Shape3d=2616;
	private static final SparseArray<Class<? extends Property>> ValidPropertyTypes = new SparseArray<Class<? extends Property>>();
	static {
		PropertyNames.getInstance().addFromClass(ChartSpaceProperties.class, 2600);
		ValidPropertyTypes.append(Date1904System, BooleanProperty.class);
		ValidPropertyTypes.append(EditingLanguage, StringProperty.class);
		ValidPropertyTypes.append(RoundedCorners, BooleanProperty.class);
		ValidPropertyTypes.append(Style, IntProperty.class);
		ValidPropertyTypes.append(ColorMapOverride, ContainerProperty.class);
		ValidPropertyTypes.append(PivotSource, ContainerProperty.class);
		ValidPropertyTypes.append(Protection,ContainerProperty.class);
		ValidPropertyTypes.append(Chart, ContainerProperty.class);
		ValidPropertyTypes.append(BlackAndWhiteMode, ContainerProperty.class);
		ValidPropertyTypes.append(TransformProperties,ContainerProperty.class);
		ValidPropertyTypes.append(Geometry, ContainerProperty.class);
		ValidPropertyTypes.append(ShapeFill, FillProperty.class);
		ValidPropertyTypes.append(Outline, ContainerProperty.class);
	}


	public static final ChartSpaceProperties DEFAULT = new ChartSpaceProperties();
	static{
		DEFAULT.setProperty(Date1904System, BooleanProperty.create(true));
		DEFAULT.setProperty(EditingLanguage, StringProperty.EMPTY);
		DEFAULT.setProperty(RoundedCorners, BooleanProperty.create(true));
		// ColorMapOverride and PivotSource have type entries but no default here, and Style is
		// typed IntProperty yet defaults to Property.NULL.
		DEFAULT.setProperty(Style, Property.NULL);
		DEFAULT.setProperty(Protection, Property.NULL);
		DEFAULT.setProperty(Chart, Property.NULL);
		DEFAULT.setProperty(BlackAndWhiteMode, Property.NULL);
		DEFAULT.setProperty(TransformProperties, Property.NULL);
		DEFAULT.setProperty(Geometry, Property.NULL);
		// ShapeFill must be a FillProperty, so its default is the NoFill instance; Outline wraps
		// the shared LineProperties.DEFAULT in a new container.
		DEFAULT.setProperty(ShapeFill, FillProperty.NoFill.getInstance());
		DEFAULT.setProperty(Outline, ContainerProperty.create(LineProperties.DEFAULT));
	}

	/**
	 * For example, Style with an IntProperty value passes, Style with a BooleanProperty fails, and
	 * any key outside the table fails.
	 */
	@Override
	public boolean isValidProperty(int key, Property value) {
		Class<? extends Property> valueType = ValidPropertyTypes.get(key);
		return valueType != null && valueType.isInstance(value);
	}

}
