/*
 * Declares the integer keys for axis scaling settings, a table pairing each key with the Property
 * class its value takes, and a shared DEFAULT instance.
 */
package com.lanrobex.office.powerpoint.properties;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisScaling;

public class AxisScalingProperties extends HashMapElementProperties {

	private static final long serialVersionUID = -5878536990338054860L;


	public static final int LogarithmicBase = 3301;
	public static final int Orientation = 3302;
	public static final int Maximum = 3303;
	public static final int Minimum = 3304;

	private static final SparseArray<Class<? extends Property>> ValidPropertyTypes = new SparseArray<Class<? extends Property>>();
	static {
		ValidPropertyTypes.append(LogarithmicBase, DoubleProperty.class);
		ValidPropertyTypes.append(Orientation, EnumProperty.class);
		ValidPropertyTypes.append(Maximum, DoubleProperty.class);
		ValidPropertyTypes.append(Minimum, DoubleProperty.class);
	}

	/**
	 * DEFAULT sets only Orientation, to MinMax; the logarithmic base, maximum and minimum keys are
	 * not set on it here.
	 */
	public static final AxisScalingProperties DEFAULT = new AxisScalingProperties();
	static { 
		DEFAULT.setProperty(Orientation, 
				EnumProperty.create(IChartAxisScaling.ScalingOrientation.MinMax));
	}
}
