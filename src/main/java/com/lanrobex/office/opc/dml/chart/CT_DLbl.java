/*
 * Keeps an ordered list of child elements and serializes it as one element in the DrawingML chart
 * namespace, handing each child to its own serialize with its own tag name. isValidateMember
 * accepts chart types such as CT_Layout and CT_DLblPos, the DrawingML shape and text types, and
 * stringType. appendMember stores any element, whether or not it would pass that check.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DLbl extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	
	public void appendMember(OfficeElement e)
	{
		members.add(e);
	}

	/**
	 * Checks are by type only, so any number of CT_Boolean children pass. Which child is which
	 * shows only in the tag name each one reports through getTagName during serialize.
	 */
	public boolean isValidateMember(OfficeElement e)
	{
		if(CT_UnsignedInt.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_Layout.class.isInstance(e))
		{
			return true;
		}
		if(CT_Tx.class.isInstance(e))
		{
			return true;
		}
		if(CT_NumFmt.class.isInstance(e))
		{
			return true;
		}
		if(CT_ShapeProperties.class.isInstance(e))
		{
			return true;
		}
		if(CT_TextBody.class.isInstance(e))
		{
			return true;
		}
		if(CT_DLblPos.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(stringType.class.isInstance(e))
		{
			return true;
		}
		if(CT_ExtensionList.class.isInstance(e))
		{
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String elementName)
	{
		try{
			CT_DLbl element = (CT_DLbl)e;

			// Children are written between the start and end tags in append order; an empty list
			// yields an element with no content.
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
			Iterator<OfficeElement> itMembers = element.getMembers();
			while(itMembers.hasNext())
			{
				OfficeElement member = (OfficeElement)itMembers.next();
				member.serialize(member, s, member.getTagName());
			}
	
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		}catch(Exception ex){
			System.err.println("CT_DLbl");
			System.err.println(ex);
		}
	}

}
