/*
 * Handles a childless "footnoteRef" element. Each start tag, after the base handling, makes one
 * insertFootnoteRef call on the consumer.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagNoChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxFootnoteRefHandler extends OOXMLFixedTagNoChildrenHandler {
	
	/**
	 * Left null when the constructor gets a null consumer. StartParsingTag then cannot reach the
	 * consumer, so one must be supplied.
	 */
	protected WeakReference<IRunContentConsumer> _consumer;

	public DocxFootnoteRefHandler(IRunContentConsumer consumer) {
		// Registered under "footnoteRef", and reports a
		// footnote reference.
		super("footnoteRef");
		
		if (consumer != null)
			_consumer = new WeakReference<IRunContentConsumer>(consumer);
	}
	
	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, parser);
		
		_consumer.get().insertFootnoteRef();
	}

}
