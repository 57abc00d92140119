/*
 * Copies the val attribute of a textboxTightWrap element into a CT_TextboxTightWrap. It hands the
 * object to the parent consumer during the start tag, because this handler is attribute-only and
 * nothing is added later.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TextboxTightWrap;

import org.xml.sax.Attributes;

public class TextboxTightWrapHandler extends OOXMLFixedTagAttrOnlyHandler {

    public interface ITextboxTightWrapConsumer {
        public void addTextboxTightWrap(CT_TextboxTightWrap textboxTightWrap);
    }
    private CT_TextboxTightWrap textboxTightWrap;
    private ITextboxTightWrapConsumer parentConsumer;
	public TextboxTightWrapHandler(ITextboxTightWrapConsumer parentHandler) {
		super("textboxTightWrap");
		this.parentConsumer = parentHandler;
		this.textboxTightWrap = new CT_TextboxTightWrap();
		textboxTightWrap.setTagName("textboxTightWrap");
	}
	
	
	public void StartParsingTag(String tagName, Attributes att, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, att, parser);
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		// The key is the prefix for namespace ID -1 followed by "val". If the attribute is absent,
		// val keeps its constructed value and the object is still reported.
		String val = att.getValue(prefix + "val");
		if (val!=null) {
			textboxTightWrap.val = val;
		}
		this.parentConsumer.addTextboxTightWrap(this.textboxTightWrap);
	}
	
	
}
