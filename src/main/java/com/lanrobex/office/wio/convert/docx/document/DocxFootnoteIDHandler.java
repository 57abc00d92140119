/*
 * Specializes the note ID handler for "footnoteReference" and passes each ID and endnote flag to
 * the consumer's insertFootnote.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;

public class DocxFootnoteIDHandler extends DocxNoteIDHandler {

	public DocxFootnoteIDHandler(IRunContentConsumer consumer) {
		super("footnoteReference", consumer);
	}

	@Override
	public void consumeID(String ID, boolean isEndnote) throws OOXMLException {
		_consumer.get().insertFootnote(ID, isEndnote);
	}

}
