package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element contains information linking a redundant (in the case of
 * grouping) set of text data to an external set of text data.
 *
 */
public class CT_MultiLvlStrRef extends ElementRecord {

    /**
     * The formula text naming the external data; null when no "f" child is present.
     */
    public stringType f;

    /**
     * Cached copy of the referenced multi-level data, kept for reading without the external
     * source.
     */
    public CT_MultiLvlStrData multiLvlStrCache;

    public CT_ExtensionList extLst;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
    }

    /**
     * Each recognized child name creates a new record and stores it, overwriting any earlier one
     * of the same name.
     */
    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        if ("f".equals(name)) {
            this.f = new stringType();
            return f;
        }
        if ("multiLvlStrCache".equals(name)) {
            this.multiLvlStrCache = new CT_MultiLvlStrData();
            return multiLvlStrCache;
        }
        if ("extLst".equals(name)) {
            this.extLst = new CT_ExtensionList();
            return extLst;
        }
        // Unknown children are rejected rather than skipped, so an unexpected element stops
        // parsing.
        throw new RuntimeException("Element 'CT_MultiLvlStrRef' sholdn't have child element '" + name + "'!");
    }

}
