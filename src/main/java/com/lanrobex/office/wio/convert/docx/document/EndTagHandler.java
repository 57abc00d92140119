package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.IEndElementHandler;
import com.lanrobex.office.OOXML.OOXMLAdvancedTagHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

import org.xml.sax.SAXException;

/**
 * Ends a transparent wrapper (smartTag, customXml, ...) whose children the parent parses as its own
 * content: on the wrapper's closing tag the parent's previous end handler is restored.
 */
public class EndTagHandler implements IEndElementHandler {
	protected WeakReference<OOXMLAdvancedTagHandler> _parent;
	protected String _tagName;

	public EndTagHandler(OOXMLAdvancedTagHandler parent, String tagName) {
		_parent = new WeakReference<OOXMLAdvancedTagHandler>(parent);
		_tagName = tagName;
	}

	@Override
	public void handleEndElement(OOXMLParser parser, String name) throws SAXException {
		OOXMLAdvancedTagHandler parent = _parent.get();
		// The closing tag must carry the wrapper's name; any other tag throws OOXMLException.
		if (parent.StripTagName(name, parser).compareTo(_tagName) != 0)
			throw new OOXMLException();
		// Starting the wrapper must have pushed exactly one end handler for this pop.
		parent.m_EndHandler = parent.m_EndHandlersStack.pop();
	}
}
