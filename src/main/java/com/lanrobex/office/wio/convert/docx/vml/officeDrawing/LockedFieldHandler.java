/*
 * Captures the text of a LockedField element in namespace -6 and passes it to the consumer as a
 * plain string, keeping a copy in the public field.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLTextOnlyHandler;

/**
 * 联系：LockedField
 */
public class LockedFieldHandler extends OOXMLTextOnlyHandler {
    public interface ILockedFieldConsumer {
        void addLockedField(String lockedField);
    }

    public String lockedField;
    protected ILockedFieldConsumer parentConsumer;

    public LockedFieldHandler(ILockedFieldConsumer consumer) {
        super(-6, "LockedField");

        if (consumer != null) //if not null, assign caller as consumer
            parentConsumer = consumer;
    }

    @Override
    protected void onText(String text, OOXMLParser parser) throws OOXMLException {
        // Each onText call overwrites the field and forwards the text again, so the consumer sees
        // every delivery.
        lockedField = text;
        parentConsumer.addLockedField(lockedField);
    }

}
