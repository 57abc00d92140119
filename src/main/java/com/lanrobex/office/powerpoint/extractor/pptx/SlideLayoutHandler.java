/*
 * SAX handler that builds an object tree for a slide-layout part. The sldLayout root becomes a
 * CT_SlideLayout, and each nested element becomes the record that its parent returns from
 * getHandlerWithSetMember. A stack mirrors the open elements, so start and end events must stay
 * paired. Text is buffered by appendText and applied by endText when its element closes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_SlideLayout;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideLayoutHandler extends BaseHandler {

    public SlideLayoutHandler() {
        handlers = new Stack<ElementRecord>();
    }

    /**
     * The root must come first and be sldLayout, or the call throws with its local name. If the
     * stack is empty while root is already set, a second top-level element has arrived, and that
     * also throws.
     */
    @Override
    public void startElementImpl(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        String tag = getLocalName(localName, qName);
        if (!"".equals(tag)) {
            try {
                if (handlers.isEmpty()) {
                    if (root != null) {
                        throw new RuntimeException("What happen?");
                    } else if ("sldLayout".equals(tag)) {
                        root = new CT_SlideLayout();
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
        // Tags that resolve to "" were skipped at start, so they are skipped here too, which keeps
        // each pop matched to a push.
        if (!"".equals(tag)) {
            endText(handlers.pop());
        }
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        Class<?> clazz = handlers.peek().getClass();
        if (BaseType.class.isAssignableFrom(clazz)) {
            // Consecutive characters calls for the same element are joined and set once at its
            // end, so text delivered in several chunks is kept whole.
            appendText(handlers.peek(), ch, start, length);
        }
    }

    /**
     * Without a namespace-aware localName, the prefix is cut from qName: "p:sldLayout" has ':' at
     * 1 and gives "sldLayout", and a name with no colon gives indexOf -1, so substring(0) returns
     * it whole.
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
