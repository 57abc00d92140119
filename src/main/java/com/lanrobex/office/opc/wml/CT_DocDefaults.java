/*
 * Holds the document-wide default properties as an ordered list of child elements and writes them
 * as one element in the WordprocessingML main namespace. Children are added with appendMember,
 * checked separately by isValidateMember, and written by serialize in the order they were
 * appended, each under the tag it reports itself.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

//	|CT_RPrDefault
//	|CT_PPrDefault

/**
 * Document Default Properties
 * 
 */
@NotThreadSafe
public class CT_DocDefaults extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	// The only valid subelements of this member are: |CT_RPrDefault, |CT_PPrDefault.
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_DocDefaults()
	{
	}
	
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	
	/**
	 * Adds the object at the end with no type check, so callers that want only the permitted child
	 * types must call isValidateMember first.
	 */
	public void appendMember(OfficeElement object)
	{
		members.add(object);
	}

	public boolean isValidateMember(OfficeElement object)
	{
		boolean result = false;
		
		Class<CT_RPrDefault> rPrDefault = CT_RPrDefault.class;
		Class<?> target = object.getClass();
		// isAssignableFrom also accepts subclasses of either type; a null object fails earlier, at
		// getClass, with NullPointerException.
		if (rPrDefault.isAssignableFrom(target))
		{
			result = true;
		}
		else
		{
			Class<CT_PPrDefault> pPrDefault = CT_PPrDefault.class;
			if (pPrDefault.isAssignableFrom(target))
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
			CT_DocDefaults target = (CT_DocDefaults) fragment;
		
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
			// Failures are printed to standard error and not rethrown, so the caller carries on as
			// if serialization had succeeded.
			System.err.println("CT_DocDefaults");
			System.err.println(e);
		}
	}
}
