/*
 * Builds the default line property set and a getter over it once, in a static block. AUTO_LINE is
 * an empty set whose only difference is that isFollowText returns true.
 */
package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.properties.ext.LineCompoundType;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;

/**
 * Outline properties of a shape, ids 1801 to 1814 (see LinePropertiesGetter). DEFAULT holds the
 * DrawingML defaults every getter chain ends in.
 */
public class LineProperties extends HashMapElementProperties implements FollowTextProperty {
	private static final long serialVersionUID = 1L;

	public static final LineProperties DEFAULT;
	public static final LinePropertiesGetter DEFAULT_GETTER;

	/**
	 * Marker for an underline that follows the text's own line.
	 */
	public static final LineProperties AUTO_LINE = new LineProperties() {
		private static final long serialVersionUID = -1L;

		@Override
		public boolean isFollowText() {
			// This override is what sets AUTO_LINE apart from an ordinary LineProperties; it
			// stores no properties of its own.
			return true;
		}
	};

	static {
		DEFAULT = new LineProperties();
		// 9525 EMU, with 12700 EMU to a point, is a 0.75 pt default width.
		DEFAULT.setProperty(1801, WidthProperty.create(2, 9525));
		// Ids 1805 to 1807 and 1808 to 1810 get the same three values: end type NONE, Medium
		// length and Medium width.
		DEFAULT.setProperty(1802, EnumProperty.create(LineCompoundType.SINGLE_LINE));
		DEFAULT.setProperty(1803, LineDashProperty.NONE);
		DEFAULT.setProperty(1804, FillProperty.NoFill.getInstance());
		DEFAULT.setProperty(1805, EnumProperty.create(LineStyle.EndType.NONE));
		DEFAULT.setProperty(1806, EnumProperty.create(LineStyle.EndLength.Medium));
		DEFAULT.setProperty(1807, EnumProperty.create(LineStyle.EndWidth.Medium));
		DEFAULT.setProperty(1808, EnumProperty.create(LineStyle.EndType.NONE));
		// 800000 is in thousandths of a percent, so this is 800%.
		DEFAULT.setProperty(1809, EnumProperty.create(LineStyle.EndLength.Medium));
		DEFAULT.setProperty(1810, EnumProperty.create(LineStyle.EndWidth.Medium));
		DEFAULT.setProperty(1811, EnumProperty.create(LineStyle.LineJoin.Round));
		DEFAULT.setProperty(1812, PercentageProperty.create(800000));
		DEFAULT.setProperty(1813, EnumProperty.create(LineStyle.LineCap.Square));
		DEFAULT.setProperty(1814, EnumProperty.create(LineStyle.LineStrokeAlignment.CENTER));
		// The getter must be built last in the block, after DEFAULT holds all fourteen values.
		DEFAULT_GETTER = new LinePropertiesGetter(DEFAULT);
	}

	@Override
	public boolean isFollowText() {
		// Ordinary line sets do not follow the text; only AUTO_LINE returns true.
		return false;
	}
}
