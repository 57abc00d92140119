/*
 * Turns an attribute-only element carrying a val attribute into a CT_String named after whatever
 * tag the caller passes in. It hands the result to the parent as soon as the opening tag has been
 * read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_String;

import org.xml.sax.Attributes;

/*
 * CT_String  
 */
public class StringHandler extends OOXMLFixedTagAttrOnlyHandler {
	public interface IStringConsumer {
		public void addString(CT_String val);
	}
		
	private IStringConsumer parentConsumer;
	
	private CT_String string;
		
	public StringHandler(IStringConsumer parent, String tag)
	{
		super(tag);
		this.parentConsumer = parent;
		this.string = new CT_String();
		this.string.setTagName(tag);	}

	@Override
	public void StartParsingTag(String namespace, Attributes attList, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(namespace, attList, parser);
		
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		// If val is absent, the CT_String is still delivered, with val left at its initial value.
		String val = attList.getValue(prefix + "val");
		if(val != null)
			string.val = val;
		
		parentConsumer.addString(string);
	}
}
