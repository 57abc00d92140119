/*
 * Copies a document background drawing element verbatim into the document's save stream and
 * records where it landed. On the start tag the parser begins saving into the IDocxDocument, which
 * serves as the saver, and the start tag is written. Every child element is passed to the parser
 * as an unknown tag. On the end tag saving stops, the end tag is written, and the span from the
 * last marked position to the current one is stored as an unknown document property.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.DocxUnknownProperties;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataElement;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocxBackgroundHandler extends OOXMLFixedTagHandler {

    protected WeakReference<IDocxDocument> _docx;

    public DocxBackgroundHandler(IDocxDocument docx) {
        super("drawing");
        if (docx != null) {
            _docx = new WeakReference<IDocxDocument>(docx);
        }
    }

    @Override
    public void StartParsingTag(String name, Attributes Attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, Attributes, parser);

        OOXMLParser.ISaver saver = _docx.get();
        try {
            parser.startSaving(saver);
            saver.saveStartTag(name, Attributes);
        }
        catch (IOException e) {
            throw new OOXMLException(e);
        }
    }

    @Override
    public void handleStartElement(OOXMLParser parser, String localName, Attributes attributes) throws SAXException {
        parser.StartUnknownTag();
    }

    @Override
    public void handleEndElement(OOXMLParser parser, String localName) throws SAXException {
        super.handleEndElement(parser, localName);
        
    	OOXMLParser.ISaver saver = _docx.get();
        try {
            parser.stopSaving();
            saver.saveEndTag(localName);
            try {
                // For example, a mark at 100 and a current position of 160 give an element with
                // offset 100 and length 60; the mark value is narrowed to int.
                int lastPos = saver.getCurrentPosition();
                int firstPos = (int) saver.getLastMarkedPosition();
                UnknownDataElement elem = new UnknownDataElement(
                        DocxUnknownProperties.DOCX_DOCUMENT_BACKGROUND,
                 firstPos, lastPos - firstPos);
                _docx.get().setUnknownDocumentProperty(elem);
            }
            catch (IOException e) {
                throw new OOXMLException(e);
            }
        }
        catch (IOException e) {
            throw new OOXMLException(e);
        }
    }

}
