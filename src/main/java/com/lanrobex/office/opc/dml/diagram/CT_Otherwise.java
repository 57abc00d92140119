/*
 * Models a diagram element that has a name attribute and an ordered list of child elements, and
 * writes both out as XML. Callers set name, may test candidates with isValidateMember, append them
 * with appendMember, then call serialize. serialize opens the element in the diagram namespace,
 * writes the attribute, has each child write itself in append order, and closes the element.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Otherwise extends OfficeElement{

	private static final long serialVersionUID = -1;

	@Nullable
	public String name = ITypeFormatter.StringFormatter.valueOf("");
	
	/**
	 * Children stay in append order. Duplicates are allowed, and the list is written exactly as
	 * stored.
	 */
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
		// Matching uses isInstance, so subclasses of the listed types also pass. A null member
		// fails every check and yields false. appendMember never calls this method, so callers
		// must run it themselves.
		if(CT_Algorithm.class.isInstance(member))
		{
			return true;
		}
		if(CT_Shape.class.isInstance(member))
		{
			return true;
		}
		if(CT_PresentationOf.class.isInstance(member))
		{
			return true;
		}
		if(CT_Constraints.class.isInstance(member))
		{
			return true;
		}
		if(CT_Rules.class.isInstance(member))
		{
			return true;
		}
		if(CT_ForEach.class.isInstance(member))
		{
			return true;
		}
		if(CT_LayoutNode.class.isInstance(member))
		{
			return true;
		}
		if(CT_Choose.class.isInstance(member))
		{
			return true;
		}
		if(CT_OfficeArtExtensionList.class.isInstance(member))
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
			CT_Otherwise element2 = (CT_Otherwise)element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);

			// This name is the field read through element2. The tag name passed to startTag above
			// is the method parameter, which shadows that field.
			serializer.attribute("", "name", element2.name.toString());

			for (Iterator<OfficeElement> iter = element2.getMembers(); iter.hasNext();)
			{
				OfficeElement member = iter.next();
				member.serialize(member, serializer, member.getTagName());

			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);
		}
		catch (Exception e)
		{
			// Failures are printed to standard error with the class name and are not rethrown, so
			// the caller gets no signal.
			System.err.println("CT_Otherwise");
			System.err.println(e);
		}
	}

}
