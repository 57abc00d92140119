package com.lanrobex.office.OOXML;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A tag whose children are dispatched by exchangeable start and end handlers, so wrapper tags
 * (hyperlinks, fields, content controls) can be read as if their content were direct children:
 * setEndTagHandler hands the next end tags to a handler until it restores the previous one from
 * m_EndHandlersStack. With no end handler set, the end tag ends this tag.
 */
public class OOXMLAdvancedTagHandler extends OOXMLFixedTagHandler {
	protected IStartElementHandler m_StartHandler;
	public IEndElementHandler m_EndHandler;
	public Stack<IEndElementHandler> m_EndHandlersStack = new Stack<IEndElementHandler>();

	public OOXMLAdvancedTagHandler(String tagName) {
		super(tagName);
	}

	@Override
	public void StartParsingTag(String qname, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		// Cleared at each start because one handler instance serves every occurrence. Otherwise an
		// end handler left from the previous tag would take this tag's end.
		m_EndHandler = null;
		m_EndHandlersStack.clear();
		super.StartParsingTag(qname, attributes, parser);
	}

	public void setStartTagHandler(IStartElementHandler handler) {
		m_StartHandler = handler;
	}

	public void setEndTagHandler(IEndElementHandler handler) {
		// The current handler is pushed even when null, so restoring the outermost one brings back
		// the default end handling.
		m_EndHandlersStack.push(m_EndHandler);
		m_EndHandler = handler;
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attributes) throws SAXException {
		// With no start handler, every child is skipped.
		if (m_StartHandler != null)
			m_StartHandler.handleStartElement(parser, qname, attributes);
		else
			parser.StartUnknownTag();
	}

	@Override
	public void handleEndElement(OOXMLParser parser, String qname) throws SAXException {
		// Once an end handler is set, it receives every end tag, this tag's own included, until
		// the previous one is restored.
		if (m_EndHandler != null)
			m_EndHandler.handleEndElement(parser, qname);
		else
			super.handleEndElement(parser, qname);
	}
}
