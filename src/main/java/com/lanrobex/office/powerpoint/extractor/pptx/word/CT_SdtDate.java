/*
 * Holds the settings of a date content control: a full date parsed from an attribute, plus four
 * optional child settings that each hold at most one record. Attributes are read in setAttributes,
 * and children are created on demand by getHandlerWithSetMember. Unknown child tags raise a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;

import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtDate extends ElementRecord {

    // Content Control Full Date
    public Date fullDate;
    /**
     * Each of these stays null until the matching child element is seen.
     */
    public CT_String dateFormat;
    public CT_Lang lid;
    public CT_SdtDateMappingType storeMappedDataAs;
    public CT_CalendarType calendar;

    @Override
    public void setAttributes(Attributes attrs) throws SAXException {

        // The lookup is namespace-qualified, so only an attribute in the WordprocessingML main
        // namespace is found. An unprefixed fullDate would not match, and it would leave the field
        // null.
        String attrFullDate = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fullDate");
        if (attrFullDate != null) {
            // Conversion is left to DateTimeType. When the attribute is absent, fullDate keeps its
            // previous value, which is null on a fresh record.
            this.fullDate = DateTimeType.parseDateTime(attrFullDate);
        }

    }

    @Override
    public ElementRecord getHandlerWithSetMember(String tag) {
        // A repeated child replaces the earlier record in its field, so only the last dateFormat,
        // lid, storeMappedDataAs or calendar is kept.
        if ("dateFormat".equals(tag)) {
            this.dateFormat = new CT_String();
            return dateFormat;
        } else if ("lid".equals(tag)) {
            this.lid = new CT_Lang();
            return lid;
        } else if ("storeMappedDataAs".equals(tag)) {
            this.storeMappedDataAs = new CT_SdtDateMappingType();
            return storeMappedDataAs;
        } else if ("calendar".equals(tag)) {
            this.calendar = new CT_CalendarType();
            return calendar;
        } else {
            throw new RuntimeException("Element 'CT_SdtDate' sholdn't have child element '" + tag + "'!");
        }
    }
}
