/*
 * Defines type codes for DOCX content kept as opaque data, each offset from the shared
 * SimpleUnknownDataProperty.DOCX_UNKNOWN_PROPERTIES base, so the seven codes run from base + 0 to
 * base + 6; a new kind should take the next offset so it does not repeat an existing code.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;

public class DocxUnknownProperties {
	public static final int DOCX_DRAWING 				= SimpleUnknownDataProperty.DOCX_UNKNOWN_PROPERTIES + 0;
	public static final int DOCX_PICTURE 				= SimpleUnknownDataProperty.DOCX_UNKNOWN_PROPERTIES + 1;
	public static final int DOCX_OBJECT	 				= SimpleUnknownDataProperty.DOCX_UNKNOWN_PROPERTIES + 2;
	public static final int DOCX_DOCUMENT_BACKGROUND	= SimpleUnknownDataProperty.DOCX_UNKNOWN_PROPERTIES + 3;
	public static final int DOCX_DOCUMENT_SETTINGS		= SimpleUnknownDataProperty.DOCX_UNKNOWN_PROPERTIES + 4;
	public static final int DOCX_FONT_PROPERTIES		= SimpleUnknownDataProperty.DOCX_UNKNOWN_PROPERTIES + 5;
	public static final int DOCX_TEXTBOX_CONTENT		= SimpleUnknownDataProperty.DOCX_UNKNOWN_PROPERTIES + 6;
}
