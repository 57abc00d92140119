/*
 * Holds the properties of a content part as an ordered list of child elements such as its name,
 * category, types, behaviors and identifier. isValidateMember walks a chain of type checks and
 * stops at the first match; appendMember stores children without that check; serialize writes them
 * inside one element in the WordprocessingML main namespace. Since children are emitted exactly in
 * append order, callers must append them in the order the output should have.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

//	|CT_DocPartName
//	|CT_String
//	|CT_DocPartCategory
//	|CT_DocPartTypes
//	|CT_DocPartBehaviors
//	|CT_String
//	|CT_Guid

/**
 * Content Part Properties
 * 
 */
@NotThreadSafe
public class CT_DocPartPr extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_DocPartPr()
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
	 * Returns true when object is an instance of any type in the chain, or of a subclass, and
	 * false otherwise; a null object throws NullPointerException at getClass. Each else branch
	 * runs only when every earlier test failed, so for a CT_Guid child all earlier tests run and
	 * fail before the last one returns true.
	 */
	public boolean isValidateMember(OfficeElement object)
	{
		boolean result = false;

		Class<CT_DocPartName> docPartName = CT_DocPartName.class;
		Class<?> target = object.getClass();
		if (docPartName.isAssignableFrom(target))
		{
			result = true;
		}
		else
		{
			Class<CT_String> string = CT_String.class;
			if(string.isAssignableFrom(target))
			{
				result = true;
			}
			else
			{
				Class<CT_DocPartCategory> docPartCategory = CT_DocPartCategory.class;
				if(docPartCategory.isAssignableFrom(target))
				{
					result = true;
				}
				else
				{
					Class<CT_DocPartTypes> docPartType = CT_DocPartTypes.class;
					if(docPartType.isAssignableFrom(target))
					{
						result = true;
					}
					else
					{
						Class<CT_DocPartBehaviors> docPartBehaviors = CT_DocPartBehaviors.class;
						if(docPartBehaviors.isAssignableFrom(target))
						{
							result = true;
						}
						else
						{
							Class<CT_String> string2 = CT_String.class;
							if(string2.isAssignableFrom(target))
							{
								result = true;
							}
							else
							{
								Class<CT_Guid> guid = CT_Guid.class;
								if(guid.isAssignableFrom(target))
								{
									result = true;
								}
							}
						}
					}
				}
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
			CT_DocPartPr target = (CT_DocPartPr) fragment;
		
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
			// Failures are printed to standard error and swallowed, so callers get no signal that
			// serialization stopped early.
			System.err.println("CT_DocPartPr");
			System.err.println(e);
		}
	}
}
