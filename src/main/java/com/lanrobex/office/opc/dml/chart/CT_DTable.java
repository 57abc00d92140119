/*
 * Collects the child elements of a chart data table in insertion order and writes them inside one
 * chart-namespace element. Nothing restricts what appendMember stores. isValidateMember is a
 * separate type test a caller can apply first. serialize walks the list once, delegating each
 * child's output to that child.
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
 * Data Table
 *
 */
@NotThreadSafe
public class CT_DTable extends OfficeElement 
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
		// Uses isInstance, so subclasses also pass and a null item yields false; the first
		// matching check returns.
		if(CT_Boolean.class.isInstance(item))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(item))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(item))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(item))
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
		CT_DTable self = (CT_DTable)parent;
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
          // Any exception from the cast, the serializer or a child lands here. It is printed and
          // not rethrown, so the end tag is skipped and the caller sees no failure.
          System.err.println("CT_DTable");
          System.err.println(e);
	}
	}
}
