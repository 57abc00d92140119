/*
 * Builds a CT_BlipFillProperties object from a blipFill element and hands it to the parent
 * consumer when the element closes. StartParsingTag copies the dpi and rotWithShape attributes.
 * handleStartElement routes each recognised child to a new child handler that it pushes onto the
 * parser. Those child handlers call back through the consumer interfaces this class implements,
 * and each callback appends its result to the same blipFill object. The handover happens in
 * OnTagEnd, so the parent receives the object after the child callbacks have run.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Blip;
import com.lanrobex.office.opc.dml.CT_BlipFillProperties;
import com.lanrobex.office.opc.dml.CT_RelativeRect;
import com.lanrobex.office.opc.dml.CT_StretchInfoProperties;
import com.lanrobex.office.opc.dml.CT_TileInfoProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BlipFillPropertiesHandler extends OOXMLFixedTagWithChildrenHandler
		implements BlipHandler.IBlipConsumer,
		RelativeRectHandler.IRelativeRectConsumer,
		TileInfoPropertiesHandler.ITileInfoPropertiesConsumer,
		StretchInfoPropertiesHandler.IStretchInfoPropertiesConsumer{

	/**
	 * Each instance owns one fresh CT_BlipFillProperties tagged blipFill, so one instance serves
	 * one blipFill element.
	 */
	public BlipFillPropertiesHandler(IBlipFillPropertiesConsumer parentConsumer) {
		super(-1002, "blipFill");
		this.parentConsumer = parentConsumer;
		this.blipFill = new CT_BlipFillProperties();
		this.blipFill.setTagName("blipFill");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// super.OnTagEnd runs first, and only then is the finished object handed up, once for each
		// end of this element.
		super.OnTagEnd(parser);
		this.parentConsumer.addBlipFill(this.blipFill);
	}

	public static interface IBlipFillPropertiesConsumer{
		public abstract void addBlipFill(CT_BlipFillProperties blipFill);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attr, parser);

		// Both attributes are looked up without a namespace prefix and stored as raw strings. An
		// absent attribute leaves the field as the constructor left it, while an empty value is
		// still stored.
		String dpi = attr.getValue("dpi");
		if (dpi != null) {
			this.blipFill.dpi= dpi;
		}

		String rotWithShape = attr.getValue("rotWithShape");
		if (rotWithShape != null) {
			this.blipFill.rotWithShape= rotWithShape;
		}
	}

	@Override
	public void handleStartElement( OOXMLParser parser, 
            String tagName, 
             Attributes attr ) throws SAXException { 
		// Children are matched by local name after the prefix of namespace -1000 is stripped. Any
		// other child goes to parser.StartUnknownTag instead of getting a handler, and adds
		// nothing to blipFill.
		String localName = StripTagName(tagName,parser.GetNameSpaceByID(-1000));
		if ("blip".equals(localName)){
			StartAndPushHandler(new BlipHandler(this),parser, tagName, attr);
		}
		else if ("srcRect".equals(localName)){
			StartAndPushHandler(new RelativeRectHandler(this,"srcRect"),parser, tagName, attr);
		}
		else if ("tile".equals(localName)){
			StartAndPushHandler(new TileInfoPropertiesHandler(this),parser,tagName, attr);
		}
		else if ("stretch".equals(localName)){
			StartAndPushHandler(new StretchInfoPropertiesHandler(this),parser,tagName, attr);
		}
		
		else {
			parser.StartUnknownTag();
		}
	}
	
	private IBlipFillPropertiesConsumer parentConsumer;
	private CT_BlipFillProperties blipFill;
	
	/**
	 * Each callback below passes its child to appendMember in the order the callbacks arrive, with
	 * no check for repeats, so two blip children give two members.
	 */
	@Override
	public void addBlip(CT_Blip blip) {
		this.blipFill.appendMember(blip);
	}

	@Override
	public void addRelativeRect(CT_RelativeRect relativeRect) {
		this.blipFill.appendMember(relativeRect);
	}

	@Override
	public void addTile(CT_TileInfoProperties tile) {
		this.blipFill.appendMember(tile);
	}

	@Override
	public void addStretch(CT_StretchInfoProperties stretch) {
		this.blipFill.appendMember(stretch);
	}
}
