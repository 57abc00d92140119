/*
 * A colour-transform record whose kind is not read from the XML but fixed by a ColorTransformEnum
 * passed to the constructor. It reads no attributes and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.properties.ext.ColorTransformEnum;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ComplementTransform extends ElementRecord {

    public ColorTransformEnum type;

    /**
     * There is no no-argument constructor, so whoever creates this record must choose the
     * transform kind.
     */
    public CT_ComplementTransform(ColorTransformEnum t) {
        type = t;
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // Every child element is rejected, because the method throws for all names.
        throw new RuntimeException("Element 'CT_ComplementTransform' sholdn't have child element '" + localName + "'!");
    }
}
