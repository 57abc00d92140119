/*
 * Captures the text of a LinkType element in namespace -6 and forwards it to the consumer as a
 * plain string.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLTextOnlyHandler;

/**
 * 联系：LinkType
 */
public class LinkTypeHandler extends OOXMLTextOnlyHandler {
    public interface ILinkTypeConsumer {
        void addLinkType(String linkType);
    }

    public String linkType;
    protected ILinkTypeConsumer parentConsumer;

    public LinkTypeHandler(ILinkTypeConsumer consumer) {
        super(-6, "LinkType");

        if (consumer != null) //if not null, assign caller as consumer
            parentConsumer = consumer;
    }

    @Override
    protected void onText(String text, OOXMLParser parser) throws OOXMLException {
        // Saved on the handler before forwarding, so the public field mirrors the last text
        // delivered.
        linkType = text;
        parentConsumer.addLinkType(linkType);
    }
}
