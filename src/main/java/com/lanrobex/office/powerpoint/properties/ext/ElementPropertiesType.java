package com.lanrobex.office.powerpoint.properties.ext;

/**
 * The kinds of text/table element a shape's properties runs are kept for.
 */
public enum ElementPropertiesType {
	SpanProperties, ParagraphProperties, TableProperties, TableRowProperties, TableCellProperties
}
