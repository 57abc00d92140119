/*
 * Models one chart extension element: a uri attribute plus a list of child elements, written out
 * through an XmlPull serializer. Callers add children with appendMember and set uri, then call
 * serialize. serialize writes the start tag in the chart namespace, then the unqualified uri
 * attribute, then each child in insertion order under its own tag name, then the end tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Extension extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	
	public CT_Extension()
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
		// No member type is accepted, since the method returns false for every input, and
		// appendMember adds members without consulting it.
		return false;
	}

	@Nullable
	public String uri;

	@Override
	public void serialize(OfficeElement _element, XmlSerializer _serializer, String _nodeName)
	{
		try
		{
			// uri must be set before this call; a null uri throws inside the try, the catch prints
			// the error without rethrowing, and the end tag is never written.
			CT_Extension element = (CT_Extension) _element;
		    //compute the namespace
	        String namespace="http://schemas.openxmlformats.org/drawingml/2006/chart";
	        //write start tag
	        _serializer.startTag(namespace, _nodeName);
	        //write attribute
	        //compute the namespace
	        String namespace1="";
	  
	        //compute output
	        String outputuri = element.uri.toString();
	        _serializer.attribute(namespace1, "uri", outputuri);
	      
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
			System.err.println("CT_Extension");
			System.err.println(e);
		}
	}
	
}
