/*
 * Holds an anchor defined by two markers, from and to, plus whichever drawing object it carries.
 * Each recognised child creates a fresh record in its own field and returns it for the caller to
 * fill. A repeated name overwrites the earlier one, and an unknown name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RelSizeAnchor extends ElementRecord
{
	
	public CT_Marker from;
	public CT_Marker to;
	public CT_Shape sp;
	public CT_GroupShape grpSp;
	public CT_GraphicFrame graphicFrame;
	public CT_Connector cxnSp;
	public CT_Picture pic;
	
	/**
	 * No attributes are read; the position comes only from the two marker children.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		if("from".equals(name))
		{
			from = new CT_Marker();
			return from;
		}
		else if("to".equals(name))
		{
			to = new CT_Marker();
			return to;
		}
		else if("sp".equals(name))
		{
			sp = new CT_Shape();
			return sp;
		}
		else if("grpSp".equals(name))
		{
			grpSp = new CT_GroupShape();
			return grpSp;
		}
		else if("graphicFrame".equals(name))
		{
			graphicFrame = new CT_GraphicFrame();
			return graphicFrame;
		}
		else if("cxnSp".equals(name))
		{
			cxnSp = new CT_Connector();
			return cxnSp;
		}
		else if("pic".equals(name))
		{
			pic = new CT_Picture();
			return pic;
		}
		else
			throw new RuntimeException("Element 'CT_RelSizeAnchor' sholdn't have child element '"+name+"'!");
	}

}
