/*
 * SAX handler that builds a CT_ViewProperties tree from a view-properties part. The viewPr root is
 * created first, and each deeper element is created by the record on top of the stack and pushed
 * until its end event pops it. Text arriving inside a BaseType record is stored through setValue.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_ViewProperties;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ViewPropertiesHandler extends BaseHandler {

	public ViewPropertiesHandler() {
		handlers = new Stack<ElementRecord>();
	}

	@Override
	public void startElementImpl(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		// An element whose name resolves to "" is neither pushed nor popped, which keeps the stack
		// balanced.
		String tag = getLocalName(localName, qName);
		if (!"".equals(tag)) {
			try {
				// Only viewPr may open the tree. Any other first tag, or a top-level element after
				// the root has closed, throws.
				if (handlers.isEmpty()) {
					if (root != null) {
						throw new RuntimeException("What happen?");
					} else if ("viewPr".equals(tag)) {
						root = new CT_ViewProperties();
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
	 * "p:viewPr" gives "viewPr", and "viewPr" is returned unchanged.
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
