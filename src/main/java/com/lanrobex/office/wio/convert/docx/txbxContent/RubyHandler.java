/*
 * Builds a CT_Ruby from a ruby element. Each child element is routed to its own child handler,
 * which reports back through the consumer methods here, and every report appends to the single
 * ruby object. The finished object goes to the parent consumer only when the ruby end tag is
 * processed.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Ruby;
import com.lanrobex.office.opc.wml.CT_RubyContent;
import com.lanrobex.office.opc.wml.CT_RubyPr;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RubyHandler extends OOXMLFixedTagWithChildrenHandler implements
		RubyPrHandler.IRubyPrConsumer, IRubyContentConsumer {

	/**
	 * Implemented by the handler that contains the ruby element, so that it can receive the
	 * finished ruby.
	 */
	public static interface IRubyConsumer {
		void addRuby(CT_Ruby ruby);
	}

	private IRubyConsumer parentConsumer;
	private CT_Ruby ruby;

	public RubyHandler(IRubyConsumer parent) {
		super("ruby");
		this.parentConsumer = parent;
		ruby = new CT_Ruby();
		ruby.setTagName("ruby");
	}

	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// super.OnTagEnd runs before the hand-off. By this point the ruby already holds every
		// child appended through the callbacks below.
		parentConsumer.addRuby(ruby);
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
		// rt and rubyBase share RubyContentHandler and both return through addRubyContent. Only
		// the tag string passed to the constructor tells them apart.
		if ("rubyPr".equals(childTag)) {
			StartAndPushHandler(new RubyPrHandler(this), parser, uri, attrs);
		} else if ("rt".equals(childTag)) {
			this.StartAndPushHandler(new RubyContentHandler(this, "rt"), parser,
					uri, attrs);
		} else if ("rubyBase".equals(childTag)) {
			this.StartAndPushHandler(new RubyContentHandler(this, "rubyBase"),
					parser, uri, attrs);
		} else {
			// Any child other than these three adds no member to the ruby.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addRubyPr(CT_RubyPr i) {
		ruby.appendMember(i);
	}

	@Override
	public void addRubyContent(CT_RubyContent i) {
		ruby.appendMember(i);
	}
}
