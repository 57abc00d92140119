/*
 * Builds the default list style once. The loop runs over ids 804 to 813 and gives each one a fresh
 * ParagraphProperties with the same values, except for the left indent, which grows with the
 * level.
 */
package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.model.ColorScheme.ColorSchemeEnum;
import com.lanrobex.office.powerpoint.properties.ext.ParagraphStyle;
import com.lanrobex.office.powerpoint.properties.getter.ListPropertiesGetter;

import java.util.ArrayList;

/**
 * A list (text level) style: id 804 holds the default paragraph properties and 805 to 813 those of
 * levels 1 to 9, each as a ContainerProperty of ParagraphProperties. DEFAULT gives every level the
 * DrawingML defaults, indented 0.5 inch per level.
 */
public class ListProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;

	public static final ListProperties DEFAULT = new ListProperties();
	public static final ListPropertiesGetter DEFAULT_GETTER;

	static {
		for (int id = 804; id <= 813; id++) {
			// Both 804 and 805 map to level 0. For example, id 806 gives level 1, an indent of
			// 457200 EMU, which is half an inch; id 813 gives level 8, or 4 inches.
			int level = id == 804 ? 0 : id - 805;
			// Each id gets its own ParagraphProperties object, so no two levels share one
			// instance.
			ParagraphProperties p = new ParagraphProperties();
			p.setProperty(201, WidthProperty.create(2, level * 457200));
			p.setProperty(202, WidthProperty.create(2, 0));
			p.setProperty(204, WidthProperty.create(2, 0));
			p.setProperty(205, EnumProperty.create(ParagraphStyle.Alignment.Left));
			// The default tab spacing is 914400 EMU, one inch.
			p.setProperty(206, WidthProperty.create(2, ParagraphProperties.getDefaultTabWidth()));
			p.setProperty(207, BooleanProperty.FALSE);
			p.setProperty(208, BooleanProperty.TRUE);
			p.setProperty(209, EnumProperty.create(ParagraphStyle.TextAlignment.Baseline));
			p.setProperty(210, BooleanProperty.FALSE);
			p.setProperty(211, BooleanProperty.TRUE);
			// Unit type 1 is thousandths of a percent, so 100000 here is 100%.
			p.setProperty(212, WidthProperty.create(1, 100000));
			p.setProperty(213, WidthProperty.create(1, 0));
			p.setProperty(214, WidthProperty.create(1, 0));
			p.setProperty(215, ColorProperty.fromColorScheme(ColorSchemeEnum.TextColor));
			p.setProperty(216, WidthProperty.AUTO_WIDTH);
			p.setProperty(217, ContainerProperty.create(FontProperties.AUTO_FONT));
			p.setProperty(218, TextBulletProperty.NoneBullet.getInstance());
			p.setProperty(219, new TabsProperty(new ArrayList<TabElement>()));
			// The paragraph set is stored wrapped in a ContainerProperty, not placed directly.
			DEFAULT.setProperty(id, ContainerProperty.create(p));
		}
		// The getter is created only after the loop has filled all ten ids.
		DEFAULT_GETTER = new ListPropertiesGetter(DEFAULT);
	}
}
