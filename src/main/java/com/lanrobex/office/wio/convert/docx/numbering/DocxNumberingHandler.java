/*
 * Acts as the root handler for the numbering part. Under the "numbering" tag, it sends abstractNum
 * and num children in the main namespace (id -1) to handlers that are built once, with the same
 * document.
 */
package com.lanrobex.office.wio.convert.docx.numbering;

import com.lanrobex.office.OOXML.OOXMLChoiceHandler;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;

import java.util.HashMap;

public class DocxNumberingHandler extends OOXMLChoiceHandler {
	public DocxNumberingHandler(IDocxDocument docx) {
		super("numbering");
		HashMap<String, OOXMLTagHandler> mainNameSpace = new HashMap<String, OOXMLTagHandler>();
		mainNameSpace.put("abstractNum", new DocxAbstractNumHandler(docx));
		mainNameSpace.put("num", new DocxNumHandler(docx));

		_map.put(-1, mainNameSpace);
	}
}
