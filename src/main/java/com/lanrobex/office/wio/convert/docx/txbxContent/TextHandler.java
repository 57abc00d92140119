/*
 * Builds a CT_Text for one text element. The start tag may set its space attribute, and character
 * callbacks build up its content. The parent consumer receives the object only at the end tag,
 * once all the text has arrived.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Text;

import java.nio.CharBuffer;

import org.xml.sax.Attributes;

public class TextHandler extends OOXMLFixedTagAttrOnlyHandler {

    public interface ITextConsumer {
        public void addText(CT_Text text);
    }
    private CT_Text text;
    private ITextConsumer parentConsumer;
	public TextHandler(ITextConsumer parentHandler, String tagName) {
		super(tagName);
		this.parentConsumer = parentHandler;
		this.text = new CT_Text();
		text.setTagName(tagName);
	}
	
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		this.parentConsumer.addText(this.text);
	}
	
	public void StartParsingTag(String tagName, Attributes att, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, att, parser);
		String prefix = "xml:";
		// When the parser has no namespace under ID -11, the literal "xml:" prefix is used. Any
		// registered prefix is joined directly to "space", so it must carry its own separator, as
		// the default does.
		if (parser.GetNameSpaceByID(-11)!=null) {
			prefix = parser.GetNameSpaceByID(-11).getPrefix();
		}
		String space = att.getValue(prefix + "space");
		if (space!=null) {
			text.space = space;
		}
	}
	
	/**
	 * Each call appends to the content, so if the parser splits the text
	 * over several calls all pieces are kept.
	 */
	public void CharactersHandler(OOXMLParser parser, char[] ch, int start, int length) throws OOXMLException {
		CharBuffer buf = CharBuffer.wrap(ch, start, length);
		// A null content takes the first piece as it is; for example, "Hel" followed by "lo" gives
		// "Hello".
		text.content = text.content == null ? buf.toString() : text.content + buf.toString();
	}
}
