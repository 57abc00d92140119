/*
 * Models the chart's external data reference: an id attribute plus child elements kept in
 * insertion order. serialize writes the start tag in the chart namespace, then the id attribute
 * qualified by the relationships namespace, then the children, then the end tag. isValidateMember
 * tests the member's runtime class and accepts CT_Boolean or any subclass of it.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalData extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	
	public CT_ExternalData()
	{
		this.members = new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}
	
	public void appendMember(OfficeElement member)
	{
		this.members.add(member);
	}
	
	public boolean isValidateMember(OfficeElement member)
	{
		Class element = member.getClass();
		//CHECKSTYLE:OFF
		if (CT_Boolean.class.isAssignableFrom(element))
			return true;
		//CHECKSTYLE:ON
		return false;
	}

	@Nonnull
	public String id;

	@Override
	public void serialize(OfficeElement _element, XmlSerializer _serializer, String _nodeName)
	{
		try
		{
			// id must be non-null here; a null id throws inside the try, the exception is printed
			// and swallowed, and the start tag is left open.
			CT_ExternalData element = (CT_ExternalData) _element;
		    //compute the namespace
	        String namespace="http://schemas.openxmlformats.org/drawingml/2006/chart";
	        //write start tag
	        _serializer.startTag(namespace, _nodeName);
	        //write attribute
	        //compute the namespace
	        String namespace1="http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	  
	        //compute output
	        String outputid = element.id.toString();
	        // id is given the relationships namespace instead of the empty one, so it is written
	        // as a namespaced attribute rather than an unqualified one.
	        _serializer.attribute(namespace1, "id", outputid);
	      
			Iterator<OfficeElement> iter = element.getMembers();
			while (iter.hasNext())
			{
				OfficeElement item=iter.next();
				item.serialize(item, _serializer, item.getTagName());
			}
			_serializer.endTag(namespace, _nodeName);
		}
		catch (Exception e)
		{
			System.err.println("CT_ExternalData");
			System.err.println(e);
		}
	}
	
}
