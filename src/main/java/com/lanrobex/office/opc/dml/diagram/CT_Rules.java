package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with no attributes, holding numeric rule children.
 */
@NotThreadSafe
public class CT_Rules extends OfficeElement{

	private static final long serialVersionUID = -1;
	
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
		// Only CT_NumericRule and its subclasses are accepted.
		if(CT_NumericRule.class.isInstance(member))
		{
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String name)
	{
		try
		{
			CT_Rules element2 = (CT_Rules)element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);

			// With no rules, an empty element is still written.
			for (Iterator<OfficeElement> iter = element2.getMembers(); iter.hasNext();)
			{
				OfficeElement member = iter.next();
				member.serialize(member, serializer, member.getTagName());

			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);
		}
		catch (Exception e)
		{
			// Exceptions are printed with the class name and swallowed, so the tag may be left
			// open.
			System.err.println("CT_Rules");
			System.err.println(e);
		}
	}

}
