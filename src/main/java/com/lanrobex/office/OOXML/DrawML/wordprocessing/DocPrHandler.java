package com.lanrobex.office.OOXML.DrawML.wordprocessing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads only the numeric id of docPr; every child element is skipped.
 */
public class DocPrHandler extends OOXMLFixedTagHandler {

    public interface IDocxDocPrObserver{
        void setDrawingID(int dID);
    }

    protected IDocxDocPrObserver _observer;

    public DocPrHandler(IDocxDocPrObserver o) {
        super(-1001, "docPr");
        _observer = o;
    }

    @Override
    public void StartParsingTag(String uri, Attributes attributes, OOXMLParser parser) throws OOXMLException{
        super.StartParsingTag(uri, attributes, parser);
        String id = attributes.getValue("id");
        if(null != id){
            // Integer.parseInt throws NumberFormatException on a non-numeric or out-of-range id,
            // and that is not an OOXMLException.
            _observer.setDrawingID(Integer.parseInt(id));
        }
    }

    @Override
    public void handleStartElement(OOXMLParser parser, String elementName, Attributes attributes) throws SAXException
    {
        // Children such as hyperlinks are parsed as unknown tags, so they are consumed without
        // being read.
        parser.StartUnknownTag();
    }

}
