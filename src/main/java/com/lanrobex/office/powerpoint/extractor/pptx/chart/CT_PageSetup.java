/*
 * Reads a chart's print page setup from optional attributes, each overriding a field default only
 * when present; the element has no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element defines the page setup of the chart when it is printed out.
 *
 */
public class CT_PageSetup extends ElementRecord {

    /**
     * The field initializers are the defaults for absent attributes: paper size 1, first page 1,
     * orientation "default", all flags false, 600 dpi each way and one copy.
     */
    public long paperSize = 1;

    public long firstPageNumber = 1;

    public String orientation = "default";

    public boolean blackAndWhite = false;

    public boolean draft = false;

    public boolean useFirstPageNumber = false;

    public int horizontalDpi = 600;

    public int verticalDpi = 600;

    public long copies = 1;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
        // Numeric attributes are parsed strictly, so text such as "2.5" throws
        // NumberFormatException and stops the remaining attributes from being read.
        String paperSize = attr.getValue("", "paperSize");
        if (paperSize != null) {
            this.paperSize = Long.parseLong(paperSize);
        }
        String firstPageNumber = attr.getValue("", "firstPageNumber");
        if (firstPageNumber != null) {
            this.firstPageNumber = Long.parseLong(firstPageNumber);
        }
        String orientation = attr.getValue("", "orientation");
        if (orientation != null) {
            // Orientation text is stored without being checked against known values.
            this.orientation = new String(orientation);
        }
        String blackAndWhite = attr.getValue("", "blackAndWhite");
        if (blackAndWhite != null) {
            // Each flag is true for "true" in any letter case or for "1", so "0", "false" or "yes"
            // all store false.
            this.blackAndWhite = Boolean.parseBoolean(blackAndWhite) || "1".equals(blackAndWhite);
        }
        String draft = attr.getValue("", "draft");
        if (draft != null) {
            this.draft = Boolean.parseBoolean(draft) || "1".equals(draft);
        }
        String useFirstPageNumber = attr.getValue("", "useFirstPageNumber");
        if (useFirstPageNumber != null) {
            this.useFirstPageNumber = Boolean.parseBoolean(useFirstPageNumber) || "1".equals(useFirstPageNumber);
        }
        String horizontalDpi = attr.getValue("", "horizontalDpi");
        if (horizontalDpi != null) {
            // DPI values are int while sizes, page numbers and copies are long, so a DPI beyond
            // int range throws even though it is a valid integer.
            this.horizontalDpi = Integer.parseInt(horizontalDpi);
        }
        String verticalDpi = attr.getValue("", "verticalDpi");
        if (verticalDpi != null) {
            this.verticalDpi = Integer.parseInt(verticalDpi);
        }
        String copies = attr.getValue("", "copies");
        if (copies != null) {
            this.copies = Long.parseLong(copies);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        throw new RuntimeException("Element 'CT_PageSetup' sholdn't have child element '" + name + "'!");
    }

}
