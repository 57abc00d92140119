/*
 * Collects the properties of a rubyPr element into one CT_RubyPr. Child elements are routed to
 * per-type handlers, which report back through the consumer interfaces this class implements.
 * Every report appends to the same rubyPr object, so members keep the order in which the callbacks
 * arrive. The parent consumer receives the object after the rubyPr end tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_HpsMeasure;
import com.lanrobex.office.opc.wml.CT_Lang;
import com.lanrobex.office.opc.wml.CT_OnOff;
import com.lanrobex.office.opc.wml.CT_RubyAlign;
import com.lanrobex.office.opc.wml.CT_RubyPr;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RubyPrHandler extends OOXMLFixedTagWithChildrenHandler implements
		RubyAlignHandler.IRubyAlignConsumer,
		HpsMeasureHandler.IHpsMeasureConsumer, LangHandler.ILangConsumer,
		OnOffHandler.IOnOffConsumer {

	public static interface IRubyPrConsumer {
		void addRubyPr(CT_RubyPr rubyPr);
	}

	private IRubyPrConsumer parentConsumer;
	/**
	 * Created in the constructor and filled only by the add methods below. Each handler instance
	 * therefore builds exactly one CT_RubyPr.
	 */
	private CT_RubyPr rubyPr;

	public RubyPrHandler(IRubyPrConsumer parent) {
		super("rubyPr");
		this.parentConsumer = parent;
		rubyPr = new CT_RubyPr();
		rubyPr.setTagName("rubyPr");
	}

	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addRubyPr(rubyPr);
	}

	@Override
	public void StartParsingTag(String prefix, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(prefix, attrs, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attrs) throws SAXException {
		String childTag = StripTagName(uri, parser);
		if ("rubyAlign".equals(childTag)) {
			this.StartAndPushHandler(new RubyAlignHandler(this), parser, uri,
					attrs);
		} else if ("hps".equals(childTag)) {
			// hps, hpsRaise and hpsBaseText all use HpsMeasureHandler and all land in
			// addHpsMeasure. The tag name passed here is the only thing that keeps the three apart
			// in the result.
			this.StartAndPushHandler(new HpsMeasureHandler(this, "hps"), parser,
					uri, attrs);
		} else if ("hpsRaise".equals(childTag)) {
			this.StartAndPushHandler(new HpsMeasureHandler(this, "hpsRaise"),
					parser, uri, attrs);
		} else if ("hpsBaseText".equals(childTag)) {
			this.StartAndPushHandler(new HpsMeasureHandler(this, "hpsBaseText"),
					parser, uri, attrs);
		} else if ("lid".equals(childTag)) {
			// The lid element is read by LangHandler and arrives through addLid.
			this.StartAndPushHandler(new LangHandler(this), parser, uri, attrs);
		} else if ("dirty".equals(childTag)) {
			this.StartAndPushHandler(new OnOffHandler(this, "dirty"), parser,
					uri, attrs);
		} else {
			// Unrecognized property elements add nothing to rubyPr.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addRubyAlign(CT_RubyAlign i) {
		rubyPr.appendMember(i);
	}

	@Override
	public void addHpsMeasure(CT_HpsMeasure i) {
		rubyPr.appendMember(i);
	}

	@Override
	public void addLid(CT_Lang i) {
		rubyPr.appendMember(i);
	}

	@Override
	public void addOnOff(CT_OnOff i) {
		// Receives the dirty flag, which is the only element routed to OnOffHandler here.
		rubyPr.appendMember(i);
	}
}
