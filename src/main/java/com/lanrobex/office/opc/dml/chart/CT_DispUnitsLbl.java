/*
 * Models a display units label as an ordered list of child elements, written inside one element in
 * the DrawingML chart namespace. Callers append children, can check them with isValidateMember,
 * and then call serialize. serialize writes the opening tag, each child through its own serialize,
 * and the closing tag.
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
 * Display Units Label 
 *
 */
@NotThreadSafe
public class CT_DispUnitsLbl extends OfficeElement 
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
	 * Appends in order. The order of calls is the order the children appear in the XML, and
	 * nothing reorders them to a schema sequence.
	 */
	public void appendMember(OfficeElement item) 
	{
		this.members.add(item);
	}

	public boolean isValidateMember(OfficeElement item) 
	{
		// Accepts layout, text, shape properties and text body children, subclasses included;
		// anything else, and null, gives false.
		if(CT_Layout.class.isInstance(item))
		{
			return true;
		}
		if(CT_Tx.class.isInstance(item))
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
		return false;
	}

	/**
	 * Marshal this object to xml.
	 */
	@Override
	public void serialize(OfficeElement parent,XmlSerializer s,String nodeName){
	try
	{
		CT_DispUnitsLbl self = (CT_DispUnitsLbl)parent;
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
          System.err.println("CT_DispUnitsLbl");
          System.err.println(e);
	}
	}
}
