/*
 * Holds a marker position as x and y children, each parsed into its own coordinate record; a
 * repeated child replaces the earlier one and any other name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Marker extends ElementRecord
{
	
	public ST_MarkerCoordinateType x;
	public ST_MarkerCoordinateType y;
	
	/**
	 * Both coordinates stay null until their child elements arrive.
	 */
	public CT_Marker()
	{
		
	}
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		if("x".equals(name))
		{
			x = new ST_MarkerCoordinateType();
			return x;
		}
		else if("y".equals(name))
		{
			y = new ST_MarkerCoordinateType();
			return y;
		}
		else
			throw new RuntimeException("Element 'CT_Marker' sholdn't have child element '"+name+"'!");
	}

}
