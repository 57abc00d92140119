/*
 * Holds a link to external numeric values: the formula text f, a cached CT_NumData copy of the
 * values and an extension list. Each is created when getHandlerWithSetMember receives its child
 * element name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element contains information linking a set of values to an external set
 * of values.
 *
 */
public class CT_NumRef extends ElementRecord {

    public stringType f;

    public CT_NumData numCache;

    public CT_ExtensionList extLst;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        if ("f".equals(name)) {
            this.f = new stringType();
            return f;
        }
        if ("numCache".equals(name)) {
            // The cache uses the same CT_NumData type as literal data in CT_NumDataSource, so both
            // are read the same way.
            this.numCache = new CT_NumData();
            return numCache;
        }
        if ("extLst".equals(name)) {
            this.extLst = new CT_ExtensionList();
            return extLst;
        }
        throw new RuntimeException("Element 'CT_NumRef' sholdn't have child element '" + name + "'!");
    }

}
