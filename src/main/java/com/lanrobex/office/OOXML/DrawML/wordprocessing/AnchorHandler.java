/*
 * Handles a floating (anchored) drawing in a wordprocessing document and hands the picture it
 * describes to a consumer when the element closes. The hidden attribute is read when the tag
 * opens. The child handlers for extent, docPr and graphic are given this object, and they report
 * the size, drawing ID and image relationship ID back through the three observer methods. At the
 * tag end, all the collected values go to the consumer in one insertAnchoredImage call.
 */
package com.lanrobex.office.OOXML.DrawML.wordprocessing;

import com.lanrobex.office.OOXML.DrawML.handlers.DMLSequenceDescriptor;
import com.lanrobex.office.OOXML.DrawML.handlers.GraphicDataHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.GraphicHandler;
import com.lanrobex.office.OOXML.OOXMLChoiceSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLStrictSequenceHandler;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnchorHandler extends OOXMLStrictSequenceHandler implements ExtentHandler.IDocxExtentObserver,
                                                                  GraphicDataHandler.IGraphicsDataConsumer,
                                                                  DocPrHandler.IDocxDocPrObserver{

    public interface IAnchoredImageConsumer{
        public void insertAnchoredImage(String strRelationID, int widthInEMU, int heightInEMU, boolean hidden, int drawingId);
    }

    /**
     * The consumer is held weakly, so this handler does not keep it alive; if it has been
     * collected, the image is silently dropped at tag end.
     */
    protected WeakReference<IAnchoredImageConsumer> _consumer;

    protected String _relID;
    protected int _width; //in EMUs
    protected int _height; //in EMUs
    protected boolean _hidden;
    protected int _drawingId;

    public AnchorHandler(IAnchoredImageConsumer consumer) {

        super(-1001 ,"anchor");

        // A null consumer returns early, leaving the sequence description unset and _consumer
        // null.
        if(consumer == null){
            return;
        }

        _consumer = new WeakReference<>(consumer);
        _hidden = false;
        _relID = null;
        // A value of -1 marks a size not yet reported, and it stays -1 if no extent callback
        // arrives.
        _width = -1;
        _height = -1;

        // The five wrap elements are alternatives for a single slot, and none of them has a
        // handler attached.
        HashMap<String, OOXMLTagHandler> wrapAlternatives = new HashMap<String, OOXMLTagHandler>();
        wrapAlternatives.put("wrapNone", null);
        wrapAlternatives.put("wrapSquare", null);
        wrapAlternatives.put("wrapTight", null);
        wrapAlternatives.put("wrapThrough", null);
        wrapAlternatives.put("wrapTopAndBottom", null);

        OOXMLChoiceSequenceDescriptor wrapChoice = new OOXMLChoiceSequenceDescriptor(-1001, wrapAlternatives);

        // The descriptors follow the child order of CT_Anchor. Only extent, docPr and graphic have
        // handlers, and each of those handlers is given this object so it can report back.
        _sequenceDescription = new OOXMLSequenceDescriptor[]{
        		new WPDSequenceDescriptor("simplePos", null, true), //?CT_Position
        		new WPDSequenceDescriptor("positionH", null, true), //CT_PosH
                new WPDSequenceDescriptor("positionV",null, true), //CT_PosV
                new WPDSequenceDescriptor("extent", new ExtentHandler(this), true),
                new WPDSequenceDescriptor("effectExtent"),
                wrapChoice,
                new WPDSequenceDescriptor("docPr", new DocPrHandler(this), true),
                new WPDSequenceDescriptor("cNvGraphicFramePr"),
                new DMLSequenceDescriptor("graphic", new GraphicHandler(this), true),
        };
    }

    @Override
    protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
        // A null _consumer covers the constructor's early return for a null consumer.
        IAnchoredImageConsumer consumer = _consumer != null ? _consumer.get() : null;
        if(consumer != null)
            consumer.insertAnchoredImage(_relID, _width, _height, _hidden, _drawingId);

    }

    @Override
    public void StartParsingTag(String uri, Attributes attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(uri, attributes, parser);

        // An absent hidden attribute leaves _hidden at its constructor value of false.
        String attr = getAttribute(attributes , "hidden", parser );
        if(null != attr){
            OOXMLBooleanValue boolValue = new OOXMLBooleanValue();
            boolValue.InitFormString(attr);
            _hidden = boolValue.GetValue().booleanValue();
        }

    }

    @Override
    public void handleStartElement(OOXMLParser parser, String elementName, Attributes attributes) throws SAXException
    {
        super.handleStartElement(parser, elementName, attributes);
    }


    @Override
    public void setDrawingID(int dID) {
        // Without a docPr callback, the drawing ID stays at the int default of 0.
        _drawingId = dID;
    }

    @Override
    public void setExtent(int width, int height, OOXMLParser parser) {
        _width = width;
        _height = height;
    }

    @Override
    public void setImageRelID(String idRel) {
        _relID = idRel;
    }
}
