/*
 * Builds a CT_Diagram from a diagram element in namespace -6. Attributes are copied when the tag
 * opens. Each relationtable child is parsed by a RelationTableHandler, which reports back through
 * addRelationTable. The finished diagram goes to the parent consumer only when the tag ends, and
 * any other child element is handed to the parser as unknown. The diagram object is created once
 * in the constructor, so reusing a handler would keep adding to the same object.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_Diagram;
import com.lanrobex.office.opc.vml.office.CT_RelationTable;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 联系：CT_Diagram
 */
public class DiagramHandler extends OOXMLFixedTagWithChildrenHandler
        implements RelationTableHandler.IRelationTableConsumer {

    /**
     * Callback through which the finished diagram leaves this handler.
     */
    public interface IDiagramConsumer {
        void addDiagram(CT_Diagram diagram);
    }

    /**
     * Must be non-null by the time the tag ends, because OnTagEnd calls it unconditionally; a null
     * constructor argument leaves it unset.
     */
    protected IDiagramConsumer parentConsumer;
    public CT_Diagram diagram;

    public DiagramHandler(IDiagramConsumer consumer) {
        super(-6, "diagram");

        if (consumer != null) //if not null, assign caller as consumer
            parentConsumer = consumer;

        // Allocated up front so that attribute parsing and child callbacks can write into it
        // before it is delivered.
        this.diagram = new CT_Diagram();
        diagram.setTagName("diagram");
    }

    @Override
    protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
        super.OnTagEnd(parser);

        // Delivered after super.OnTagEnd, when every relationtable child has already been
        // appended, so the consumer receives the complete object.
        parentConsumer.addDiagram(diagram);
    }

    @Override
    public void StartParsingTag(String uri, Attributes attribute, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(uri, attribute, parser);

        // Prefix of namespace -5, used only to build the qualified name of the ext attribute;
        // Attributes.getValue(String) matches qualified names, so the other attributes are found
        // only when written without a prefix.
        String nsp = parser.GetNameSpaceByID(-5).getPrefix();

        String attributeValue;
        // An absent attribute leaves its field untouched; a present one is stored as a raw string
        // unless it is converted below.
        attributeValue = attribute.getValue("autoformat");
        if (attributeValue != null) {
            diagram.autoformat = attributeValue;
        }
        attributeValue = attribute.getValue("autolayout");
        if (attributeValue != null) {
            diagram.autolayout = attributeValue;
        }
        attributeValue = attribute.getValue("constrainbounds");
        if (attributeValue != null) {
            diagram.constrainbounds = attributeValue;
        }
        // The numeric attributes go through Long.parseLong, so "120" becomes BigInteger 120, while
        // "1.5", an empty value or anything outside the long range throws NumberFormatException
        // and ends attribute parsing for this tag.
        attributeValue = attribute.getValue("dgmbasetextscale");
        if (attributeValue != null) {
            diagram.dgmbasetextscale = BigInteger.valueOf(Long.parseLong(attributeValue));
        }
        attributeValue = attribute.getValue("dgmfontsize");
        if (attributeValue != null) {
            diagram.dgmfontsize = BigInteger.valueOf(Long.parseLong(attributeValue));
        }
        attributeValue = attribute.getValue("dgmscalex");
        if (attributeValue != null) {
            diagram.dgmscalex = BigInteger.valueOf(Long.parseLong(attributeValue));
        }
        attributeValue = attribute.getValue("dgmscaley");
        if (attributeValue != null) {
            diagram.dgmscaley = BigInteger.valueOf(Long.parseLong(attributeValue));
        }
        attributeValue = attribute.getValue("dgmstyle");
        if (attributeValue != null) {
            diagram.dgmstyle = BigInteger.valueOf(Long.parseLong(attributeValue));
        }
        attributeValue = attribute.getValue(nsp + "ext");
        if (attributeValue != null) {
            diagram.ext = attributeValue;
        }
        attributeValue = attribute.getValue("reverse");
        if (attributeValue != null) {
            diagram.reverse = attributeValue;
        }
    }

    @Override
    public void handleStartElement(OOXMLParser parser, String namespace, Attributes attribute) throws SAXException {
        // Strips the namespace with id -6 from the element name; compareTo == 0 is an exact,
        // case-sensitive match, so only "relationtable" is parsed and everything else is skipped
        // as an unknown tag.
        String tagName = StripTagName(namespace, parser.GetNameSpaceByID(-6));
        if (tagName.compareTo("relationtable") == 0) {
            StartAndPushHandler(new RelationTableHandler(this), parser, namespace, attribute);
        } else
            parser.StartUnknownTag();
    }

    @Override
    public void addRelationTable(CT_RelationTable relationTable) {
        // Tables are appended in document order, one per relationtable child.
        this.diagram.appendMember(relationTable);
    }
}
