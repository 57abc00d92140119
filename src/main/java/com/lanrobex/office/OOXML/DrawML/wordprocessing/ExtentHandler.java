/*
 * Reads the cx and cy attributes of an extent element and passes them as integers to the observer
 * given at construction.
 */
package com.lanrobex.office.OOXML.DrawML.wordprocessing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;

import org.xml.sax.Attributes;

public class ExtentHandler extends OOXMLFixedTagAttrOnlyHandler{

    public interface IDocxExtentObserver{
        void setExtent(int width, int height, OOXMLParser parser);
    }

    protected IDocxExtentObserver _observer;

    public ExtentHandler(IDocxExtentObserver o) {
        super(-1001, "extent");
        _observer = o;
    }

    @Override
    public void StartParsingTag(String uri, Attributes attributes, OOXMLParser parser) throws OOXMLException{
        super.StartParsingTag(uri, attributes, parser);
        // The one-argument getValue matches the attribute by its qualified name.
        String strWidth = attributes.getValue("cx");
        String strHeight = attributes.getValue("cy");

        // Both dimensions are required; a missing one aborts with OOXMLException before the
        // observer is told anything.
        if((strWidth == null) || (strHeight == null)) {
            throw new OOXMLException();
        }

        OOXMLIntegerValue widthVal = new OOXMLIntegerValue();
        widthVal.InitFormString(strWidth);

        OOXMLIntegerValue heightVal = new OOXMLIntegerValue();
        heightVal.InitFormString(strHeight);
        
        // For cx="914400" and cy="457200", the observer receives setExtent(914400, 457200,
        // parser). A null observer would throw NullPointerException here.
        _observer.setExtent(widthVal.GetValue().intValue(),  heightVal.GetValue().intValue(), parser);
    }
}
