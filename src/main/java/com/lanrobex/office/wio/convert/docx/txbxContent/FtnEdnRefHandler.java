/*
 * Reads customMarkFollows and id from an element, whose tag name the caller supplies, into a
 * CT_FtnEdnRef. It hands the object to the parent consumer while the start tag is processed.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_FtnEdnRef;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class FtnEdnRefHandler extends OOXMLFixedTagAttrOnlyHandler{

	private IFtnEdnRefConsumer parentConsumer;
	private CT_FtnEdnRef ftnEdnRef;
	
	public FtnEdnRefHandler(IFtnEdnRefConsumer parentConsumer_, String tagName){
		super(tagName);
		parentConsumer = parentConsumer_;
		ftnEdnRef = new CT_FtnEdnRef();
		ftnEdnRef.setTagName(tagName);
	}
	
	public interface IFtnEdnRefConsumer
	{
		void addFtnEdnRef(CT_FtnEdnRef value);
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		
		// Both names carry the namespace prefix. customMarkFollows is kept as a raw string, and
		// absent attributes leave their fields untouched.
		String namespacePrefix = parser.GetNameSpaceByID(-1).getPrefix();
		String customMarkFollows = attributes.getValue(namespacePrefix + "customMarkFollows");
		if(customMarkFollows != null){
			ftnEdnRef.customMarkFollows = customMarkFollows;
		}
		String id = attributes.getValue(namespacePrefix + "id");
		if(id != null){
			// id is parsed as a long, so id="5" yields BigInteger 5. Non-numeric text, or a value
			// outside the long range, throws NumberFormatException before the consumer is called.
			ftnEdnRef.id = BigInteger.valueOf(Long.parseLong(id));
		}
			
		parentConsumer.addFtnEdnRef(ftnEdnRef);
	}
}
