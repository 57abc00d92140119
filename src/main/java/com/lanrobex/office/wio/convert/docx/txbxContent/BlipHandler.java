/*
 * Builds a CT_Blip from a blip element. StartParsingTag copies the embed, link and cstate
 * attributes. An alphaModFix child is parsed by a pushed AlphaModulateFixedEffectHandler, which
 * appends its result back through addAlphaModFix. OnTagEnd passes the finished blip to the parent;
 * when the parent is BlipFillPropertiesHandler, it appends the blip to its blipFill.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_AlphaModulateFixedEffect;
import com.lanrobex.office.opc.dml.CT_Blip;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BlipHandler extends OOXMLFixedTagWithChildrenHandler
		implements  AlphaModulateFixedEffectHandler.IAlphaModulateFixedEffectConsumer{

	public BlipHandler(IBlipConsumer parentConsumer) {
		super(-1000, "blip");
		this.parentConsumer = parentConsumer;
		this.blip = new CT_Blip();
		this.blip.setTagName("blip");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Reporting at the end tag lets addAlphaModFix run first, so the parent receives the blip
		// with its effects already attached.
		this.parentConsumer.addBlip(this.blip);
	}

	public static interface IBlipConsumer{
		public abstract void addBlip(CT_Blip blip);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attr, parser);
		
		// embed and link are qualified with the prefix of namespace -200; cstate is looked up
		// unprefixed, so the lookups use different keys.
		String nsPrefix = parser.GetNameSpaceByID(-200).getPrefix();

		// The lookup uses the qualified name as written, so an element that binds this namespace
		// to a different prefix than the parser reports will not match, and embed stays unset.
		String embed = attr.getValue(nsPrefix+"embed");
		if (embed!= null) {
			this.blip.embed = embed;
		}

		String link= attr.getValue(nsPrefix+"link");
		if (link != null) {
			this.blip.link = link;
		}

		String cstate= attr.getValue("cstate");
		if (cstate != null) {
			this.blip.cstate= cstate;
		}
	}

	@Override
	public void handleStartElement( OOXMLParser parser, 
            String tagName, 
             Attributes attr ) throws SAXException { 
		// Only alphaModFix gets a handler; any other child goes to StartUnknownTag and leaves the
		// blip unchanged.
		String localName = StripTagName(tagName,parser.GetNameSpaceByID(-1000));
		if ("alphaModFix".equals(localName)){
			StartAndPushHandler(new AlphaModulateFixedEffectHandler(this),parser, tagName, attr);
		}
		else {
			parser.StartUnknownTag();
		}
	}
	
	private IBlipConsumer parentConsumer;
	private CT_Blip blip;

	@Override
	public void addAlphaModFix(CT_AlphaModulateFixedEffect alphaModFix) {
		this.blip.appendMember(alphaModFix);
	}
}
