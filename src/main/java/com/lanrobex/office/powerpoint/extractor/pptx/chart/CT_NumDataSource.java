/*
 * Chooses between referenced and literal numeric data: whichever child arrives, numRef or numLit,
 * is created and stored, and the other field stays null. Nothing here rejects both children
 * appearing, since each is stored on its own.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This is an element to choose between a numeric reference and literal
 * numeric data.
 *
 */
public class CT_NumDataSource extends ElementRecord {

    public CT_NumRef numRef;

    public CT_NumData numLit;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        if ("numRef".equals(name)) {
            this.numRef = new CT_NumRef();
            return numRef;
        }
        if ("numLit".equals(name)) {
            this.numLit = new CT_NumData();
            return numLit;
        }
        throw new RuntimeException("Element 'CT_NumDataSource' sholdn't have child element '" + name + "'!");

    }

}
