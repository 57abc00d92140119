/*
 * Block-level content handler for header and footer parts; it adds nothing to DocxBlockLevelElts.
 */
package com.lanrobex.office.wio.convert.docx.headersFooters;

import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.document.DocxBlockLevelElts;

public class DocxHeaderFooterHandler extends DocxBlockLevelElts
{
	public DocxHeaderFooterHandler(String namespace, IDocxDocument docx)
	{
		super(namespace, docx);
	}	
}
