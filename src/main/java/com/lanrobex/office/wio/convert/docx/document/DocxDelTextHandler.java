/*
 * Passes each character chunk inside "delText" straight to the consumer's text method, with the
 * same array, offset and length. Nothing is buffered, so text split over several callbacks arrives
 * as several calls.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

public class DocxDelTextHandler extends OOXMLFixedTagAttrOnlyHandler {
	
	protected WeakReference<IRunContentConsumer> _consumer;
	
	public DocxDelTextHandler(IRunContentConsumer consumer) {
		super("delText");
	
		_consumer = new WeakReference<IRunContentConsumer>(consumer);
		
	}
	
	@Override
	public void CharactersHandler(OOXMLParser parser, char[] ch,
			int start, int length) throws OOXMLException {
		_consumer.get().text(ch, start, length);
	}
}
