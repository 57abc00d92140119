/*
 * Turns SAX events into a tree of records kept on a stack. startRecord either creates the root
 * through newRoot or asks the record on top of the stack for a child, and endElement pops that
 * record again. Character data is gathered only for an innermost record that is a BaseType.
 * appendText and endText share textOwner and the text buffer, so text is gathered for one record
 * at a time and set once, when that record's element ends.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a part's record tree: subclasses create the root record and keep the
 * records of the open elements on {@link #handlers}. The defaults below serve handlers whose root
 * record is made by {@link #newRoot}.
 */
public abstract class BaseHandler extends DefaultHandler {

	/**
	 * The top of the stack is the record of the innermost open element. The stack is empty before
	 * the root element starts and after it ends.
	 */
	protected Stack<ElementRecord> handlers = new Stack<ElementRecord>();
	protected ElementRecord root;
	/**
	 * The record whose text is being gathered in text; null when no text is pending.
	 */
	private ElementRecord textOwner;
	private final StringBuilder text = new StringBuilder();

	public ElementRecord getRoot() {
		return root;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		startElementImpl(uri, localName, qName, attributes);
	}

	public void startElementImpl(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		startRecord(uri, localName, qName, attributes);
	}

	/**
	 * The record for the part's root element, or null when name is not the root this part allows.
	 */
	protected ElementRecord newRoot(String name) {
		return null;
	}

	/**
	 * Opens a record for the element: the root record for the first element, else the child record
	 * the parent hands out. An unexpected root element throws.
	 */
	protected void startRecord(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		String name = localName(localName, qName);
		// An element whose name resolves to empty is neither pushed here nor popped in endElement,
		// so the stack stays balanced.
		if ("".equals(name)) {
			return;
		}
		ElementRecord record;
		if (handlers.isEmpty()) {
			// This throws on a second root element after the first has closed, and on any name
			// that newRoot rejects. Because the default newRoot returns null, a subclass that
			// keeps it fails on its first element.
			if (root != null || (record = newRoot(name)) == null) {
				throw new RuntimeException("Unexpected root element " + qName);
			}
			root = record;
		} else {
			record = handlers.peek().getHandlerWithSetMember(uri, name);
		}
		record.setAttributes(attributes);
		handlers.push(record);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (!"".equals(localName(localName, qName))) {
			endText(handlers.pop());
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Text inside records that are not BaseType, such as whitespace between child elements, is
		// dropped.
		if (!handlers.isEmpty() && handlers.peek() instanceof BaseType) {
			appendText(handlers.peek(), ch, start, length);
		}
	}

	/**
	 * Joins the pieces of text the parser hands over for the record's element.
	 */
	protected void appendText(ElementRecord record, char[] ch, int start, int length) {
		// A new owner clears the buffer, so text gathered for the previous owner is discarded.
		if (textOwner != record) {
			textOwner = record;
			text.setLength(0);
		}
		text.append(ch, start, length);
	}

	/**
	 * Sets the joined text on the record whose element has ended. It is set once, as the text
	 * types append each value they are given.
	 */
	protected void endText(ElementRecord record) {
		// Only the record that gathered text gets setValue, so an element with no character data
		// never has setValue called.
		if (record == textOwner) {
			((BaseType) textOwner).setValue(text.toString());
			textOwner = null;
		}
	}

	/**
	 * The local name, taken from qName after its prefix when the parser gives none.
	 */
	protected static String localName(String localName, String qName) {
		if (localName != null && !"".equals(localName)) {
			return localName;
		}
		// For example, "a:t" gives indexOf 1 and substring(2), which is "t". A name with no colon
		// gives -1, so substring(0) returns the whole name.
		return qName == null ? "" : qName.substring(qName.indexOf(':') + 1);
	}
}
