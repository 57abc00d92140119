/*
 * Holds one anchor element parsed from a SAX stream: a start marker, a size, and whichever of five
 * drawing objects it carries. Each recognised child name gets a fresh record, stored in its own
 * field and returned for the caller to fill. An unknown name stops parsing with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_PositiveSize2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AbsSizeAnchor extends ElementRecord
{

	public CT_Marker from;
    public CT_PositiveSize2D ext;
    public CT_Shape sp;
    public CT_GroupShape grpSp;
    public CT_GraphicFrame graphicFrame;
    public CT_Connector cxnSp;
    public CT_Picture pic;
    
	/**
	 * No attributes are read; all of the anchor's data comes from its children.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		// A repeated child name replaces the earlier record in that field rather than keeping
		// both.
		if("from".equals(name))
		{
			from = new CT_Marker();
			return from;
		}
		else if("ext".equals(name))
		{
			ext = new CT_PositiveSize2D();
			return ext;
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
			throw new RuntimeException("Element 'CT_AbsSizeAnchor' sholdn't have child element '"+name+"'!");
	}
}
