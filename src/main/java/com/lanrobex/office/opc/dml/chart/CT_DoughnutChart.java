/*
 * Collects the children of a doughnut chart and writes them, in the order added, inside one
 * element in the DrawingML chart namespace. appendMember stores any element. isValidateMember
 * tests an element against the accepted child types. serialize recurses into each child by calling
 * that child's serialize with its own tag name.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Doughnut Charts
 *
 */
@NotThreadSafe
public class CT_DoughnutChart extends OfficeElement 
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

	public void appendMember(OfficeElement item) 
	{
		this.members.add(item);
	}

	public boolean isValidateMember(OfficeElement item) 
	{
		// Accepts the boolean, pie series, data label, first slice angle, hole size and extension
		// list types. Because appendMember does not call this, the check only applies where
		// callers use it.
		if(CT_Boolean.class.isInstance(item))
		{
			return true;
		}
		if(CT_PieSer.class.isInstance(item))
		{
			return true;
		}
		if(CT_DLbls.class.isInstance(item))
		{
			return true;
		}
		if(CT_FirstSliceAng.class.isInstance(item))
		{
			return true;
		}
		if(CT_HoleSize.class.isInstance(item))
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
		CT_DoughnutChart self = (CT_DoughnutChart)parent;
		s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
	    
	    for (Iterator<OfficeElement> it = self.getMembers();it.hasNext();)
	    {
	    	OfficeElement member = it.next();
	        member.serialize(member,s, member.getTagName());

	    }
	    s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
	}
	catch(Exception e)
	{
          // Only the class name and the exception text are printed; no stack trace is shown.
          System.err.println("CT_DoughnutChart");
          System.err.println(e);
	}
	}
}
