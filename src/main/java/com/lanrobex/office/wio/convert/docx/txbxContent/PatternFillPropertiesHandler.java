/*
 * Builds a CT_PatternFillProperties for a pattFill element. The prst attribute is copied at the
 * start tag, and the fgClr and bgClr children are each parsed by a DrawingColorHandler given its
 * own tag name; both report back through the single addColor callback. The completed object goes
 * to the parent consumer when the element ends, and any other child is passed to the parser's
 * unknown-tag handling.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Color;
import com.lanrobex.office.opc.dml.CT_PatternFillProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PatternFillPropertiesHandler extends OOXMLFixedTagWithChildrenHandler implements DrawingColorHandler.IDrawingColorConsumer {

	public interface IPatternFillPropertiesConsumer {
		void addPatternFill(CT_PatternFillProperties pattFill);
	}

	private IPatternFillPropertiesConsumer parentConsumer;

	private CT_PatternFillProperties pattFill;

	public PatternFillPropertiesHandler(IPatternFillPropertiesConsumer parentConsumer) {
		super(-1000, "pattFill");
		this.parentConsumer = parentConsumer;

		this.pattFill = new CT_PatternFillProperties();
		this.pattFill.setTagName("pattFill");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addPatternFill(pattFill);
	}

	@Override
	public void StartParsingTag(String qname, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(qname, attrs, parser);
		String prstValue = attrs.getValue("prst");
		if (prstValue != null) {
			pattFill.prst = prstValue;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attrs) throws SAXException {
		String name = StripTagName(uri, parser.GetNameSpaceByID(-1000));
		// Both colours arrive through the same addColor, so the only thing here that tells them
		// apart is the tag name handed to each DrawingColorHandler.
		if ("fgClr".equals(name)) {
			StartAndPushHandler(new DrawingColorHandler(this, "fgClr"), parser, uri, attrs);
		} else if ("bgClr".equals(name)) {
			StartAndPushHandler(new DrawingColorHandler(this, "bgClr"), parser, uri, attrs);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addColor(CT_Color color) {
		// Colours are appended in arrival order, so a bgClr written before fgClr becomes the first
		// member.
		pattFill.appendMember(color);
	}

}
