/*
 * Builds a CT_NumRestart from the attribute-only numRestart element, copying its prefixed val
 * attribute when present and passing the object to the consumer as soon as the tag starts.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_NumRestart;

import org.xml.sax.Attributes;

public class NumRestartHandler extends OOXMLFixedTagAttrOnlyHandler {
	private INumRestartConsumer parentConsumer;
	private CT_NumRestart numRestart;
	public NumRestartHandler(INumRestartConsumer consumer){
		super("numRestart");
		parentConsumer = consumer;
		numRestart = new CT_NumRestart();
		numRestart.setTagName("numRestart");
	}

    public interface INumRestartConsumer {
		public void addNumRestart(CT_NumRestart numRestart);
	}

	@Override
	public void StartParsingTag(String localName, Attributes attr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attr, parser);		
		
		// With a namespace-id -1 prefix of "w:", the lookup key becomes "w:val"; an element that
		// lacks it still reaches the consumer with val unset.
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String atVal = ns + "val";
		String strVal = attr.getValue(atVal);
		if(strVal != null)
			numRestart.val = strVal;
		
		parentConsumer.addNumRestart(numRestart);
	}	
	
}
