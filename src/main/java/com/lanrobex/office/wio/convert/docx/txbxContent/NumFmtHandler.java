/*
 * Builds a CT_NumFmt from a numFmt element: StartParsingTag copies the val and format attributes,
 * each looked up as the namespace-id -1 prefix plus the name. It then passes the object to the
 * consumer at once, since the element has no children.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_NumFmt;

import org.xml.sax.Attributes;

public class NumFmtHandler extends OOXMLFixedTagAttrOnlyHandler {
	private INumFmtHandler parentConsumer;
	private CT_NumFmt numFmt;
	public NumFmtHandler(INumFmtHandler consumer){
		super("numFmt");
		parentConsumer = consumer;
		numFmt = new CT_NumFmt();
		numFmt.setTagName("numFmt");
	}

    public interface INumFmtHandler {
		public void addNumFmt(CT_NumFmt numFmt);
	}

	@Override
	public void StartParsingTag(String localName, Attributes attr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attr, parser);
		
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String atVal = ns + "val";
		String strVal = attr.getValue(atVal);
		if(strVal != null)
			numFmt.val = strVal;
		
		// The same local variables are reused for the second lookup; if format is absent,
		// numFmt.format stays at its initial value.
		atVal = ns + "format";
		strVal = attr.getValue(atVal);
		if(strVal != null)
			numFmt.format = strVal;
		
		parentConsumer.addNumFmt(numFmt);
	}	
	
}
