/*
 * SAX handler that parses a theme part into a CT_OfficeStyleSheet tree. The theme element is the
 * single root, and every inner element becomes the record its open parent creates for it. A stack
 * holds the open records: start pushes, end pops, and text is passed to the BaseType record on
 * top.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_OfficeStyleSheet;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ThemeHandler extends BaseHandler {

	public ThemeHandler() {
		handlers = new Stack<>();
	}

	@Override
	public void startElementImpl(String nsURI, String localName, String qName, Attributes attributes)
			throws SAXException {

		String tag = getLocalName(localName, qName);
		if (!"".equals(tag)) {
			try {
				// An empty stack means no element is open. If root is already set, the document
				// has a second top-level element, which throws; otherwise only theme may start the
				// tree.
				if (handlers.isEmpty()) {
					if (root != null) {
						throw new RuntimeException("What happen?");
					} else if ("theme".equals(tag)) {
						root = new CT_OfficeStyleSheet();
						handlers.push(root);
						root.setAttributes(attributes);
					} else {
						throw new RuntimeException(localName);
					}
				} else {
					ElementRecord lastObj = handlers.peek();
					ElementRecord handler = lastObj.getHandlerWithSetMember(nsURI, tag);
					handler.setAttributes(attributes);
					handlers.push(handler);
				}
			} catch (RuntimeException e) {
				for (ElementRecord d : handlers) {
					System.out.println(d);
				}
				throw e;
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String tag = getLocalName(localName, qName);
		if (!"".equals(tag)) {
			handlers.pop();
		}
	}

	@Override
	public void characters(char ch[], int start, int length) throws SAXException {
		Class<?> clazz = handlers.peek().getClass();
		if (BaseType.class.isAssignableFrom(clazz)) {
			String s = new String(ch, start, length);
			((BaseType) (handlers.peek())).setValue(s);
		}
	}

	/**
	 * Prefix stripping covers parsers that leave localName empty, e.g. "a:theme" gives "theme".
	 */
	private String getLocalName(String localName, String qName) {
		if (localName == null || "".equals(localName)) {
			if (qName != null) {
				return qName.substring(qName.indexOf(':') + 1);
			}
			return "";
		}
		return localName;
	}
}
