/*
 * SAX handler that turns a table-style list part into a tree. A tblStyleLst root becomes a
 * CT_TableStyleList, and each nested element becomes the record its parent returns for that tag. A
 * stack of open records tracks nesting, so every start event needs a matching end.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableStyleList;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableStyleHandler extends BaseHandler {

	public TableStyleHandler() {
		handlers = new Stack<>();
	}

	/**
	 * Only an empty stack with no root yet may accept the root, and only as tblStyleLst; other
	 * tags or a later second top-level element throw.
	 */
	@Override
	public void startElementImpl(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		String tag = getLocalName(localName, qName);
		if (!"".equals(tag)) {
			try {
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
			// Only pops; no text finishing happens here, because characters already handed the
			// text over.
			handlers.pop();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Each chunk the parser delivers goes to setValue on its own, without being joined to
		// earlier chunks.
		Class<?> clazz = handlers.peek().getClass();
		if (BaseType.class.isAssignableFrom(clazz)) {
			String s = new String(ch, start, length);
			((BaseType) (handlers.peek())).setValue(s);

		}
	}

	/**
	 * For "a:tblStyleLst", indexOf(':') is 1, so substring(2) gives "tblStyleLst"; both names null
	 * give "", which the callers skip.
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
