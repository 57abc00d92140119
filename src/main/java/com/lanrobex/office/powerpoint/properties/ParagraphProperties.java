package com.lanrobex.office.powerpoint.properties;

/**
 * Properties of a paragraph, ids 201 to 221 (see ParagraphPropertiesGetterBase); what a paragraph
 * does not set comes from its list style level.
 */
public class ParagraphProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;

	/**
	 * Distance between default tab stops, in EMU: one inch.
	 */
	public static int getDefaultTabWidth() {
		// ListProperties uses this for id 206 at every level.
		return 914400;
	}
}
