package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This complex type represents all of the options that a user can use to
 * specify the way that pictures will be used on each data point of a bar, area,
 * or column chart(s).
 *
 */
public class CT_PictureOptions extends ElementRecord {

    /**
     * Each option stays null when its element is absent, and readers must then use the defaults.
     */
    public CT_Boolean applyToFront;

    public CT_Boolean applyToSides;

    public CT_Boolean applyToEnd;

    public CT_PictureFormat pictureFormat;

    public CT_PictureStackUnit pictureStackUnit;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
    }

    /**
     * Each recognized child creates and stores a new record, replacing any earlier one; unknown
     * names throw.
     */
    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        if ("applyToFront".equals(name)) {
            this.applyToFront = new CT_Boolean();
            return applyToFront;
        }
        if ("applyToSides".equals(name)) {
            this.applyToSides = new CT_Boolean();
            return applyToSides;
        }
        if ("applyToEnd".equals(name)) {
            this.applyToEnd = new CT_Boolean();
            return applyToEnd;
        }
        if ("pictureFormat".equals(name)) {
            this.pictureFormat = new CT_PictureFormat();
            return pictureFormat;
        }
        if ("pictureStackUnit".equals(name)) {
            this.pictureStackUnit = new CT_PictureStackUnit();
            return pictureStackUnit;
        }
        throw new RuntimeException("Element 'CT_PictureOptions' sholdn't have child element '" + name + "'!");
    }

}
