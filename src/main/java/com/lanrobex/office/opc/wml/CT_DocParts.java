/*
 * Holds the collection of content parts as an ordered child list and writes it as one element in
 * the WordprocessingML main namespace. Each child is written through its own serialize under its
 * own tag, so a content part inside writes its properties and body recursively in the same way.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

//	|CT_DocPart

/**
 * Content Parts
 * 
 */
@NotThreadSafe
public class CT_DocParts extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_DocParts()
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
	
	public boolean isValidateMember(OfficeElement object)
	{
		boolean result = false;

		Class<CT_DocPart> docPart = CT_DocPart.class;
		Class<?> target = object.getClass();
		// Accepts content part objects and subclasses of them; anything else, including the
		// properties type of a part, returns false.
		if (docPart.isAssignableFrom(target))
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
			CT_DocParts target = (CT_DocParts) fragment;
		
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			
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
			// An exception that escapes a nested part stops the loop here and is visible only on
			// standard error.
			System.err.println("CT_DocParts");
			System.err.println(e);
		}
	}
}
