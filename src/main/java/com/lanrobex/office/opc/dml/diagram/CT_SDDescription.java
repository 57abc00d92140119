package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with a required val and an optional lang that defaults to an empty string.
 */
@NotThreadSafe
public class CT_SDDescription extends OfficeElement{

	private static final long serialVersionUID = -1;

	@Nonnull
	public String val;

	@Nullable
	public String lang = ITypeFormatter.StringFormatter.valueOf("");
	
	@Nonnull
	private List<OfficeElement> members =  new LinkedList<OfficeElement>();

	/**
	 * Returns members
	 * 
	 * @return an iterator over members elements
	 */
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}

	/**
	 * Appends child node
	 * 
	 * @param member  - Object to be added to the list
	 * 
	 */
	public void appendMember(OfficeElement member){
		members.add(member);
	}

	/**
	 * Validate child node
	 * 
	 * @param member  - Object to be verified
	 * 
	 * @return true if member is valid, otherwise false
	 */
	public boolean isValidateMember(OfficeElement member){
		// Rejects every member; null input throws from getClass.
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String name)
	{
		try
		{
			CT_SDDescription element2 = (CT_SDDescription)element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);

			// lang is written before val, and an unset lang is written as lang="".
			serializer.attribute("", "lang", element2.lang.toString());

			// val has no default and must be set, or this write throws and is caught.
			serializer.attribute("", "val", element2.val.toString());

			for (Iterator<OfficeElement> iter = element2.getMembers(); iter.hasNext();)
			{
				OfficeElement member = iter.next();
				member.serialize(member, serializer, member.getTagName());

			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);
		}
		catch (Exception e)
		{
			// Exceptions are printed with the class name and not rethrown.
			System.err.println("CT_SDDescription");
			System.err.println(e);
		}
	}

}
