/*
 * Wraps a list of TabElement entries in an ArrayProperty, adding no behaviour of its own.
 */
package com.lanrobex.office.wio.docmodel.properties;

import java.util.ArrayList;

public class TabsProperty extends ArrayProperty {
	private static final long serialVersionUID = -4232740734093108299L;
	public TabsProperty(ArrayList<TabElement> initValues) {
		super(initValues);
	}
}
