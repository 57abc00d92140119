/*
 * Represents error bars as an ordered list of child elements that is serialized into one element
 * of the DrawingML chart namespace. appendMember adds children unchecked, and isValidateMember
 * reports whether an element belongs to one of the error bar child types. serialize opens the tag,
 * lets each child write itself under its own tag name, and closes the tag.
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
 * Error Bars
 *
 */
@NotThreadSafe
public class CT_ErrBars extends OfficeElement 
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
		// The first matching isInstance check returns true. The direction, bar type, value type,
		// boolean, numeric data source, double, shape properties and extension list types are
		// accepted; null is not.
		if(CT_ErrDir.class.isInstance(item))
		{
			return true;
		}
		if(CT_ErrBarType.class.isInstance(item))
		{
			return true;
		}
		if(CT_ErrValType.class.isInstance(item))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(item))
		{
			return true;
		}
		if(CT_NumDataSource.class.isInstance(item))
		{
			return true;
		}
		if(CT_NumDataSource.class.isInstance(item))
		{
			return true;
		}
		if(CT_Double.class.isInstance(item))
		{
			return true;
		}
		if(CT_ShapeProperties.class.isInstance(item))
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
		// A cast failure happens before startTag, so in that case nothing at all is written for
		// this element.
		CT_ErrBars self = (CT_ErrBars)parent;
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
          System.err.println("CT_ErrBars");
          System.err.println(e);
	}
	}
}
