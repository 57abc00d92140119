package com.lanrobex.office.wio.docmodel.properties;

/**
 * The kinds of elements in a text document that carry their own properties.
 */
public enum ElementPropertiesType {
	/**
	 * One constant for each element level, from a run up to a section.
	 */
	spanProperties, paragraphProperties, tableProperties, tableRowProperties, cellProperties, sectionProperties
}
