/*
 * Models a diagram element with six string attributes and an ordered list of children. Each
 * attribute starts from a literal passed through StringFormatter, and the only accepted child type
 * is the extension list. serialize opens the element in the diagram namespace and writes the
 * attributes in a fixed order. It then lets each child write itself under its own tag name, in
 * append order, and closes the element.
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
public class CT_PresentationOf extends OfficeElement{

	private static final long serialVersionUID = -1;

	/**
	 * Callers may replace any of these six fields. serialize calls toString on every one of them,
	 * so each needs a non-null value before writing.
	 */
	@Nullable
	public String axis = ITypeFormatter.StringFormatter.valueOf("none");

	@Nullable
	public String ptType = ITypeFormatter.StringFormatter.valueOf("all");

	@Nullable
	public String hideLastTrans = ITypeFormatter.StringFormatter.valueOf("true");

	@Nullable
	public String st = ITypeFormatter.StringFormatter.valueOf("1");

	@Nullable
	public String cnt = ITypeFormatter.StringFormatter.valueOf("0");

	@Nullable
	public String step = ITypeFormatter.StringFormatter.valueOf("1");
	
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
		// Only CT_OfficeArtExtensionList instances or subclasses qualify. A null member yields
		// false, because isInstance returns false for null.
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
			CT_PresentationOf element2 = (CT_PresentationOf)element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);

			// XmlSerializer takes attributes only after startTag and before any child content, so
			// all six are written before the member loop.
			serializer.attribute("", "axis", element2.axis.toString());

			serializer.attribute("", "ptType", element2.ptType.toString());

			serializer.attribute("", "hideLastTrans", element2.hideLastTrans.toString());

			serializer.attribute("", "st", element2.st.toString());

			serializer.attribute("", "cnt", element2.cnt.toString());

			serializer.attribute("", "step", element2.step.toString());

			for (Iterator<OfficeElement> iter = element2.getMembers(); iter.hasNext();)
			{
				OfficeElement member = iter.next();
				member.serialize(member, serializer, member.getTagName());

			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);
		}
		catch (Exception e)
		{
			// Errors are printed with the class name and then swallowed, so serialize returns
			// normally even when the element was not fully written.
			System.err.println("CT_PresentationOf");
			System.err.println(e);
		}
	}

}
