/*
 * Represents one content part type, holding its type value in the public val field. serialize
 * writes the element under the caller's name with val as its required attribute, then any appended
 * children in order, though isValidateMember accepts no child type; errors are printed and not
 * rethrown.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

//	val (Content Part Behavior Type)							ST_DocPartType

/**
 * Content Part Type
 * 
 */
@NotThreadSafe
public class CT_DocPartType extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	// 1-1
	@Nonnull
	public String val;
	
	public CT_DocPartType()
	{
	}
	
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	
	public void appendMember(OfficeElement object)
	{
		members.add(object);
	}	

	/**
	 * Returns false for every object, so this element lists no permitted child type.
	 */
	public boolean isValidateMember(OfficeElement object)
	{
		boolean result = false;

		return result;	
	}

	@Override
	public void serialize(OfficeElement fragment, XmlSerializer serializer,
			String name)
	{
		try
		{
			CT_DocPartType target = (CT_DocPartType) fragment;
		
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			
			// val must be assigned before serialize; when it is null, toString throws, endTag is
			// skipped and only the printed message records it.
			serializer.attribute(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", target.val.toString());
			
			Iterator<OfficeElement> i = target.getMembers();
			while(i.hasNext())
			{
				OfficeElement e = i.next();
				e.serialize(e, serializer, e.getTagName());				
			}
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
		}
		catch (Exception e)
		{
			System.err.println("CT_DocPartType");
			System.err.println(e);
		}
	}
}
