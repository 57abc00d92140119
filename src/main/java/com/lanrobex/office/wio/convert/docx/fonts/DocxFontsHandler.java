/*
 * Root handler for the fonts element, delegating each repeated child to one DocxFontHandler built
 * with the same loader and saver.
 */
package com.lanrobex.office.wio.convert.docx.fonts;

import com.lanrobex.office.OOXML.OOXMLArrayHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.docmodel.IDocumentLoader;

public class DocxFontsHandler extends OOXMLArrayHandler {

	public DocxFontsHandler(IDocumentLoader loader,OOXMLParser.ISaver saver) {
		super("fonts", new DocxFontHandler(loader,saver));

	}
}
