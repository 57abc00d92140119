/*
 * Holds top-and-bottom wrapping settings: optional top and bottom distances as longs and an
 * optional effectExtent child record. Every other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_WrapTopBottom extends ElementRecord {
    public long distT;
    public long distB;
    public CT_EffectExtent effectExtent;

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
        String distTValue = attributes.getValue("", "distT");
        // An absent distance keeps its current value, 0 on a new record. A non-numeric value
        // throws NumberFormatException.
        if (distTValue != null) {
            distT = Long.parseLong(distTValue);
        }
        String distBValue = attributes.getValue("", "distB");
        if (distBValue != null) {
            distB = Long.parseLong(distBValue);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        {
            // Each effectExtent element replaces any record stored before it.
            if ("effectExtent".equals(name)) {
                effectExtent = new CT_EffectExtent();
                return effectExtent;
            }
        }
        throw new RuntimeException("Element 'CT_WrapTopBottom' sholdn't have child element '" + name + "'!");
    }

}
