/*
 * Specializes the note ID handler for "endnoteReference" and passes each ID and endnote flag to
 * the consumer's insertEndnote.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;

public class DocxEndnoteIDHandler extends DocxNoteIDHandler {

	public DocxEndnoteIDHandler(IRunContentConsumer consumer) {
		super("endnoteReference", consumer);
	}

	@Override
	public void consumeID(String ID, boolean isEndnote) throws OOXMLException {
		_consumer.get().insertEndnote(ID, isEndnote);
	}

}
