/*
 * Turns the SAX events of a handout master part into a tree of ElementRecord objects, and the root
 * element must be handoutMaster. A stack follows the open elements: each start pushes either the
 * new root record or the child record that the current top builds for the element, and each end
 * pops one record. Character data is appended only to a top record that is a BaseType, and that
 * record's text is closed when it is popped.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_HandoutMaster;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HandoutMasterHandler extends BaseHandler {

    public HandoutMasterHandler() {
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
                    if (root != null) {
                        // An empty stack with a root already set means a second top-level element
                        // has arrived, or this handler is being reused after a full document. Both
                        // cases are rejected.
                        throw new RuntimeException("What happen?");
                    }
                    if ("handoutMaster".equals(name)) {
                        tmpHandler = root = new CT_HandoutMaster();
                        handlers.push(tmpHandler);
                        tmpHandler.setAttributes(attributes);
                    } else {
                        throw new RuntimeException(localName);
                    }
                } else {
                    topHandler = handlers.peek();
                    tmpHandler = topHandler.getHandlerWithSetMember(uri, name);
                    tmpHandler.setAttributes(attributes);
                    handlers.push(tmpHandler);
                }
            } catch (RuntimeException e) {
                // Prints the open records from bottom to top before rethrowing, which shows how
                // deep in the tree the failure happened.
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
            endText(handlers.pop());
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (BaseType.class.isAssignableFrom(handlers.peek().getClass())) {
            appendText(handlers.peek(), ch, start, length);
        }
    }

    /**
     * When the parser gives no local name, the qualified name after its first colon is used
     * instead. For example, p:cSld gives cSld; a name with no colon makes indexOf return -1, so
     * substring(0) keeps the whole name.
     */
    private String getLocalName(String localName, String qName) {
        if (localName == null || "".equals(localName)) {
            if (qName != null) {
                int t = qName.indexOf(':');
                localName = qName.substring(t + 1);
            } else {
                localName = "";
            }
        }
        return localName;
    }
}
