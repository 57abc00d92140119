/*
 * Reads the attributes of an element that takes no children. id is required. displacedByCustomXml,
 * edGrp and ed are optional strings, left null when absent. colFirst and colLast are optional
 * integers, parsed through long into BigInteger. Any child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PermStart extends ElementRecord {

	// Attributes:
	public String id;
	public String displacedByCustomXml;
	public String edGrp;
	public String ed;
	public BigInteger colFirst;
	public BigInteger colLast;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// Attributes:
		String idString = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","id");
		// Required: a missing id makes the String constructor throw NullPointerException.
		id = new String(idString);
		String displacedByCustomXmlString = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","displacedByCustomXml");
		if(displacedByCustomXmlString!=null){
			displacedByCustomXml = new String(displacedByCustomXmlString);
		}
		String edGrpString = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","edGrp");
		if(edGrpString!=null){
			edGrp = new String(edGrpString);
		}
		String edString = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","ed");
		if(edString!=null){
			ed = new String(edString);
		}
		String colFirstString = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","colFirst");
		if(colFirstString!=null){
			// Parsed through Long.parseLong, so "3" gives BigInteger 3. A non-numeric value, or
			// one outside the long range, throws NumberFormatException before any BigInteger is
			// built.
			colFirst = BigInteger.valueOf(Long.parseLong(colFirstString));
		}
		String colLastString = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","colLast");
		// Handled independently of colFirst, so either may be set without the other.
		if(colLastString!=null){
			colLast = BigInteger.valueOf(Long.parseLong(colLastString));
		}
		
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_PermStart' sholdn't have child element '"+name+"'!");
	}
}
