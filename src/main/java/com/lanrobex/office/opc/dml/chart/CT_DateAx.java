/*
 * Models a date axis as a list of child elements that is written, in the order added, inside a
 * single element of the DrawingML chart namespace. appendMember fills the list and
 * isValidateMember reports whether an element is one of the axis child types. serialize emits the
 * start tag, recurses into each child through its own serialize and getTagName, then emits the end
 * tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Date Axis
 *
 */
@NotThreadSafe
public class CT_DateAx extends OfficeElement 
{
	private static final long serialVersionUID = -1L;

	/**
	 * Child elements, serialized in insertion order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns an iterator over the live list. Appending while a serialize loop is running makes
	 * the next call to next throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() 
	{
		return members.iterator();
	}

	public void appendMember(OfficeElement item) 
	{
		this.members.add(item);
	}

	public boolean isValidateMember(OfficeElement item) 
	{
		// Accepts an item of any of the axis child types tested below, including subclasses; every
		// other type, and null, gives false.
		if(CT_UnsignedInt.class.isInstance(item))
		{
			return true;
		}
		if(CT_Scaling.class.isInstance(item))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(item))
		{
			return true;
		}
		if(CT_AxPos.class.isInstance(item))
		{
			return true;
		}
		if(CT_ChartLines.class.isInstance(item))
		{
			return true;
		}
		if(CT_ChartLines.class.isInstance(item))
		{
			return true;
		}
		if(CT_Title.class.isInstance(item))
		{
			return true;
		}
		if(CT_NumFmt.class.isInstance(item))
		{
			return true;
		}
		if(CT_TickMark.class.isInstance(item))
		{
			return true;
		}
		if(CT_TickMark.class.isInstance(item))
		{
			return true;
		}
		if(CT_TickLblPos.class.isInstance(item))
		{
			return true;
		}
		if(CT_ShapeProperties.class.isInstance(item))
		{
			return true;
		}
		if(CT_TextBody.class.isInstance(item))
		{
			return true;
		}
		if(CT_UnsignedInt.class.isInstance(item))
		{
			return true;
		}
		if(CT_Crosses.class.isInstance(item))
		{
			return true;
		}
		if(CT_Double.class.isInstance(item))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(item))
		{
			return true;
		}
		if(CT_LblOffset.class.isInstance(item))
		{
			return true;
		}
		if(CT_TimeUnit.class.isInstance(item))
		{
			return true;
		}
		if(CT_AxisUnit.class.isInstance(item))
		{
			return true;
		}
		if(CT_TimeUnit.class.isInstance(item))
		{
			return true;
		}
		if(CT_AxisUnit.class.isInstance(item))
		{
			return true;
		}
		if(CT_TimeUnit.class.isInstance(item))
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
		// serialize works on parent rather than this. A parent of another class throws
		// ClassCastException, which the catch below reports.
		CT_DateAx self = (CT_DateAx)parent;
		s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
	    
	    for (Iterator<OfficeElement> it = self.getMembers();it.hasNext();)
	    {
	    	OfficeElement member = it.next();
	        // Children nest depth first: with a child whose getTagName() returns, say, "axId",
	        // that child's whole subtree is written before the next child starts.
	        member.serialize(member,s, member.getTagName());

	    }
	    s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
	}
	catch(Exception e)
	{
          System.err.println("CT_DateAx");
          System.err.println(e);
	}
	}
}
