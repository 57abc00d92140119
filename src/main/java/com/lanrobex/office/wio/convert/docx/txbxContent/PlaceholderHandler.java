/*
 * Turns a placeholder element into a CT_Placeholder. The only child it collects is docPart, which
 * a StringHandler parses and returns through addString. OnTagEnd passes the finished object to the
 * parent after the superclass end handling.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Placeholder;
import com.lanrobex.office.opc.wml.CT_String;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PlaceholderHandler extends OOXMLFixedTagWithChildrenHandler
		implements 

StringHandler.IStringConsumer

 {
	public PlaceholderHandler(final IPlaceholderConsumer parentConsumer) {
		// This constructor passes only the tag name to super, with no id. To match,
		// handleStartElement uses the StripTagName overload that takes the parser.
		super("placeholder");
		this.parentConsumer = parentConsumer;
		placeholder = new CT_Placeholder();
		placeholder.setTagName("placeholder");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addPlaceholder(placeholder);
	}

	// ---------- handler lifecycle ----------//


 	@Override
	public void StartParsingTag(String uri, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
				}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		String ln = StripTagName(uri, parser);
		
		// The StringHandler gets this handler as its consumer and the literal docPart, so the
		// parsed value comes back through addString. Every other child is skipped.
		if( "docPart".equals( ln ) ) StartAndPushHandler( new StringHandler(this, "docPart"), parser, uri, attributes );
		else
		parser.StartUnknownTag();
	}

	// ---------- Consumer interfaces ----------//
	public static interface IPlaceholderConsumer {
		void addPlaceholder(CT_Placeholder member);
	}

	@Override
	public void addString(CT_String member) {
		// Each delivered string is passed to appendMember, so every docPart element adds its own
		// member.
		this.placeholder.appendMember( member );
	}

	// ---------- parent ----------//
	private IPlaceholderConsumer parentConsumer;

	// ---------- members ----------//
	private CT_Placeholder placeholder;

}
