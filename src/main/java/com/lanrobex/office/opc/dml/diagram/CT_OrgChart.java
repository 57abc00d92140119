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
 * Element in the DrawingML diagram namespace with one "val" attribute, defaulting to false,
 * followed by any appended children.
 */
@NotThreadSafe
public class CT_OrgChart extends OfficeElement{

	private static final long serialVersionUID = -1;

	@Nullable
	public Boolean val = ITypeFormatter.BooleanFormatter.valueOf("false");
	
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
		// Rejects every member; the getClass call throws NullPointerException when member is null.
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String name)
	{
		try
		{
			CT_OrgChart element2 = (CT_OrgChart)element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);

			// The attribute is always written, so the default false appears in the output unless
			// val is changed.
			serializer.attribute("", "val", element2.val.toString());

			// Children are written in the order they were appended.
			for (Iterator<OfficeElement> iter = element2.getMembers(); iter.hasNext();)
			{
				OfficeElement member = iter.next();
				member.serialize(member, serializer, member.getTagName());

			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);
		}
		catch (Exception e)
		{
			// Any exception, including a failed cast, stops writing and is only printed, so the
			// tag may be left unclosed.
			System.err.println("CT_OrgChart");
			System.err.println(e);
		}
	}

}
