/*
 * Handles a comments element as a repeated list of comment elements, all parsed by the one
 * DocxCommentHandler instance built here for the document.
 */
package com.lanrobex.office.wio.convert.docx.comments;

import com.lanrobex.office.OOXML.OOXMLArrayHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;

public class DocxCommentsHandler extends OOXMLArrayHandler {
	public DocxCommentsHandler(IDocxDocument docx) {
		super("comments", new DocxCommentHandler(docx));
	}
}
