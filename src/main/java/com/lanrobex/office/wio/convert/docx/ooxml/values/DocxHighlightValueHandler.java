/*
 * Handles an attribute-only highlight tag whose name is fixed at construction. It reads the val
 * attribute, converts it with ImportUtil.getHighlightProperty and passes the result to a consumer
 * held through a weak reference.
 */
package com.lanrobex.office.wio.convert.docx.ooxml.values;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.ImportUtil;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxHighlightValueHandler extends OOXMLFixedTagAttrOnlyHandler {

	/**
	 * Interface for consumers of highlight values
	 */
	public interface IHighlightConsumer {
		public void consumeHighlight(HighlightProperty prop);
	}

	/** Interface for the consumer, who wants the value. */
	protected WeakReference<IHighlightConsumer> _consumer;

	public DocxHighlightValueHandler(String tag, IHighlightConsumer consumer) {
		super(tag);
		// The weak reference does not keep the consumer reachable by itself; something else must
		// hold it while parsing.
		_consumer = new WeakReference<IHighlightConsumer>(consumer);
	}

	@Override
	public void StartParsingTag(String uri, Attributes attr,
			OOXMLParser parser) throws OOXMLException {

		super.StartParsingTag(uri, attr, parser);
		if (_consumer != null) {
			String val = this.getAttribute(attr, "val", parser);
			// A tag without val produces no callback, so the consumer receives nothing for that
			// tag.
			if (val != null) {
				HighlightProperty prop = ImportUtil.getHighlightProperty(val);
				_consumer.get().consumeHighlight(prop);
			}
		}
	}

	/**
	 * Has an empty body and does nothing.
	 */
	public static final void cleanup() {
	}
}
