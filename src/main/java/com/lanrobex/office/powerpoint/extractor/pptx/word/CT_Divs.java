/*
 * Wraps a list of CT_Div records, adding one for each div child in document order and rejecting
 * every other child name with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Divs extends ElementRecord {

	public List<CT_Div>	div = new ArrayList<CT_Div>();
	
	@Override
	public void setAttributes(Attributes aAttr) throws SAXException
	{
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri)
	{
		// Together with CT_Div.divsChild, this branch forms the recursion for nested divs.
		if( "div".equals(uri) )
		{
			CT_Div record = new CT_Div();
			div.add(record) ;
			return record;
		}
		
		throw new RuntimeException("Element 'CT_Divs' sholdn't have child element '" + uri + "'!" );
	}
	
}
