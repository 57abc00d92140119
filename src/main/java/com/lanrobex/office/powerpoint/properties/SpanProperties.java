package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.properties.ext.SpanStyle;
import com.lanrobex.office.powerpoint.properties.getter.SpanPropertiesGetterBase;

/**
 * Character properties of a text run, ids 101 to 129 (see SpanPropertiesGetterBase) plus 11 for
 * the underline's line. DEFAULTS holds the values a run has when nothing sets them.
 */
public class SpanProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;

	public static final SpanProperties DEFAULTS = new SpanProperties();

	static {
		// Type 3 is hundredths of a point, so 1800 is 18 pt.
		DEFAULTS.setProperty(104, WidthProperty.create(3, 1800));
		DEFAULTS.setProperty(105, BooleanProperty.FALSE);
		DEFAULTS.setProperty(106, BooleanProperty.FALSE);
		DEFAULTS.setProperty(107, FillProperty.AUTO_FILL);
		DEFAULTS.setProperty(110, EnumProperty.create(SpanStyle.UnderlineType.NONE));
		DEFAULTS.setProperty(112, FillProperty.AUTO_FILL);
		DEFAULTS.setProperty(113, EnumProperty.create(SpanStyle.StrikeThroughType.None));
		DEFAULTS.setProperty(114, FillProperty.NoFill.getInstance());
		DEFAULTS.setProperty(116, EnumProperty.create(SpanStyle.CapsType.None));
		DEFAULTS.setProperty(117, WidthProperty.create(3, 0));
		DEFAULTS.setProperty(118, BooleanProperty.FALSE);
		DEFAULTS.setProperty(119, WidthProperty.create(1, 0));
	}

	/**
	 * Reads DEFAULTS only; the end of every span getter chain.
	 */
	public static final SpanPropertiesGetterBase DEFAULT_GETTER = new SpanPropertiesGetterBase() {
		@Override
		protected Property getProperty(int propertyId) {
			return DEFAULTS.getProperty(propertyId);
		}
	};
}
