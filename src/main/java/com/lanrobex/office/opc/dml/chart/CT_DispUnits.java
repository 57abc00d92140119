/*
 * Holds the children of a display units element in a list and serializes them in order inside a
 * chart-namespace tag. appendMember adds without checks, while isValidateMember answers whether an
 * element is of an accepted child type. serialize hands each child to its own serialize method.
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
 * Display Units
 *
 */
@NotThreadSafe
public class CT_DispUnits extends OfficeElement 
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
		// Accepts the double, built-in unit, units label and extension list child types,
		// subclasses included; null yields false.
		if(CT_Double.class.isInstance(item))
		{
			return true;
		}
		if(CT_BuiltInUnit.class.isInstance(item))
		{
			return true;
		}
		if(CT_DispUnitsLbl.class.isInstance(item))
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
		CT_DispUnits self = (CT_DispUnits)parent;
		s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
	    
	    for (Iterator<OfficeElement> it = self.getMembers();it.hasNext();)
	    {
	    	OfficeElement member = it.next();
	        // Each child picks its own element name through getTagName(), so the name passed by
	        // the caller only applies to this element's outer tag.
	        member.serialize(member,s, member.getTagName());

	    }
	    s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
	}
	catch(Exception e)
	{
          System.err.println("CT_DispUnits");
          System.err.println(e);
	}
	}
}
