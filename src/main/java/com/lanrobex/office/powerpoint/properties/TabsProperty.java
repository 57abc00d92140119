/*
 * Holds a paragraph's tab stops as an ArrayProperty of TabElement items built from a list.
 */
package com.lanrobex.office.powerpoint.properties;

import java.util.List;

public class TabsProperty extends ArrayProperty<TabElement> {
	private static final long serialVersionUID = -7505738752262762157L;

	public TabsProperty(List<TabElement> tabstops) {
		super(tabstops);
	}
}
