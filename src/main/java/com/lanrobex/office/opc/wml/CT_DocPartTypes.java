/*
 * Groups content part type elements under one parent and can carry an optional all attribute set
 * directly on the public field. serialize opens the element, writes all when it is non-null, then
 * each appended child in order, and closes the element; isValidateMember accepts only the single
 * type element or a subclass of it.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

//	all (Applies Content Part on Any Event)
//	|CT_DocPartType

/**
 * Types of the Content Part
 * 
 */
@NotThreadSafe
public class CT_DocPartTypes extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	// 0-1
	@Nullable
	public String all;
	
	public CT_DocPartTypes()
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
	 * appendMember does not call this check, so code that builds this element must validate each
	 * child itself before appending it.
	 */
	public boolean isValidateMember(OfficeElement object)
	{
		boolean result = false;

		Class<CT_DocPartType> docPartType = CT_DocPartType.class;
		Class<?> target = object.getClass();
		if (docPartType.isAssignableFrom(target))
		{
			result = true;
		}

		return result;	
	}

	@Override
	public void serialize(OfficeElement fragment, XmlSerializer serializer,
			String name)
	{
		try
		{
			CT_DocPartTypes target = (CT_DocPartTypes) fragment;
		
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			
			// The optional all is written only when it is set.
			if (target.all != null)
			{
				serializer.attribute(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "all", target.all.toString());
			}
			
			Iterator<OfficeElement> i = target.getMembers();
			while(i.hasNext())
			{
				OfficeElement e = i.next();
				// Each child is serialized with itself as the fragment and its own tag name, so a
				// CT_DocPartType child writes its own val attribute inside this element.
				e.serialize(e, serializer, e.getTagName());				
			}
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
		}
		catch (Exception e)
		{
			// Failures are reported on standard error and swallowed.
			System.err.println("CT_DocPartTypes");
			System.err.println(e);
		}
	}
}
