package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with a required type and a numeric priority, pri, that has no default.
 */
@NotThreadSafe
public class CT_SDCategory extends OfficeElement{

	private static final long serialVersionUID = -1;

	@Nonnull
	public String type;

	/**
	 * pri is a boxed Long with no default, so it stays null until it is set.
	 */
	@Nonnull
	public Long pri;
	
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
			CT_SDCategory element2 = (CT_SDCategory)element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);

			serializer.attribute("", "type", element2.type.toString());

			// Written in decimal form by Long.toString, for example 10 becomes pri="10".
			serializer.attribute("", "pri", element2.pri.toString());

			for (Iterator<OfficeElement> iter = element2.getMembers(); iter.hasNext();)
			{
				OfficeElement member = iter.next();
				member.serialize(member, serializer, member.getTagName());

			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);
		}
		catch (Exception e)
		{
			// A null type or pri ends serialization here, with only a log message.
			System.err.println("CT_SDCategory");
			System.err.println(e);
		}
	}

}
