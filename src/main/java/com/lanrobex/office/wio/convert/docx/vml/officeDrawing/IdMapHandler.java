/*
 * Turns an attribute-only idmap element into a CT_IdMap. It copies the prefixed ext attribute and
 * the data attribute as raw strings, then hands the object to the consumer right away at tag
 * start.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_IdMap;

import org.xml.sax.Attributes;

/**
 * 联系：CT_IdMap
 */
public class IdMapHandler extends OOXMLFixedTagAttrOnlyHandler {

    public interface IIdMapConsumer {
        void addIdMap(CT_IdMap idMap);
    }

    protected IIdMapConsumer parentConsumer;
    public CT_IdMap idMap;

    public IdMapHandler(IIdMapConsumer consumer) {
        super(-6, "idmap");

        if (consumer != null) //if not null, assign caller as consumer
            parentConsumer = consumer;

        this.idMap = new CT_IdMap();
        idMap.setTagName("idmap");
    }

    @Override
    public void StartParsingTag(String uri, Attributes attribute, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(uri, attribute, parser);

        String nsp = parser.GetNameSpaceByID(-5).getPrefix();

        String attributeValue;
        attributeValue = attribute.getValue(nsp + "ext");
        if (attributeValue != null) {
            idMap.ext = attributeValue;
        }
        attributeValue = attribute.getValue("data");
        if (attributeValue != null) {
            // data is stored verbatim; no splitting or numeric parsing happens here, so whatever
            // it holds stays one string.
            idMap.data = attributeValue;
        }

        // Delivered at tag start because the element has no children; a null consumer given to the
        // constructor leaves this call without a target.
        parentConsumer.addIdMap(idMap);
    }

}
