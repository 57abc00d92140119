/*
 * Copies the attributes of an extrusion element into a CT_Extrusion and passes it to the consumer
 * when the tag opens. The element carries no children, so the object is complete once the
 * attribute steps finish. Most values are kept as the raw strings found in the document.
 * orientationangle, shininess and skewangle are the only ones converted, and they become Float.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;

import org.xml.sax.Attributes;

/**
 * 联系：CT_Extrusion
 */
public class ExtrusionHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IExtrusionConsumer {
		void addExtrusion(CT_Extrusion extrusion);
	}

	/**
	 * Must be set before the tag is parsed; the constructor assigns it only when the argument is
	 * non-null.
	 */
	protected IExtrusionConsumer parentConsumer;
	public CT_Extrusion extrusion;

	public ExtrusionHandler(IExtrusionConsumer consumer) {
		super(-6, "extrusion");

		if (consumer != null) //if not null, assign caller as consumer
			parentConsumer = consumer;

		// Created once here, so each handler instance fills and delivers a single extrusion
		// object.
		this.extrusion = new CT_Extrusion();
		extrusion.setTagName("extrusion");
	}

	@Override
	public void StartParsingTag(String uri, Attributes attribute, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attribute, parser);

		// Prefix of namespace -5; only ext is looked up with it, and every other name is matched
		// unprefixed, because Attributes.getValue(String) compares qualified names.
		String nsp = parser.GetNameSpaceByID(-5).getPrefix();

		String attributeValue;
		// Each block copies one attribute if present; a missing attribute leaves its field at the
		// CT_Extrusion default, and no value is checked against allowed values here.
		attributeValue = attribute.getValue("autorotationcenter");
		if (attributeValue != null) {
			extrusion.autorotationcenter = attributeValue;
		}
		attributeValue = attribute.getValue("backdepth");
		if (attributeValue != null) {
			extrusion.backdepth = attributeValue;
		}
		attributeValue = attribute.getValue("brightness");
		if (attributeValue != null) {
			extrusion.brightness = attributeValue;
		}
		attributeValue = attribute.getValue("color");
		if (attributeValue != null) {
			extrusion.color = attributeValue;
		}
		attributeValue = attribute.getValue("colormode");
		if (attributeValue != null) {
			extrusion.colormode = attributeValue;
		}
		attributeValue = attribute.getValue("diffusity");
		if (attributeValue != null) {
			extrusion.diffusity = attributeValue;
		}
		attributeValue = attribute.getValue("edge");
		if (attributeValue != null) {
			extrusion.edge = attributeValue;
		}
		// Qualified lookup that matches only when the document uses the same prefix the parser
		// reports for namespace -5.
		attributeValue = attribute.getValue(nsp + "ext");
		if (attributeValue != null) {
			extrusion.ext = attributeValue;
		}
		attributeValue = attribute.getValue("facet");
		if (attributeValue != null) {
			extrusion.facet = attributeValue;
		}
		attributeValue = attribute.getValue("foredepth");
		if (attributeValue != null) {
			extrusion.foredepth = attributeValue;
		}
		attributeValue = attribute.getValue("lightface");
		if (attributeValue != null) {
			extrusion.lightface = attributeValue;
		}
		attributeValue = attribute.getValue("lightharsh");
		if (attributeValue != null) {
			extrusion.lightharsh = attributeValue;
		}
		attributeValue = attribute.getValue("lightharsh2");
		if (attributeValue != null) {
			extrusion.lightharsh2 = attributeValue;
		}
		attributeValue = attribute.getValue("lightlevel");
		if (attributeValue != null) {
			extrusion.lightlevel = attributeValue;
		}
		attributeValue = attribute.getValue("lightlevel2");
		if (attributeValue != null) {
			extrusion.lightlevel2 = attributeValue;
		}
		attributeValue = attribute.getValue("lightposition");
		if (attributeValue != null) {
			extrusion.lightposition = attributeValue;
		}
		attributeValue = attribute.getValue("lightposition2");
		if (attributeValue != null) {
			extrusion.lightposition2 = attributeValue;
		}
		attributeValue = attribute.getValue("lockrotationcenter");
		if (attributeValue != null) {
			extrusion.lockrotationcenter = attributeValue;
		}
		attributeValue = attribute.getValue("metal");
		if (attributeValue != null) {
			extrusion.metal = attributeValue;
		}
		attributeValue = attribute.getValue("on");
		if (attributeValue != null) {
			extrusion.on = attributeValue;
		}
		attributeValue = attribute.getValue("orientation");
		if (attributeValue != null) {
			extrusion.orientation = attributeValue;
		}
		attributeValue = attribute.getValue("orientationangle");
		if (attributeValue != null) {
			// Float.valueOf accepts forms such as "45", "-30.5" or "1e2" (100.0); text it cannot
			// parse throws NumberFormatException and stops the handler before the consumer is
			// called.
			extrusion.orientationangle = Float.valueOf(attributeValue);
		}
		attributeValue = attribute.getValue("plane");
		if (attributeValue != null) {
			extrusion.plane = attributeValue;
		}
		attributeValue = attribute.getValue("render");
		if (attributeValue != null) {
			extrusion.render = attributeValue;
		}
		attributeValue = attribute.getValue("rotationangle");
		if (attributeValue != null) {
			// Unlike orientationangle, rotationangle stays a string, so its text is passed through
			// without being parsed.
			extrusion.rotationangle = attributeValue;
		}
		attributeValue = attribute.getValue("rotationcenter");
		if (attributeValue != null) {
			extrusion.rotationcenter = attributeValue;
		}
		attributeValue = attribute.getValue("shininess");
		if (attributeValue != null) {
			extrusion.shininess = Float.valueOf(attributeValue);
		}
		attributeValue = attribute.getValue("skewamt");
		if (attributeValue != null) {
			extrusion.skewamt = attributeValue;
		}
		attributeValue = attribute.getValue("skewangle");
		if (attributeValue != null) {
			extrusion.skewangle = Float.valueOf(attributeValue);
		}
		attributeValue = attribute.getValue("specularity");
		if (attributeValue != null) {
			extrusion.specularity = attributeValue;
		}
		attributeValue = attribute.getValue("type");
		if (attributeValue != null) {
			extrusion.type = attributeValue;
		}
		attributeValue = attribute.getValue("viewpoint");
		if (attributeValue != null) {
			extrusion.viewpoint = attributeValue;
		}
		attributeValue = attribute.getValue("viewpointorigin");
		if (attributeValue != null) {
			extrusion.viewpointorigin = attributeValue;
		}

		// Called last so that the consumer sees the object only after all attributes have been
		// applied.
		parentConsumer.addExtrusion(this.extrusion);
	}
}
