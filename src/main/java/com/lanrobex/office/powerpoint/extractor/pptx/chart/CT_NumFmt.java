/*
 * Reads a number format's code and its source-linked flag from attributes, and takes no child
 * elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies numbering format properties.
 *
 */
public class CT_NumFmt extends ElementRecord {

    public String formatCode;

    public boolean sourceLinked;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
        String formatCode = attr.getValue("", "formatCode");
        {
            // This is copied without a null check, so the formatCode attribute is required.
            this.formatCode = new String(formatCode);
        }
        String sourceLinked = attr.getValue("", "sourceLinked");
        if (sourceLinked != null) {
            // Gives true for "true" in any letter case or for "1"; "0", "false" or any other text
            // gives false, and an absent attribute leaves false.
            this.sourceLinked = Boolean.parseBoolean(sourceLinked) || "1".equals(sourceLinked);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'CT_NumFmt' sholdn't have child element '" + name + "'!");
    }

}
