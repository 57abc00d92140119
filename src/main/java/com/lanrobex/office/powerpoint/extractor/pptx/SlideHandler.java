/*
 * Builds an ElementRecord tree from the SAX events of a slide part whose root element must be
 * named sld. A stack tracks the open elements: a start event pushes the root or the child the top
 * record creates, and an end event pops it. Character chunks are appended to a BaseType on top,
 * and endText finishes that record's text when its element closes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Slide;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideHandler extends BaseHandler {

    public SlideHandler() {
        super();
        handlers = new Stack<ElementRecord>();
    }

    @Override
    public void startElementImpl(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        ElementRecord tmpHandler = null;
        String name = getLocalName(localName, qName);

        if (!"".equals(name)) {
            ElementRecord topHandler = null;
            try {
                if (handlers.isEmpty()) {
                    // The stack is empty but the root is set, so the root element has already been
                    // parsed and closed.
                    if (root != null) {
                        throw new RuntimeException("What happen?");
                    }
                    if ("sld".equals(name)) {
                        tmpHandler = root = new CT_Slide();
                        handlers.push(tmpHandler);
                        tmpHandler.setAttributes(attributes);
                    } else {
                        throw new RuntimeException(localName);
                    }
                } else {
                    topHandler = handlers.peek();
                    // The parent on top of the stack supplies the record for this child, keyed by
                    // namespace URI and local name. Attributes are applied before the push.
                    tmpHandler = topHandler.getHandlerWithSetMember(uri, name);
                    tmpHandler.setAttributes(attributes);
                    handlers.push(tmpHandler);
                }
            } catch (RuntimeException e) {
                for (ElementRecord record : handlers) {
                    System.out.println(record);
                }
                throw e;
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        localName = getLocalName(localName, qName);
        if (!"".equals(localName)) {
            // Pops one record per element and passes it to endText, closing the text gathered
            // while it was on top.
            endText(handlers.pop());
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX may deliver one run of text in several calls, and each chunk is appended to the same
        // top record.
        if (BaseType.class.isAssignableFrom(handlers.peek().getClass())) {
            appendText(handlers.peek(), ch, start, length);
        }
    }

    private String getLocalName(String localName, String qName) {
        if (localName == null || "".equals(localName)) {
            if (qName != null) {
                // Resolves a prefixed name such as p:sld to sld. A name with no colon gives -1
                // from indexOf, so it stays whole.
                int t = qName.indexOf(':');
                localName = qName.substring(t + 1);
            } else {
                localName = "";
            }
        }
        return localName;
    }

}
