/*
 * Builds a CT_SdtDocPart from one doc-part element whose tag name is supplied by the caller, so
 * the same handler serves more than one element name. Each recognised child gets a fresh child
 * handler that reports back through addString or addOnOff. Both callbacks append to the same
 * object in arrival order. The finished object goes to the parent consumer only when the element
 * ends.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_OnOff;
import com.lanrobex.office.opc.wml.CT_SdtDocPart;
import com.lanrobex.office.opc.wml.CT_String;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtDocPartHandler extends OOXMLFixedTagWithChildrenHandler
		implements StringHandler.IStringConsumer, OnOffHandler.IOnOffConsumer {
	private CT_SdtDocPart sdtDocPart;
	private ISdtDocPartConsumer parentConsumer;

	public interface ISdtDocPartConsumer {
		public void addSdtDocPart(CT_SdtDocPart o);
	}

	/**
	 * tagName is used both as the element name given to the base class and as the tag recorded on
	 * the model object.
	 */
	public SdtDocPartHandler(ISdtDocPartConsumer parentConsumer, String tagName) {
		super(tagName);
		this.parentConsumer = parentConsumer;
		sdtDocPart = new CT_SdtDocPart();
		sdtDocPart.setTagName(tagName);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The base class finishes the tag before the handoff, and by then the children have
		// already reported in, so the parent receives the assembled object.
		super.OnTagEnd(parser);
		parentConsumer.addSdtDocPart(sdtDocPart);
	}

	@Override
	public void StartParsingTag(String localName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attributes, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String nsuri,
			Attributes attributes) throws SAXException {
		String localName = StripTagName(nsuri, parser);

		// docPartGallery and docPartCategory both use StringHandler and are told apart only by the
		// tag name passed in. Any other child goes to StartUnknownTag and adds nothing.
		if ("docPartGallery".equals(localName)) {
			StartAndPushHandler(new StringHandler(this, "docPartGallery"),
					parser, nsuri, attributes);
		} else if ("docPartCategory".equals(localName)) {
			StartAndPushHandler(new StringHandler(this, "docPartCategory"),
					parser, nsuri, attributes);
		} else if ("docPartUnique".equals(localName)) {
			StartAndPushHandler(new OnOffHandler(this, "docPartUnique"),
					parser, nsuri, attributes);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addString(CT_String o) {
		// No check for an existing member, so a repeated child element yields a repeated member.
		sdtDocPart.appendMember(o);
	}

	@Override
	public void addOnOff(CT_OnOff o) {
		sdtDocPart.appendMember(o);
	}

}
