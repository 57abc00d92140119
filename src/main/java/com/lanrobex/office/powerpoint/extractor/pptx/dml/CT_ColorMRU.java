/*
 * Collects a run of colour entries, placing each one in a list that matches its form. One list
 * exists for each of the six colour kinds. getHandlerWithSetMember appends a new record for every
 * child and returns it. The result keeps every occurrence, unlike the single-field colour records.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ColorMRU extends ElementRecord {

    /**
     * The six lists keep the entries split by kind, so the relative order of two entries of
     * different kinds is lost. Order is kept only within each list.
     */
    public List<CT_ScRgbColor> scrgbClr;
    public List<CT_SRgbColor> srgbClr;
    public List<CT_HslColor> hslClr;
    public List<CT_SystemColor> sysClr;
    public List<CT_SchemeColor> schemeClr;
    public List<CT_PresetColor> prstClr;

    /**
     * All lists are built here, so they are never null. A kind with no children simply has an
     * empty list.
     */
    public CT_ColorMRU() {
        scrgbClr = new ArrayList<CT_ScRgbColor>();
        srgbClr = new ArrayList<CT_SRgbColor>();
        hslClr = new ArrayList<CT_HslColor>();
        sysClr = new ArrayList<CT_SystemColor>();
        schemeClr = new ArrayList<CT_SchemeColor>();
        prstClr = new ArrayList<CT_PresetColor>();

    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(java.lang.String localName) {
        // Each matching child adds a new element at the end of its list. Three srgbClr children
        // therefore give srgbClr a size of 3, in document order.
        if ("scrgbClr".equals(localName)) {
            CT_ScRgbColor elem = new CT_ScRgbColor();
            scrgbClr.add(elem);
            return elem;
        }

        if ("srgbClr".equals(localName)) {
            CT_SRgbColor elem = new CT_SRgbColor();
            srgbClr.add(elem);
            return elem;
        }

        if ("hslClr".equals(localName)) {
            CT_HslColor elem = new CT_HslColor();
            hslClr.add(elem);
            return elem;
        }

        if ("sysClr".equals(localName)) {
            CT_SystemColor elem = new CT_SystemColor();
            sysClr.add(elem);
            return elem;
        }

        if ("schemeClr".equals(localName)) {
            CT_SchemeColor elem = new CT_SchemeColor();
            schemeClr.add(elem);
            return elem;
        }

        if ("prstClr".equals(localName)) {
            CT_PresetColor elem = new CT_PresetColor();
            prstClr.add(elem);
            return elem;
        }

        // Unrecognised child names throw instead of being skipped, so one unexpected child aborts
        // handling of this element.
        throw new RuntimeException("Element 'CT_ColorMRU' sholdn't have child element '" + localName + "'!");
    }
}
