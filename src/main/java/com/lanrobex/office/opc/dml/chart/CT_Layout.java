/*
 * Models a chart layout container with no attributes. Children added through appendMember are
 * written in insertion order between a start tag and an end tag in the chart namespace.
 * isValidateMember names CT_ManualLayout and CT_ExtensionList as the member types it accepts.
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
public class CT_Layout extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;
	
	public CT_Layout()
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
	 * Both tests check the member with isInstance, and appendMember adds members without
	 * consulting this method.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class element = member.getClass();
		//CHECKSTYLE:OFF
		if (CT_ManualLayout.class.isInstance(member))
			return true;
		if (CT_ExtensionList.class.isInstance(member))
			return true;
		//CHECKSTYLE:ON
		return false;
	}
	

	@Override
	public void serialize(OfficeElement _element, XmlSerializer _serializer, String _nodeName)
	{
		try
		{
			CT_Layout element = (CT_Layout) _element;
		    //compute the namespace
	        String namespace="http://schemas.openxmlformats.org/drawingml/2006/chart";
	        //write start tag
	        _serializer.startTag(namespace, _nodeName);
	      
			Iterator<OfficeElement> iter = element.getMembers();
			while (iter.hasNext())
			{
				OfficeElement item=iter.next();
				// Each child writes itself under its own getTagName, so the element name for a
				// manual layout or an extension list comes from the child, not from this
				// container.
				item.serialize(item, _serializer, item.getTagName());
			}
			_serializer.endTag(namespace, _nodeName);
		}
		catch (Exception e)
		{
			// Errors are printed to standard error and not rethrown, and the end tag is skipped
			// when a child fails.
			System.err.println("CT_Layout");
			System.err.println(e);
		}
	}
	
}
