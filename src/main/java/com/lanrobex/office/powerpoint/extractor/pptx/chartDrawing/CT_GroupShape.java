/*
 * Builds a group record that can nest any of the drawing object kinds, including further groups,
 * to any depth. The two property children are single fields that are replaced on repeat. Every
 * shape, group, frame, connector or picture child is appended to its own list and returned for
 * filling, and unknown names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GroupShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GroupShape extends ElementRecord
{
	
	public CT_GroupShapeNonVisual nvGrpSpPr;
    public CT_GroupShapeProperties grpSpPr;
    /**
     * Separate lists keep order within each kind only: a group holding a shape, then a picture,
     * then another shape records two entries in sp and one in pic, and the interleaving is lost.
     */
    public List<CT_Shape> sp = new ArrayList<>();
    public List<CT_GroupShape> grpSp = new ArrayList<>();
    public List<CT_GraphicFrame> graphicFrame = new ArrayList<>();
    public List<CT_Connector> cxnSp = new ArrayList<>();
    public List<CT_Picture> pic = new ArrayList<>();
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		if("nvGrpSpPr".equals(name))
		{
			nvGrpSpPr = new CT_GroupShapeNonVisual();
			return nvGrpSpPr;
		}
		else if("grpSpPr".equals(name))
		{
			grpSpPr = new CT_GroupShapeProperties();
			return grpSpPr;
		}
		else if("sp".equals(name))
		{
			CT_Shape s = new CT_Shape();
			sp.add(s);
			return s;
		}
		else if("grpSp".equals(name))
		{
			CT_GroupShape s = new CT_GroupShape();
			grpSp.add(s);
			return s;
		}
		else if("graphicFrame".equals(name))
		{
			CT_GraphicFrame gf = new CT_GraphicFrame();
			graphicFrame.add(gf);
			return gf;
		}
		else if("cxnSp".equals(name))
		{
			CT_Connector c = new CT_Connector();
			cxnSp.add(c);
			return c;
		}
		else if("pic".equals(name))
		{
			CT_Picture p = new CT_Picture();
			pic.add(p);
			return p;
		}
		else
			throw new RuntimeException("Element 'CT_GroupShape' sholdn't have child element '"+name+"'!");
	}
}
