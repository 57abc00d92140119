/*
 * Builds a CT_PictureNonVisual from an nvPicPr element by sending its cNvPr and cNvPicPr children
 * to their own handlers and appending what those handlers report back. The class implements both
 * child consumer interfaces and passes itself to the handlers it pushes. Those handlers call
 * addNonVisualDrawingProps or addNonVisualPictureProperties, and OnTagEnd hands the assembled
 * object to the parent. The element's own attributes are not read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualPictureProperties;
import com.lanrobex.office.opc.dml.picture.CT_PictureNonVisual;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictureNonVisualHandler extends OOXMLFixedTagWithChildrenHandler
		implements 

NonVisualDrawingPropsHandler.INonVisualDrawingPropsConsumer,

NonVisualPicturePropertiesHandler.INonVisualPicturePropertiesConsumer


 {
	public PictureNonVisualHandler(final IPictureNonVisualConsumer parentConsumer) {
		super(-1002, "nvPicPr");
		this.parentConsumer = parentConsumer;
		nvPicPr = new CT_PictureNonVisual();
		nvPicPr.setTagName("nvPicPr");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// Child elements close inside this element, so their results have already been appended by
		// the time the object is delivered here.
		super.OnTagEnd(parser);
		parentConsumer.addPictureNonVisual(nvPicPr);
	}

	// ---------- handler lifecycle ----------//


 	@Override
	public void StartParsingTag(String uri, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
				}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		// The local name is resolved with the same id that was passed to super. Any name other
		// than the two known children is skipped through StartUnknownTag.
		String ln = StripTagName(uri, parser.GetNameSpaceByID(-1002));
		if ("cNvPr".equals(ln))
			StartAndPushHandler(new NonVisualDrawingPropsHandler(this,"cNvPr"), parser, uri, attributes);
		else if ("cNvPicPr".equals(ln))
			StartAndPushHandler(new NonVisualPicturePropertiesHandler(this), parser, uri, attributes);
		else
			parser.StartUnknownTag();
	}

	// ---------- Consumer interfaces ----------//
	public static interface IPictureNonVisualConsumer {
		void addPictureNonVisual(CT_PictureNonVisual member);
	}

	@Override
	public void addNonVisualDrawingProps(CT_NonVisualDrawingProps member) {
		// Both consumer callbacks append to the same object, so members reach appendMember in the
		// order their handlers deliver them.
		this.nvPicPr.appendMember(member);
	}

	@Override
	public void addNonVisualPictureProperties(
			CT_NonVisualPictureProperties member) {
		this.nvPicPr.appendMember( member );
	}

	// ---------- parent ----------//
	private IPictureNonVisualConsumer parentConsumer;

	// ---------- members ----------//
	private CT_PictureNonVisual nvPicPr;

}
