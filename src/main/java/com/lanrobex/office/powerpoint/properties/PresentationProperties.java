/*
 * Fills DEFAULT once in a static block, with ids 2201 to 2220, and has no other members.
 */
package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.properties.ext.SlideSizeEnum;

/**
 * Presentation-wide settings, ids 2201 to 2229 (see PresentationPropertiesGetter). DEFAULT holds
 * PresentationML's defaults: a 10 x 7.5 inch slide, slides numbered from 1.
 */
public class PresentationProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;

	public static final PresentationProperties DEFAULT = new PresentationProperties();

	static {
		DEFAULT.setProperty(2201, IntProperty.create(1));
		// 9144000 EMU is 10 inches, and 6858000 EMU at 2203 is 7.5 inches, at 914400 EMU per inch.
		DEFAULT.setProperty(2202, WidthProperty.create(2, 9144000));
		DEFAULT.setProperty(2203, WidthProperty.create(2, 6858000));
		DEFAULT.setProperty(2204, EnumProperty.create(SlideSizeEnum.SCREEN4X3));
		// Ids 2205 and 2206 hold the same two lengths as 2202 and 2203, but in the opposite order.
		DEFAULT.setProperty(2205, WidthProperty.create(2, 6858000));
		DEFAULT.setProperty(2206, WidthProperty.create(2, 9144000));
		DEFAULT.setProperty(2207, BooleanProperty.FALSE);
		DEFAULT.setProperty(2208, BooleanProperty.FALSE);
		// 50000 is in thousandths of a percent, so this is 50%.
		DEFAULT.setProperty(2209, PercentageProperty.create(50000));
		DEFAULT.setProperty(2210, BooleanProperty.FALSE);
		DEFAULT.setProperty(2211, BooleanProperty.TRUE);
		DEFAULT.setProperty(2212, BooleanProperty.TRUE);
		DEFAULT.setProperty(2213, BooleanProperty.FALSE);
		DEFAULT.setProperty(2214, BooleanProperty.TRUE);
		DEFAULT.setProperty(2215, BooleanProperty.FALSE);
		DEFAULT.setProperty(2216, BooleanProperty.TRUE);
		DEFAULT.setProperty(2217, IntProperty.ZERO);
		// A fresh LanguageID is used because LanguageID has no shared instances.
		DEFAULT.setProperty(2218, new LanguageID("en-US"));
		DEFAULT.setProperty(2219, StringProperty.EMPTY);
		DEFAULT.setProperty(2220, StringProperty.EMPTY);
	}
}
