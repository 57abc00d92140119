/*
 * Reads an attribute-only entry element into a CT_Entry and converts its new and old attributes to
 * integers. The object is handed to the consumer as soon as the tag opens, since there is no
 * content to wait for.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_Entry;

import org.xml.sax.Attributes;

/**
 * 联系：CT_Entry
 */
public class EntryHandler extends OOXMLFixedTagAttrOnlyHandler {

    public interface IEntryConsumer {
        void addEntry(CT_Entry entry);
    }

    protected IEntryConsumer parentConsumer;
    public CT_Entry entry;

    public EntryHandler(IEntryConsumer consumer) {
        super(-6, "entry");

        if (consumer != null) //if not null, assign caller as consumer
            parentConsumer = consumer;

        this.entry = new CT_Entry();
        entry.setTagName("entry");
    }

    @Override
    public void StartParsingTag(String uri, Attributes attribute, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(uri, attribute, parser);

        String attributeValue;
        attributeValue = attribute.getValue("new");
        if (attributeValue != null) {
            // Stored as new2 because new is a Java keyword; Integer.valueOf throws
            // NumberFormatException on non-integer text such as "3.0".
            entry.new2 = Integer.valueOf(attributeValue);
        }
        attributeValue = attribute.getValue("old");
        if (attributeValue != null) {
            entry.old = Integer.valueOf(attributeValue);
        }

        // Needs a non-null consumer; a null argument to the constructor leaves this call without a
        // target.
        parentConsumer.addEntry(entry);
    }
}
