/*
 * Collects the colour child elements of a colour container element into a CT_Color. The
 * container's tag name comes from the caller. It is used both to register the base handler under
 * namespace id -1000 and as the object's tag name, so one class serves any element with this
 * content. handleStartElement pushes one child handler per recognised colour element, with this as
 * consumer. Each child reports back through its add method, which passes the result to
 * color.appendMember. OnTagEnd then hands the finished CT_Color to the parent.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Color;
import com.lanrobex.office.opc.dml.CT_HslColor;
import com.lanrobex.office.opc.dml.CT_PresetColor;
import com.lanrobex.office.opc.dml.CT_SRgbColor;
import com.lanrobex.office.opc.dml.CT_ScRgbColor;
import com.lanrobex.office.opc.dml.CT_SchemeColor;
import com.lanrobex.office.opc.dml.CT_SystemColor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DrawingColorHandler extends OOXMLFixedTagWithChildrenHandler implements
		ScRgbColorHandler.IScRgbColorConsumer, SRgbColorHandler.ISRgbColorConsumer, HslColorHandler.IHslColorConsumer,
		SystemColorHandler.ISystemColorConsumer, SchemeColorHandler.ISchemeColorConsumer,
		PresetColorHandler.IPresetColorConsumer {

	private IDrawingColorConsumer parentConsumer;
	private CT_Color color;

	public DrawingColorHandler(IDrawingColorConsumer parentConsumer, String qName) {
		// The caller's qName is the tag this handler answers to within namespace id -1000, and the
		// same string is stored as the colour's tag name.
		super(-1000, qName);
		this.parentConsumer = parentConsumer;
		color = new CT_Color();
		color.setTagName(qName);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Runs at the end tag, after every child colour element has closed and reported back, so
		// the parent receives the complete object exactly once.
		parentConsumer.addColor(color);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qName, Attributes attrs) throws SAXException {
		// Child names are stripped against the namespace with id -1000, whereas
		// DirContentRunHandler passes the parser itself to StripTagName.
		String name = StripTagName(qName, parser.GetNameSpaceByID(-1000));

		// Six colour forms are recognised. Nothing here limits how many appear, so several colour
		// children each reach color.appendMember through their callbacks.
		if ("scrgbClr".equals(name)) {
			// scrgbClr
			StartAndPushHandler(new ScRgbColorHandler(this), parser, qName, attrs);
		} else if ("srgbClr".equals(name)) {
			// srgbClr
			StartAndPushHandler(new SRgbColorHandler(this), parser, qName, attrs);
		} else if ("hslClr".equals(name)) {
			// hslClr
			StartAndPushHandler(new HslColorHandler(this), parser, qName, attrs);
		} else if ("sysClr".equals(name)) {
			// sysClr
			StartAndPushHandler(new SystemColorHandler(this), parser, qName, attrs);
		} else if ("schemeClr".equals(name)) {
			// schemeClr
			StartAndPushHandler(new SchemeColorHandler(this), parser, qName, attrs);
		} else if ("prstClr".equals(name)) {
			// prstClr
			StartAndPushHandler(new PresetColorHandler(this), parser, qName, attrs);
		} else {
			// Any other name goes to StartUnknownTag and reaches none of the add methods below.
			parser.StartUnknownTag();
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.ScRgbColorHandler.IScRgbColorConsumer#addScRgbColor(com.
	 * lanrobex.office.opc.dml.CT_ScRgbColor)
	 */
	@Override
	public void addScRgbColor(CT_ScRgbColor scrgbColor) {
		color.appendMember(scrgbColor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.SRgbColorHandler.ISRgbColorConsumer#addSRgbColor(com.lanrobex
	 * .office.opc.dml.CT_SRgbColor)
	 */
	@Override
	public void addSRgbColor(CT_SRgbColor sRgbClr) {
		color.appendMember(sRgbClr);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.HslColorHandler.IHslColorConsumer#addHslColor(com.lanrobex
	 * .office.opc.dml.CT_HslColor)
	 */
	@Override
	public void addHslColor(CT_HslColor hslColor) {
		color.appendMember(hslColor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.SystemColorHandler.ISystemColorConsumer#addSystemColor(com.
	 * lanrobex.office.opc.dml.CT_SystemColor)
	 */
	@Override
	public void addSystemColor(CT_SystemColor sysClr) {
		color.appendMember(sysClr);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.SchemeColorHandler.ISchemeColorConsumer#addSchemeColor(com.
	 * lanrobex.office.opc.dml.CT_SchemeColor)
	 */
	@Override
	public void addSchemeColor(CT_SchemeColor schemeClr) {
		color.appendMember(schemeClr);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.PresetColorHandler.IPresetColorConsumer#addPresetColor(com.
	 * lanrobex.office.opc.dml.CT_PresetColor)
	 */
	@Override
	public void addPresetColor(CT_PresetColor prstClr) {
		color.appendMember(prstClr);
	}

	/**
	 * Implemented by the handler that creates a DrawingColorHandler. addColor is called from
	 * OnTagEnd once per handled element.
	 */
	public interface IDrawingColorConsumer {
		public void addColor(CT_Color color);
	}

}
