/*
 * Reads a graphicData element, pushes one shared picture handler for a child it recognises and
 * skips every other child. The picture handler writes into the picture builder owned here, and
 * when the element ends the relationship id found in that builder is forwarded.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.DrawML.PictureBuilder;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles graphicData. Only a picture child is read; the relationship id of its image goes to the
 * consumer when the tag ends.
 */
public class GraphicDataHandler extends OOXMLFixedTagWithChildrenHandler {
	public interface IGraphicsDataConsumer {
		void setImageRelID(String relID);
	}

	private IGraphicsDataConsumer _consumer;
	private PictureBuilder _picBuilder = new PictureBuilder();
	private PicHandler _picHandler = new PicHandler(_picBuilder);

	public GraphicDataHandler(IGraphicsDataConsumer consumer) {
		super(-1000, "graphicData");
		_consumer = consumer;
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		// The builder and handler are reused for every graphicData, so the id is cleared before
		// the children are read; otherwise an element with no picture would pass on the previous
		// element's id.
		_picBuilder.setPictureRelID(null);
		super.StartParsingTag(tagName, attrs, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attrs) throws SAXException {
		if (_picHandler.checkTag(qname, parser))
			StartAndPushHandler(_picHandler, parser, qname, attrs);
		else
			parser.StartUnknownTag();
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		String relID = _picBuilder.getPictureRelID();
		// Nothing is sent when no id was read or no consumer was given, so a null consumer is
		// accepted.
		if (relID != null && _consumer != null)
			_consumer.setImageRelID(relID);
		super.OnTagEnd(parser);
	}
}
