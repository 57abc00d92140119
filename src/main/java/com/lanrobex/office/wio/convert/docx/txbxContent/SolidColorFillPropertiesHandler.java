/*
 * Builds a CT_SolidColorFillProperties from a solidFill element and passes it to the parent
 * consumer when the element closes. Each of the six colour child elements is parsed by its own
 * handler, constructed with this instance as its consumer. That handler's result is appended to
 * the fill through the matching add callback. Any other child goes to the parser's unknown-tag
 * handling.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_HslColor;
import com.lanrobex.office.opc.dml.CT_PresetColor;
import com.lanrobex.office.opc.dml.CT_SRgbColor;
import com.lanrobex.office.opc.dml.CT_ScRgbColor;
import com.lanrobex.office.opc.dml.CT_SchemeColor;
import com.lanrobex.office.opc.dml.CT_SolidColorFillProperties;
import com.lanrobex.office.opc.dml.CT_SystemColor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SolidColorFillPropertiesHandler extends OOXMLFixedTagWithChildrenHandler implements ScRgbColorHandler.IScRgbColorConsumer,
		SRgbColorHandler.ISRgbColorConsumer, HslColorHandler.IHslColorConsumer, SystemColorHandler.ISystemColorConsumer,
		SchemeColorHandler.ISchemeColorConsumer, PresetColorHandler.IPresetColorConsumer {
	public interface ISolidColorFillPropertiesConsumer {
		public void addSolidFill(CT_SolidColorFillProperties prop);
	}

	private ISolidColorFillPropertiesConsumer parentConsumer;
	
	private CT_SolidColorFillProperties solidFill;

	public SolidColorFillPropertiesHandler(ISolidColorFillPropertiesConsumer parent)
	{
		// Passes namespace ID -1000 together with the tag name, unlike the handlers in this
		// package that call super with only a tag name. handleStartElement strips child names
		// against the same ID, so the two values must change together.
		super(-1000, "solidFill");
		this.parentConsumer = parent;
		this.solidFill = new CT_SolidColorFillProperties();
		this.solidFill.setTagName("solidFill");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Runs after the base end-of-tag work, so any colour child has already been appended when
		// the parent receives the fill.
		parentConsumer.addSolidFill(solidFill);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String namespace,
			Attributes attList) throws SAXException {
		// Child names are stripped against the namespace looked up by ID -1000, matching the
		// constructor, rather than the ID -1 used by the wml handlers in this package.
		String strippedTag = StripTagName(namespace, parser.GetNameSpaceByID(-1000));
		if ("scrgbClr".equals(strippedTag))
        	StartAndPushHandler(new ScRgbColorHandler(this), parser, namespace, attList);
        else if ("srgbClr".equals(strippedTag)) 
        	StartAndPushHandler(new SRgbColorHandler(this), parser, namespace, attList);
        else if("hslClr".equals(strippedTag))
        	StartAndPushHandler(new HslColorHandler(this), parser, namespace, attList);
        else if("sysClr".equals(strippedTag))
        	StartAndPushHandler(new SystemColorHandler(this), parser, namespace, attList);
        else if("schemeClr".equals(strippedTag))
        	StartAndPushHandler(new SchemeColorHandler(this), parser, namespace, attList);
        else if("prstClr".equals(strippedTag))
        	StartAndPushHandler(new PresetColorHandler(this), parser, namespace, attList);
		else
			parser.StartUnknownTag();
	}

	/**
	 * Each colour callback appends rather than replaces, so a fill with more than one colour child
	 * keeps all of them, in the order the callbacks arrive.
	 */
	@Override
	public void addScRgbColor(CT_ScRgbColor val) {
		this.solidFill.appendMember(val);
	}

	@Override
	public void addSRgbColor(CT_SRgbColor val) {
		this.solidFill.appendMember(val);
	}

	@Override
	public void addHslColor(CT_HslColor val) {
		this.solidFill.appendMember(val);
	}

	@Override
	public void addSystemColor(CT_SystemColor val) {
		this.solidFill.appendMember(val);
	}

	@Override
	public void addSchemeColor(CT_SchemeColor val) {
		this.solidFill.appendMember(val);
	}

	@Override
	public void addPresetColor(CT_PresetColor val) {
		this.solidFill.appendMember(val);
	}
}
