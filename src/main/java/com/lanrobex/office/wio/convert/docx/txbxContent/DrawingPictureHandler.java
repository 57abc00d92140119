/*
 * Assembles a CT_Picture from a pic element registered under namespace id -1002. Its nvPicPr,
 * blipFill and spPr children are routed to their own handlers, with this as consumer. Each child's
 * result comes back through addPictureNonVisual, addBlipFill or addShapeProperties and is appended
 * to pic. OnTagEnd then hands the finished picture to the parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_BlipFillProperties;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.picture.CT_Picture;
import com.lanrobex.office.opc.dml.picture.CT_PictureNonVisual;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DrawingPictureHandler extends OOXMLFixedTagWithChildrenHandler implements
		PictureNonVisualHandler.IPictureNonVisualConsumer, BlipFillPropertiesHandler.IBlipFillPropertiesConsumer,
		ShapePropertiesHandler.IShapePropertiesConsumer {

	private IDrawingPictureConsumer parentConsumer;
	private CT_Picture pic;

	public DrawingPictureHandler(IDrawingPictureConsumer parentConsumer) {
		// Namespace id -1002 is used both for the element itself and, in handleStartElement, for
		// its children.
		super(-1002, "pic");
		this.parentConsumer = parentConsumer;
		pic = new CT_Picture();
		pic.setTagName("pic");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Runs only after the end tag, so all three kinds of child have already been appended if
		// present. A missing child simply leaves pic without that member.
		parentConsumer.addPic(pic);
	}

	@Override
	public void StartParsingTag(String qName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		// The pic element's own attributes are not read.
		super.StartParsingTag(qName, attrs, parser);
		
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qName, Attributes attrs) throws SAXException {
		String name = StripTagName(qName, parser.GetNameSpaceByID(-1002));

		if ("nvPicPr".equals(name)) {
			// nvPicPr
			StartAndPushHandler(new PictureNonVisualHandler(this), parser, qName, attrs);
		} else if ("blipFill".equals(name)) {
			// blipFill
			StartAndPushHandler(new BlipFillPropertiesHandler(this), parser, qName, attrs);
		} else if ("spPr".equals(name)) {
			// spPr
			StartAndPushHandler(new ShapePropertiesHandler(this), parser, qName, attrs);
		} else {
			// Any child other than nvPicPr, blipFill or spPr goes to StartUnknownTag and none of
			// the callbacks below runs for it.
			parser.StartUnknownTag();
		}

	}

	@Override
	public void addBlipFill(CT_BlipFillProperties blipFill) {
		// Receives the result of the BlipFillPropertiesHandler pushed for blipFill, and appends it
		// the same way as the other two callbacks.
		pic.appendMember(blipFill);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.PictureNonVisualHandler.IPictureNonVisualConsumer#addPictureNonVisual
	 * (com.lanrobex.office.opc.dml.picture.CT_PictureNonVisual)
	 */
	@Override
	public void addPictureNonVisual(CT_PictureNonVisual nvPicPr) {
		pic.appendMember(nvPicPr);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.ShapePropertiesHandler.IShapePropertiesConsumer#addShapeProperties
	 * (com.lanrobex.office.opc.dml.CT_ShapeProperties)
	 */
	@Override
	public void addShapeProperties(CT_ShapeProperties spPr) {
		pic.appendMember(spPr);
	}

	/**
	 * Implemented by the creator of a DrawingPictureHandler, and called once per pic element from
	 * OnTagEnd.
	 */
	public interface IDrawingPictureConsumer {
		public void addPic(CT_Picture pic);
	}

}
