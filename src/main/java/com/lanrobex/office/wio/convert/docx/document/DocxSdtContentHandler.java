/*
 * Parses an sdtContent element by passing that tag name and the document to DocxBlockLevelElts.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.wio.convert.docx.IDocxDocument;

public class DocxSdtContentHandler extends DocxBlockLevelElts {

	public DocxSdtContentHandler(IDocxDocument docx) {
		super("sdtContent", docx);
	}

}
