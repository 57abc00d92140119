/*
 * Represents one content part as a container of child elements, which may be its properties and
 * its body, and writes it as an element in the WordprocessingML main namespace. The child list is
 * filled through appendMember and emitted unchanged, in append order, by serialize;
 * isValidateMember is a separate check the caller may apply before appending.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

//	|CT_DocPartPr
//	|CT_Body

/**
 * Content Part
 * 
 */
@NotThreadSafe
public class CT_DocPart extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_DocPart()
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

		Class<CT_DocPartPr> docPartPr = CT_DocPartPr.class;
		Class<?> target = object.getClass();
		// Checks the properties type first, then the body type; a match on either, including a
		// subclass, returns true, and the order of the checks does not change the result.
		if (docPartPr.isAssignableFrom(target))
		{
			result = true;
		}
		else
		{
			Class<CT_Body> body = CT_Body.class;
			if(body.isAssignableFrom(target))
			{
				result = true;
			}
		}
		
		return result;	
	}

	@Override
	public void serialize(OfficeElement fragment, XmlSerializer serializer,
			String name)
	{
		try
		{
			CT_DocPart target = (CT_DocPart) fragment;
		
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
			// Errors are printed to standard error and swallowed, so callers get no signal of the
			// failure.
			System.err.println("CT_DocPart");
			System.err.println(e);
		}
	}
}
