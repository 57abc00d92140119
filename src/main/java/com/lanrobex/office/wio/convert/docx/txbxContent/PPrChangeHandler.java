/*
 * Builds a CT_PPrChange from a pPrChange element. The element's id, author and date attributes are
 * copied as they are read, and a nested pPr is parsed by PPrBaseHandler and appended. OnTagEnd
 * then hands the finished change to the parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_PPrBase;
import com.lanrobex.office.opc.wml.CT_PPrChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PPrChangeHandler extends OOXMLFixedTagWithChildrenHandler implements PPrBaseHandler.IPPrBaseConsumer {

    private IPPrChangeConsumer parentConsumer;
    private CT_PPrChange pPrChange;
    public interface IPPrChangeConsumer {
        abstract void addPPrChange(CT_PPrChange pPrChange);

    }

    public PPrChangeHandler(IPPrChangeConsumer parent) {
        super("pPrChange");
        parentConsumer = parent;
        pPrChange = new CT_PPrChange();
        pPrChange.setTagName("pPrChange");
    }

    protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
        super.OnTagEnd(parser);
        parentConsumer.addPPrChange(pPrChange);

    }

    public void StartParsingTag(String namespace, Attributes attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(namespace, attributes, parser);
        // As in the paragraph handler, keys join the namespace prefix for ID -1 directly to the
        // local name; each value is stored as a raw string only when present, so the date is not
        // parsed here.
        String id = parser.GetNameSpaceByID(-1).getPrefix();
        String value = null;
        value = attributes.getValue(id + "id");
        if (value != null) {
            pPrChange.id = value;
        }
        value = attributes.getValue(id + "author");
        if (value != null) {
            pPrChange.author = value;
        }
        value = attributes.getValue(id + "date");
        if (value != null) {
            pPrChange.date = value;
        }

    }

    @Override
    public void handleStartElement(OOXMLParser parser, String namespace,
                                   Attributes attributes) throws SAXException {
        String strippedSpace = StripTagName(namespace, parser);
        if ("pPr".equals(strippedSpace)) {
            // The nested pPr is read with PPrBaseHandler, so it can hold only base properties. Any
            // other child is passed to StartUnknownTag, and each pPr child is appended separately.
            PPrBaseHandler pPrHandler = new PPrBaseHandler(this);
            StartAndPushHandler(pPrHandler, parser, namespace, attributes);
        } else {
            parser.StartUnknownTag();
        }

    }

    @Override
    public void addPPrBase(CT_PPrBase pPr) {
        pPrChange.appendMember(pPr);
    }
}
