/*
 * Builds the same CT_TableStyleList tree as TableStyleHandler from a tblStyleLst root. Each start
 * event pushes the record the current parent creates for the tag, and each end event pops it. Only
 * records that implement BaseType take text, which is stored straight away through setValue.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableStyleList;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableStyleListHandler extends BaseHandler {

	public TableStyleListHandler() {
		handlers = new Stack<ElementRecord>();
	}

	@Override
	public void startElementImpl(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		// A tag of "" is ignored at both start and end, so pushes and pops stay balanced.
		String tag = getLocalName(localName, qName);
		if (!"".equals(tag)) {
			try {
				// With an empty stack only the root may open. It must be tblStyleLst, and a second
				// top-level element after the root closed is refused.
				if (handlers.isEmpty()) {
					if (root != null) {
						throw new RuntimeException("What happen?");
					} else if ("tblStyleLst".equals(tag)) {
						root = new CT_TableStyleList();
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
	 * "x:tag" becomes "tag", and "tag" without a colon comes back unchanged because indexOf
	 * returns -1 and substring(0) is the whole string.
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
