/*
 * Models a diagram element with four relationship-id strings (dm, lo, qs and cs). They are written
 * as attributes in the relationships namespace on an element that is itself in the diagram
 * namespace. The member list and serialize flow match the sibling types, but isValidateMember
 * rejects every child.
 */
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

@NotThreadSafe
public class CT_RelIds extends OfficeElement{

	private static final long serialVersionUID = -1;

	/**
	 * The four id fields start from StringFormatter defaults. serialize reads each with toString,
	 * so every one must be non-null when writing.
	 */
	@Nullable
	public String dm = ITypeFormatter.StringFormatter.valueOf("");

	@Nullable
	public String lo = ITypeFormatter.StringFormatter.valueOf("");

	@Nullable
	public String qs = ITypeFormatter.StringFormatter.valueOf("");

	@Nullable
	public String cs = ITypeFormatter.StringFormatter.valueOf("");
	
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
		// The getClass call makes a null member throw NullPointerException. Any non-null member
		// gets false, so no child type passes this check.
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String name)
	{
		try
		{
			CT_RelIds element2 = (CT_RelIds)element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);

			// This namespace URI differs from the element's own. These attributes are therefore
			// qualified by the relationships namespace, not left unqualified as in the sibling
			// types.
			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "dm", element2.dm.toString());

			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "lo", element2.lo.toString());

			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "qs", element2.qs.toString());

			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "cs", element2.cs.toString());

			// appendMember does not consult isValidateMember, so children added directly are still
			// written here in append order.
			for (Iterator<OfficeElement> iter = element2.getMembers(); iter.hasNext();)
			{
				OfficeElement member = iter.next();
				member.serialize(member, serializer, member.getTagName());

			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);
		}
		catch (Exception e)
		{
			// Exceptions are printed with the class name and not rethrown, so the caller is not
			// told that writing stopped.
			System.err.println("CT_RelIds");
			System.err.println(e);
		}
	}

}
