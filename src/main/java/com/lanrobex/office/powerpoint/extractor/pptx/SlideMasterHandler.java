/*
 * SAX handler that builds a CT_SlideMaster tree from a slide-master part, pushing one record per
 * open element and popping it at its end. Child records come from the parent's
 * getHandlerWithSetMember, and text is gathered by appendText until endText runs on the pop.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_SlideMaster;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideMasterHandler extends BaseHandler {

	public SlideMasterHandler() {
		handlers = new Stack<ElementRecord>();
	}

	@Override
	public void startElementImpl(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		// The first element must be sldMaster; anything else, or a second top-level element after
		// the root has closed, throws.
		String tag = getLocalName(localName, qName);
		if (!"".equals(tag)) {
			try {
				if (handlers.isEmpty()) {
					if (root != null) {
						throw new RuntimeException("What happen?");
					} else if ("sldMaster".equals(tag)) {
						root = new CT_SlideMaster();
						handlers.push(root);
						root.setAttributes(attributes);
					} else {
						throw new RuntimeException(localName);
					}
				} else {
					ElementRecord lastObj = handlers.peek();
					ElementRecord handler = lastObj.getHandlerWithSetMember(uri, tag);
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
			endText(handlers.pop());
		}
	}

	@Override
	public void characters(char ch[], int start, int length) throws SAXException {
		Class<?> clazz = handlers.peek().getClass();
		if (BaseType.class.isAssignableFrom(clazz)) {
			// Text chunks of the same element are joined and set once at its end.
			appendText(handlers.peek(), ch, start, length);
		}
	}

	/**
	 * Falls back to qName minus any prefix, e.g. "p:sldMaster" gives "sldMaster"; both names null
	 * gives "".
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
