package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.properties.getter.TransformPropertiesGetter;

/**
 * Rotation (2001), flips (2002, 2003), offset, extents, child offset and child extents (2004 to
 * 2011, EMU) of a shape; DEFAULT is the untransformed, empty box.
 */
public class TransformProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;

	public static final TransformProperties DEFAULT = new TransformProperties();
	public static final TransformPropertiesGetter DEFAULT_GETTER;

	static {
		DEFAULT.setProperty(2001, DegreeProperty.ZERO);
		DEFAULT.setProperty(2002, BooleanProperty.FALSE);
		DEFAULT.setProperty(2003, BooleanProperty.FALSE);
		// 2004 to 2011 are eight lengths, all set to the shared ZERO_EMU.
		for (int id = 2004; id <= 2011; id++) {
			DEFAULT.setProperty(id, WidthProperty.ZERO_EMU);
		}
		// Built only after every default is set.
		DEFAULT_GETTER = new TransformPropertiesGetter(DEFAULT);
	}
}
