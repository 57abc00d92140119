/*
 * Captures the text content of a FieldCodes element in namespace -6 and forwards it unchanged to
 * the consumer as a plain string, with no CT_ object involved.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLTextOnlyHandler;

/**
 * 联系：FieldCodes
 */
public class FieldCodesHandler extends OOXMLTextOnlyHandler {
    public interface IFieldCodesConsumer {
        void addFieldCodes(String fieldCodes);
    }

    public String fieldCodes;
    protected IFieldCodesConsumer parentConsumer;

    public FieldCodesHandler(IFieldCodesConsumer consumer) {
        super(-6, "FieldCodes");

        if (consumer != null) //if not null, assign caller as consumer
            parentConsumer = consumer;
    }

    @Override
    protected void onText(String text, OOXMLParser parser) throws OOXMLException {
        // Kept on the handler as well as forwarded; if onText runs more than once, the field holds
        // the latest text and the consumer receives each piece.
        fieldCodes = text;
        parentConsumer.addFieldCodes(fieldCodes);
    }
}
