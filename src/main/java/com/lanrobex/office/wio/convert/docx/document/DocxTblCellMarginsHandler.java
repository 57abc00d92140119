/*
 * Handles a cell-margins element, whose tag name the caller supplies, as a sequence of four sides
 * (top, left, bottom and right). Each side has its own DocxTblWHandler, and all of them report to
 * the one shared observer; DocxTblPrExHandler uses this for tblCellMar.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;

public class DocxTblCellMarginsHandler extends OOXMLSequenceHandler {

	public DocxTblCellMarginsHandler(DocxTblWHandler.ITblWObserver observer, String name) {
		super(name);

		_sequenceDescription = new OOXMLSequenceDescriptor[] {
				new DocxSequenceDescriptor("top", 
						new DocxTblWHandler(observer)),
				new DocxSequenceDescriptor("left", 
						new DocxTblWHandler(observer)),
				new DocxSequenceDescriptor("bottom", 
						new DocxTblWHandler(observer)),
				new DocxSequenceDescriptor("right", 
						new DocxTblWHandler(observer))
		};
	}
}
