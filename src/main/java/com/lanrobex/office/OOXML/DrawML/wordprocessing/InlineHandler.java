/*
 * Handles an inline drawing in a wordprocessing document. It resets its collected values when the
 * element opens, and the extent, docPr and graphic child handlers report the size, drawing ID and
 * image relationship ID back to it. When the element closes, it passes them to the consumer in one
 * insertInlineImage call.
 */
package com.lanrobex.office.OOXML.DrawML.wordprocessing;

import com.lanrobex.office.OOXML.DrawML.handlers.GraphicDataHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.GraphicHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLStrictSequenceHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class InlineHandler extends OOXMLStrictSequenceHandler implements   GraphicDataHandler.IGraphicsDataConsumer,
                                                                            ExtentHandler.IDocxExtentObserver,
                                                                            DocPrHandler.IDocxDocPrObserver{

    public interface IInlineImageConsumer{
        void insertInlineImage(String strRelationID, int widthInEMU, int heightInEMU, int drawingId);
    }

    protected WeakReference<IInlineImageConsumer> _consumer;

    protected String _relID;
    protected int    _width;
    protected int    _height;
    protected int    _drawingId;

    /**
     * Unlike the anchor handler, a null consumer still gets the full sequence description; only
     * the final insert is skipped.
     */
    public InlineHandler(IInlineImageConsumer consumer) {
        super(-1001 ,"inline");
        //<xsd:element ref="a:graphic" minOccurs="1" maxOccurs="1"/>

        if(consumer != null)
        {
            _consumer = new WeakReference<>(consumer);
        }

        // The graphic entry is matched under namespace ID -1000, while the WPDSequenceDescriptor
        // entries use -1001.
        _sequenceDescription = new OOXMLSequenceDescriptor[]{
                new WPDSequenceDescriptor("extent", new ExtentHandler(this), true),
                new WPDSequenceDescriptor("effectExtent"),
                new WPDSequenceDescriptor("docPr", new DocPrHandler(this), true),
                new WPDSequenceDescriptor("cNvGraphicFramePr"),
                new OOXMLSequenceDescriptor(-1000, "graphic", new GraphicHandler(this)),
        };
    }

    @Override
    protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
        //let the consumer know what to insert.
        IInlineImageConsumer consumer = _consumer != null ? _consumer.get() : null;
        // If the consumer was never given or has been garbage-collected, the image is dropped
        // without notice.
        if(consumer != null)
            consumer.insertInlineImage(_relID, _width, _height, _drawingId);

    }

    @Override
    public void StartParsingTag(String uri, Attributes attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(uri, attributes, parser);
        // These values are cleared for each inline element, so values from an earlier inline
        // handled by this object are not reported again; -1 remains if no extent arrives.
        _width = -1;
        _height = -1;
        _relID = null;

    }


    @Override
    public void setDrawingID(int dID) {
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
