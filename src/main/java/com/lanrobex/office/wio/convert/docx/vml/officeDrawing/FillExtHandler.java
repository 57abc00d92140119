/*
 * Handles the attribute-only fill element of namespace -6. It reads the prefixed ext attribute and
 * the unprefixed type attribute into a CT_FillExt and delivers the object to the consumer as soon
 * as the tag opens.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_FillExt;

import org.xml.sax.Attributes;

/**
 * 联系：CT_FillExt
 */
public class FillExtHandler extends OOXMLFixedTagAttrOnlyHandler {

    public interface IFillExtConsumer {
        void addFillExt(CT_FillExt fillExt);
    }

    protected IFillExtConsumer parentConsumer;
    public CT_FillExt fillExt;

    public FillExtHandler(IFillExtConsumer consumer) {
        super(-6, "fill");

        if (consumer != null) //if not null, assign caller as consumer
            parentConsumer = consumer;

        this.fillExt = new CT_FillExt();
        // The tag name recorded on the object is "fill", matching the element name passed to the
        // superclass rather than the class name.
        fillExt.setTagName("fill");
    }

    @Override
    public void StartParsingTag(String uri, Attributes attribute, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(uri, attribute, parser);

        String nsp = parser.GetNameSpaceByID(-5).getPrefix();

        String attributeValue;
        // ext is found only under the prefix the parser reports for namespace -5; an ext written
        // with another prefix is ignored.
        attributeValue = attribute.getValue(nsp + "ext");
        if (attributeValue != null) {
            fillExt.ext = attributeValue;
        }
        attributeValue = attribute.getValue("type");
        if (attributeValue != null) {
            fillExt.type = attributeValue;
        }

        // Needs a non-null consumer, because the constructor leaves the field unset for null.
        parentConsumer.addFillExt(fillExt);
    }
}
