/*
 * Builds a CT_Drawing from a drawing element. Its inline and anchor children, matched under
 * namespace id -1001, are delegated to InlineHandler and AnchorHandler with this as consumer. Each
 * child reports back through addInline or addAnchor, which append to the drawing. OnTagEnd then
 * passes the completed object to the parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_Anchor;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_Inline;
import com.lanrobex.office.opc.wml.CT_Drawing;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DrawingHandler extends OOXMLFixedTagWithChildrenHandler implements InlineHandler.IInlineConsumer,
		AnchorHandler.IAnchorConsumer {

	private IDrawingConsumer parentConsumer;
	private CT_Drawing drawing;

	public DrawingHandler(IDrawingConsumer parentConsumer) {
		super("drawing");
		this.parentConsumer = parentConsumer;
		drawing = new CT_Drawing();
		drawing.setTagName("drawing");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Both inline and anchor results, in any number, have been appended by the time the end
		// tag arrives.
		parentConsumer.addDrawing(drawing);
	}

	@Override
	public void StartParsingTag(String qName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		// No attributes of the drawing element are read; only the base start handling runs.
		super.StartParsingTag(qName, attrs, parser);
		
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qName, Attributes attrs) throws SAXException {
		// Children are matched under namespace id -1001, a different id from those used by
		// DrawingColorHandler and DrawingPictureHandler.
		String name = StripTagName(qName, parser.GetNameSpaceByID(-1001));

		if ("inline".equals(name)) {
			// inline
			StartAndPushHandler(new InlineHandler(this), parser, qName, attrs);
		} else if ("anchor".equals(name)) {
			// anchor
			StartAndPushHandler(new AnchorHandler(this), parser, qName, attrs);
		} else {
			// Anything other than inline or anchor goes to StartUnknownTag and never reaches
			// addInline or addAnchor.
			parser.StartUnknownTag();
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.office.wio.convert.docx.txbxContent.InlineHandler.IInlineConsumer#addInline(com.lanrobex
	 * .office.opc.dml.wordprocessingDrawing.CT_Inline)
	 */
	@Override
	public void addInline(CT_Inline inline) {
		drawing.appendMember(inline);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.office.wio.convert.docx.txbxContent.AnchorHandler.IAnchorConsumer#addAnchor(com.lanrobex
	 * .office.opc.dml.wordprocessingDrawing.CT_Anchor)
	 */
	@Override
	public void addAnchor(CT_Anchor anchor) {
		drawing.appendMember(anchor);
	}

	/**
	 * Implemented by the creator of a DrawingHandler, and called once per drawing element from
	 * OnTagEnd.
	 */
	public interface IDrawingConsumer {
		public void addDrawing(CT_Drawing drawing);
	}

}
