/*
 * Builds a CT_ShapeProperties from an spPr element. The start tag supplies bwMode. Each recognized
 * child (transform, custom or preset geometry, one of five fill kinds, or ln) gets its own handler
 * pushed on the parser, and that handler calls back into an add method here, which appends the
 * result to spPr in arrival order. The finished object reaches the parent consumer only at the end
 * tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_BlipFillProperties;
import com.lanrobex.office.opc.dml.CT_CustomGeometry2D;
import com.lanrobex.office.opc.dml.CT_GradientFillProperties;
import com.lanrobex.office.opc.dml.CT_LineProperties;
import com.lanrobex.office.opc.dml.CT_NoFillProperties;
import com.lanrobex.office.opc.dml.CT_PatternFillProperties;
import com.lanrobex.office.opc.dml.CT_PresetGeometry2D;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_SolidColorFillProperties;
import com.lanrobex.office.opc.dml.CT_Transform2D;
import com.lanrobex.office.wio.convert.docx.txbxContent.BlipFillPropertiesHandler.IBlipFillPropertiesConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.CustomGeometry2DHandler.ICustomGeometry2DConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.GradientFillPropertiesHandler.IGradientFillPropertiesConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.LinePropertiesHandler.ILinePropertiesConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.NoFillPropertiesHandler.INoFillPropertiesConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.PatternFillPropertiesHandler.IPatternFillPropertiesConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.PresetGeometry2DHandler.IPresetGeometry2DConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.SolidColorFillPropertiesHandler.ISolidColorFillPropertiesConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.Transform2DHandler.ITransform2DConsumer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the spPr of a picture: its transform, geometry, fill and outline.
 */
public class ShapePropertiesHandler extends OOXMLFixedTagWithChildrenHandler implements
		ITransform2DConsumer, ICustomGeometry2DConsumer,
		IPresetGeometry2DConsumer, INoFillPropertiesConsumer,
		ISolidColorFillPropertiesConsumer,
		IGradientFillPropertiesConsumer,
		IBlipFillPropertiesConsumer,
		IPatternFillPropertiesConsumer, ILinePropertiesConsumer {

	public interface IShapePropertiesConsumer {
		void addShapeProperties(CT_ShapeProperties spPr);
	}

	private IShapePropertiesConsumer parentConsumer;
	/**
	 * Filled across the whole element by the add callbacks, then reported once, from OnTagEnd.
	 */
	private CT_ShapeProperties spPr;

	public ShapePropertiesHandler(IShapePropertiesConsumer parentConsumer) {
		// The base class receives namespace ID -1002; handleStartElement matches children using
		// namespace ID -1000.
		super(-1002, "spPr");
		this.parentConsumer = parentConsumer;
		spPr = new CT_ShapeProperties();
		spPr.setTagName("spPr");
	}

	@Override
	public void StartParsingTag(String uri, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
		// bwMode is looked up by its unprefixed name and assigned directly, so null is stored when
		// the attribute is absent.
		spPr.bwMode = attributes.getValue("bwMode");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// Every child element has closed before this point, so spPr already holds each child's
		// result when it is reported.
		super.OnTagEnd(parser);
		parentConsumer.addShapeProperties(spPr);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attributes) throws SAXException {
		// Strips the prefix for namespace ID -1000 so the comparisons below work on local names.
		String name = StripTagName(uri, parser.GetNameSpaceByID(-1000));
		if ("xfrm".equals(name)) {
			// Each branch pushes a new child handler with this as its consumer, so the child's
			// result comes back through the matching add method below.
			StartAndPushHandler(new Transform2DHandler(this), parser, uri, attributes);
		} else if ("custGeom".equals(name)) {
			StartAndPushHandler(new CustomGeometry2DHandler(this), parser, uri, attributes);
		} else if ("prstGeom".equals(name)) {
			StartAndPushHandler(new PresetGeometry2DHandler(this), parser, uri, attributes);
		} else if ("noFill".equals(name)) {
			StartAndPushHandler(new NoFillPropertiesHandler(this), parser, uri, attributes);
		} else if ("solidFill".equals(name)) {
			StartAndPushHandler(new SolidColorFillPropertiesHandler(this), parser, uri, attributes);
		} else if ("gradFill".equals(name)) {
			StartAndPushHandler(new GradientFillPropertiesHandler(this), parser, uri, attributes);
		} else if ("blipFill".equals(name)) {
			StartAndPushHandler(new BlipFillPropertiesHandler(this), parser, uri, attributes);
		} else if ("pattFill".equals(name)) {
			StartAndPushHandler(new PatternFillPropertiesHandler(this), parser, uri, attributes);
		} else if ("ln".equals(name)) {
			StartAndPushHandler(new LinePropertiesHandler(this), parser, uri, attributes);
		} else {
			// Unrecognized children go to the parser's unknown-tag path and append nothing to
			// spPr.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addTransform2D(CT_Transform2D val) {
		// Every add method appends, so members keep document order; two xfrm children, for
		// example, yield two CT_Transform2D members and the second does not replace the first.
		spPr.appendMember(val);
	}

	@Override
	public void addCustomGeometry2D(CT_CustomGeometry2D custGeom) {
		spPr.appendMember(custGeom);
	}

	@Override
	public void addPresetGeometry2D(CT_PresetGeometry2D presetGeometry) {
		spPr.appendMember(presetGeometry);
	}

	@Override
	public void addNoFill(CT_NoFillProperties noFill) {
		// All fill kinds append to the same member list, and nothing here limits spPr to a single
		// fill.
		spPr.appendMember(noFill);
	}

	@Override
	public void addSolidFill(CT_SolidColorFillProperties prop) {
		spPr.appendMember(prop);
	}

	@Override
	public void addGradientFill(CT_GradientFillProperties v) {
		spPr.appendMember(v);
	}

	@Override
	public void addBlipFill(CT_BlipFillProperties blipFill) {
		spPr.appendMember(blipFill);
	}

	@Override
	public void addPatternFill(CT_PatternFillProperties pattFill) {
		spPr.appendMember(pattFill);
	}

	@Override
	public void addLineProperties(CT_LineProperties ln) {
		spPr.appendMember(ln);
	}
}
