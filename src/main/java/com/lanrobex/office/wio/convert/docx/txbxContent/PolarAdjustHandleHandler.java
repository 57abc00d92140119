/*
 * Builds a CT_PolarAdjustHandle from an ahPolar element. StartParsingTag copies the
 * guide-reference and min/max attributes as raw strings. handleStartElement sends a pos child to
 * an AdjPoint2DHandler, which reports back through addAdjPoint2D, and OnTagEnd delivers the object
 * to the parent. The attributes are therefore set before any child is appended, and the parent
 * sees the object only after the element closes.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_AdjPoint2D;
import com.lanrobex.office.opc.dml.CT_PolarAdjustHandle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PolarAdjustHandleHandler extends OOXMLFixedTagWithChildrenHandler
		implements 

AdjPoint2DHandler.IAdjPoint2DConsumer

 {
	public PolarAdjustHandleHandler(final IPolarAdjustHandleConsumer parentConsumer) {
		// handleStartElement passes this same id to GetNameSpaceByID when it resolves child names.
		super(-1000, "ahPolar");
		this.parentConsumer = parentConsumer;
		ahPolar = new CT_PolarAdjustHandle();
		ahPolar.setTagName("ahPolar");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addPolarAdjustHandle(ahPolar);
	}

	// ---------- handler lifecycle ----------//


 	@Override
	public void StartParsingTag(String uri, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
				{
			// minR, maxAng and the other values are stored unparsed, so no numeric check and no
			// min-versus-max ordering happens here. A missing attribute leaves its field
			// untouched.
			String value = attributes.getValue("gdRefR");
			if (value != null) {
				ahPolar.gdRefR = value;
			}
		}		{
			String value = attributes.getValue("minR");
			if (value != null) {
				ahPolar.minR = value;
			}
		}		{
			String value = attributes.getValue("maxR");
			if (value != null) {
				ahPolar.maxR = value;
			}
		}		{
			String value = attributes.getValue("gdRefAng");
			if (value != null) {
				ahPolar.gdRefAng = value;
			}
		}		{
			String value = attributes.getValue("minAng");
			if (value != null) {
				ahPolar.minAng = value;
			}
		}		{
			String value = attributes.getValue("maxAng");
			if (value != null) {
				ahPolar.maxAng = value;
			}
		}	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		// Only pos is handled. Its AdjPoint2DHandler gets this handler as consumer and the tag
		// name pos, and every other child is skipped.
		String ln = StripTagName(uri, parser.GetNameSpaceByID(-1000));
		if ("pos".equals(ln))
			StartAndPushHandler(new AdjPoint2DHandler(this,"pos"), parser, uri, attributes);
		else
			parser.StartUnknownTag();
	}

	// ---------- Consumer interfaces ----------//
	public static interface IPolarAdjustHandleConsumer {
		void addPolarAdjustHandle(CT_PolarAdjustHandle member);
	}

	@Override
	public void addAdjPoint2D(CT_AdjPoint2D member) {
		// Each point that is delivered is passed to appendMember on the one handle object.
		this.ahPolar.appendMember(member);
	}

	// ---------- parent ----------//
	private IPolarAdjustHandleConsumer parentConsumer;

	// ---------- members ----------//
	private CT_PolarAdjustHandle ahPolar;

}
