/*
 * Builds one div entry: an id attribute, two optional on/off flags, four signed margin measures, a
 * border group and nested div lists. Single-valued children replace their field each time they
 * appear, while divsChild children are appended in order. A CT_Divs holds further CT_Div records,
 * so divs nest recursively. Unknown child names throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Div extends ElementRecord {

	public CT_OnOff	blockQuote;
	public CT_OnOff	bodyDiv;
	public CT_SignedTwipsMeasure	marLeft;
	public CT_SignedTwipsMeasure	marRight;
	public CT_SignedTwipsMeasure	marTop;
	public CT_SignedTwipsMeasure	marBottom;
	public CT_DivBdr	divBdr;
	/**
	 * This is the only multi-valued child here; entries keep document order.
	 */
	public List<CT_Divs>	divsChild = new ArrayList<CT_Divs>();
	public BigInteger id;
	
	@Override
	public void setAttributes(Attributes aAttr) throws SAXException
	{
		final String tmpStr = aAttr.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"id");
		// id must be present and fit in a long. Long.parseLong throws NumberFormatException on
		// null or on text such as "abc", while "7" becomes 7.
		id = BigInteger.valueOf(Long.parseLong(tmpStr));
	
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri)
	{
	
			// Each single-valued branch overwrites its field, so if a child repeats, the last one
			// wins. A child that never appears leaves its field null.
			if( "blockQuote".equals(uri) )
				{
					CT_OnOff record = new CT_OnOff();
					blockQuote = record;
					return record;
				}		
			if( "bodyDiv".equals(uri) )
				{
					CT_OnOff record = new CT_OnOff();
					bodyDiv = record;
					return record;
				}	
			if( "marLeft".equals(uri) )
			{
				CT_SignedTwipsMeasure record = new CT_SignedTwipsMeasure();
			    marLeft = record;
				return record;
			}		
			if( "marRight".equals(uri) )
			{
				CT_SignedTwipsMeasure record = new CT_SignedTwipsMeasure();
			   marRight = record;
				return record;
			}		
			if( "marTop".equals(uri) )
			{
				CT_SignedTwipsMeasure record = new CT_SignedTwipsMeasure();
			    marTop = record;
				return record;
			}
			if( "marBottom".equals(uri) )
			{
				CT_SignedTwipsMeasure record = new CT_SignedTwipsMeasure();
			    marBottom = record;
				return record;
			}		
			if ("divBdr".equals(uri)) {
				CT_DivBdr record = new CT_DivBdr();
				divBdr = record;
				return record;
			}	
			if ("divsChild".equals(uri)) {
				CT_Divs record = new CT_Divs();
				divsChild.add(record);
				return record;
			}				
			// Any other child name, or null, ends with an unchecked RuntimeException.
			throw new RuntimeException("Element 'CT_Div' sholdn't have child element '" + uri + "'!" );
	}
	
}
