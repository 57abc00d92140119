/*
 * Holds a chart data point as an ordered list of child elements and writes it as one element in
 * the DrawingML chart namespace. Callers add children with appendMember and may test candidates
 * with isValidateMember. serialize then opens the tag, has each child write itself under its own
 * tag name, and closes the tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Data Point
 *
 */
@NotThreadSafe
public class CT_DPt extends OfficeElement 
{
	private static final long serialVersionUID = -1L;

	/**
	 * Child elements, serialized in insertion order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() 
	{
		return members.iterator();
	}

	/**
	 * Adds to the end without consulting isValidateMember, so any element, even null, is kept and
	 * later serialized.
	 */
	public void appendMember(OfficeElement item) 
	{
		this.members.add(item);
	}

	public boolean isValidateMember(OfficeElement item) 
	{
		if(CT_UnsignedInt.class.isInstance(item))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(item))
		{
			return true;
		}
		if(CT_Marker.class.isInstance(item))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(item))
		{
			return true;
		}
		if(CT_UnsignedInt.class.isInstance(item))
		{
			return true;
		}
		if(CT_ShapeProperties.class.isInstance(item))
		{
			return true;
		}
		if(CT_PictureOptions.class.isInstance(item))
		{
			return true;
		}
		if(CT_ExtensionList.class.isInstance(item))
		{
			return true;
		}
		return false;
	}

	/**
	 * Marshal this object to xml.
	 */
	@Override
	public void serialize(OfficeElement parent,XmlSerializer s,String nodeName){
	try
	{
		CT_DPt self = (CT_DPt)parent;
		s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
	    
	    for (Iterator<OfficeElement> it = self.getMembers();it.hasNext();)
	    {
	    	OfficeElement member = it.next();
	        // Each child is passed itself as parent, which is what the cast at the top of every
	        // serialize method in this document expects.
	        member.serialize(member,s, member.getTagName());

	    }
	    s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
	}
	catch(Exception e)
	{
          System.err.println("CT_DPt");
          System.err.println(e);
	}
	}
}
