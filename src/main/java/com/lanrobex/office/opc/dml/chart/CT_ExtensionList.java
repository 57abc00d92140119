/*
 * Models the chart extension list, a container with no attributes whose children are written in
 * insertion order between a start tag and an end tag in the chart namespace. Children are added
 * with appendMember and emitted by serialize, each under the tag name it reports for itself;
 * isValidateMember accepts CT_Extension and its subclasses.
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
 * List of Chart Extensions
 */
@NotThreadSafe
public class CT_ExtensionList extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	/**
	 * List of Chart Extensions
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_ExtensionList()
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
	
	/**
	 * The member itself is what gets tested with isInstance. appendMember never calls this
	 * check.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class element = member.getClass();
		//CHECKSTYLE:OFF
		if (CT_Extension.class.isInstance(member))
			return true;
		//CHECKSTYLE:ON
		return false;
	}

	@Override
	public void serialize(OfficeElement _element, XmlSerializer _serializer, String _nodeName)
	{
		try
		{
			CT_ExtensionList element = (CT_ExtensionList) _element;
		    //compute the namespace
	        String namespace="http://schemas.openxmlformats.org/drawingml/2006/chart";
	        //write start tag
	        _serializer.startTag(namespace, _nodeName);
	      
			Iterator<OfficeElement> iter = element.getMembers();
			while (iter.hasNext())
			{
				OfficeElement item=iter.next();
				// Each child serializes itself and passes itself as the element argument, so
				// nested content is written by recursing through the children's own serialize
				// methods.
				item.serialize(item, _serializer, item.getTagName());
			}
			_serializer.endTag(namespace, _nodeName);
		}
		catch (Exception e)
		{
			// Failures are printed to standard error and swallowed, so the caller gets no signal
			// from this method that the output is incomplete.
			System.err.println("CT_ExtensionList");
			System.err.println(e);
		}
	}
	
}
