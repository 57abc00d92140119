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
 * Element with a single "val" attribute that defaults to "rel" and is always written.
 */
@NotThreadSafe
public class CT_ResizeHandles extends OfficeElement{

	private static final long serialVersionUID = -1;

	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("rel");
	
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
		// Rejects every member; a null member throws from getClass.
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String name)
	{
		try
		{
			CT_ResizeHandles element2 = (CT_ResizeHandles)element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);

			// With no change, the output is val="rel".
			serializer.attribute("", "val", element2.val.toString());

			// Children are written in the order they were appended, after the attribute.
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
			System.err.println("CT_ResizeHandles");
			System.err.println(e);
		}
	}

}
