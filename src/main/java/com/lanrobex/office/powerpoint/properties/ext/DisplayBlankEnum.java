package com.lanrobex.office.powerpoint.properties.ext;

/**
 * How a chart shows blank cells: as gaps, as zero, or spanned by the line.
 */
public enum DisplayBlankEnum {
	Gap, Zero, Span
}
