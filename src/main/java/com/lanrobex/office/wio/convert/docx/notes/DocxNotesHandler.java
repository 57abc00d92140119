/*
 * Array handler whose repeated child, named by noteType, is parsed by one shared DocxNoteHandler.
 */
package com.lanrobex.office.wio.convert.docx.notes;

import com.lanrobex.office.OOXML.OOXMLArrayHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;

public class DocxNotesHandler extends OOXMLArrayHandler
{
	public DocxNotesHandler(String ns, String noteType, IDocxDocument docx)
	{
		super(ns,new DocxNoteHandler(noteType,docx));
	}

}
