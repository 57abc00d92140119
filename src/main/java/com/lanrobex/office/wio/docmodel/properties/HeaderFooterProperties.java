/*
 * Registers the header/footer property id 1600 with PropertyNames when the class loads; that id
 * holds one HeaderFooterType value.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class HeaderFooterProperties extends HashMapElementProperties {

	private static final long serialVersionUID = 1L;

	private static final int CP = 1600;

	/**
	 * @see com.lanrobex.office.wio.docmodel.properties.HeaderFooterType
	 */
	public static final int Type = CP;

	static {
		PropertyNames.addFromClass(HeaderFooterProperties.class);
	}
}
