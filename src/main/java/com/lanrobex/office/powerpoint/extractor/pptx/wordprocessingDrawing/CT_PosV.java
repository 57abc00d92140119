/*
 * Holds a vertical position: the relativeFrom attribute as text, plus align and posOffset child
 * records created on demand. Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PosV extends ElementRecord {
    public String relativeFrom;
    public ST_AlignVType align;
    public ST_PositionOffsetType posOffset;

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
        String value = attributes.getValue("", "relativeFrom");
        // relativeFrom must be present; a null value makes the String constructor throw
        // NullPointerException.
        relativeFrom = new String(value);
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        if ("align".equals(name)) {
            align = new ST_AlignVType();
            return align;
        }
        if ("posOffset".equals(name)) {
            posOffset = new ST_PositionOffsetType();
            return posOffset;
        }
        throw new RuntimeException("Element 'CT_PosV' sholdn't have child element '" + name + "'!");
    }

}
