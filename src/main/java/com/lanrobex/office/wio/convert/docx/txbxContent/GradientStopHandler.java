/*
 * Builds one CT_GradientStop for a gs element. Its pos attribute is copied as a raw string. Its
 * colour child is parsed by one of six colour handlers, chosen by element name and each given this
 * handler as consumer. Every colour kind arrives through its own add method, but all six append to
 * the same member list of the stop, so several colour children give several members in arrival
 * order. The stop goes to its parent, such as GradientStopListHandler, when the gs tag ends.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GradientStop;
import com.lanrobex.office.opc.dml.CT_HslColor;
import com.lanrobex.office.opc.dml.CT_PresetColor;
import com.lanrobex.office.opc.dml.CT_SRgbColor;
import com.lanrobex.office.opc.dml.CT_ScRgbColor;
import com.lanrobex.office.opc.dml.CT_SchemeColor;
import com.lanrobex.office.opc.dml.CT_SystemColor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GradientStopHandler extends OOXMLFixedTagWithChildrenHandler
		implements ScRgbColorHandler.IScRgbColorConsumer,
		SRgbColorHandler.ISRgbColorConsumer, HslColorHandler.IHslColorConsumer,
		SystemColorHandler.ISystemColorConsumer,
		SchemeColorHandler.ISchemeColorConsumer,
		PresetColorHandler.IPresetColorConsumer {
	private IGradientStopConsumer parentConsumer;
	private CT_GradientStop gs;

	public GradientStopHandler(IGradientStopConsumer p) {
		super(-1000, "gs");
		parentConsumer = p;
		gs = new CT_GradientStop();
		gs.setTagName("gs");
	}

	public interface IGradientStopConsumer {
		void addGradientStop(CT_GradientStop v);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addGradientStop(gs);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);

		String v;
		v = attrs.getValue("pos");
		// A missing pos leaves the field at its CT_GradientStop default. No range check or numeric
		// parse happens here.
		if (v != null) {
			gs.pos = v;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		// Matching uses String.equals, so it is exact and case-sensitive, and srgbClr and scrgbClr
		// are separate branches. Any name outside the six goes to StartUnknownTag.
		String elName = StripTagName(uri, parser
				.GetNameSpaceByID(-1000));
		
		if ("scrgbClr".equals(elName)) {
			StartAndPushHandler(new ScRgbColorHandler(this), parser, uri, attributes);
		} else if ("srgbClr".equals(elName)) {
			StartAndPushHandler(new SRgbColorHandler(this), parser, uri, attributes);
		} else if ("hslClr".equals(elName)) {
			StartAndPushHandler(new HslColorHandler(this), parser, uri, attributes);
		} else if ("sysClr".equals(elName)) {
			StartAndPushHandler(new SystemColorHandler(this), parser, uri, attributes);
		} else if ("schemeClr".equals(elName)) {
			StartAndPushHandler(new SchemeColorHandler(this), parser, uri, attributes);
		} else if ("prstClr".equals(elName)) {
			StartAndPushHandler(new PresetColorHandler(this), parser, uri, attributes);
		} else {
			parser.StartUnknownTag();
		}
	}

	/**
	 * None of the six add methods checks for a colour that is already present; each one simply
	 * appends.
	 */
	@Override
	public void addScRgbColor(CT_ScRgbColor v) {
		gs.appendMember(v);
	}

	@Override
	public void addSRgbColor(CT_SRgbColor v) {
		gs.appendMember(v);
	}

	@Override
	public void addHslColor(CT_HslColor v) {
		gs.appendMember(v);
	}

	@Override
	public void addSystemColor(CT_SystemColor v) {
		gs.appendMember(v);
	}

	@Override
	public void addSchemeColor(CT_SchemeColor v) {
		gs.appendMember(v);
	}

	@Override
	public void addPresetColor(CT_PresetColor v) {
		gs.appendMember(v);
	}

}
