/*
 * Builds a CT_MacroName from an attribute-only element: the constructor creates the object, and
 * StartParsingTag copies the val attribute and passes the object to the consumer at once, since no
 * child elements follow.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_MacroName;

import org.xml.sax.Attributes;

public class MacroNameHandler extends OOXMLFixedTagAttrOnlyHandler {
	private IMacroNameConsumer parentConsumer;
	private CT_MacroName macroName;
	public MacroNameHandler(IMacroNameConsumer consumer, String tagName){
		super(tagName);
		parentConsumer = consumer;
		macroName = new CT_MacroName();
		// The tag name is taken from the tagName passed to the constructor,
		// like the markup handlers which reuse tagName.
		macroName.setTagName(tagName);
	}

    public interface IMacroNameConsumer {
		public void addMacroName(CT_MacroName macroName);
	}

	@Override
	public void StartParsingTag(String localName, Attributes attr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attr, parser);
		
		// Attributes are matched by qualified name: the prefix of namespace id -1 followed
		// directly by "val", so a prefix of "w:" looks up "w:val".
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String atId = ns + "val";
		String valID = attr.getValue(atId);
		if(valID != null)
			macroName.val = valID;
		
		parentConsumer.addMacroName(macroName);
	}	
}
