/*
 * Holds an element with a single string attribute, val, and writes it as XML in the
 * WordprocessingML main namespace. Any appended children follow in append order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_String extends OfficeElement  {
	private static final long serialVersionUID = -1L;


	/**
	 * Required. serialize writes it with no null check, so a null val ends the write in the catch
	 * block right after the start tag.
	 */
	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement members) {
		this.members.add(members);
	}

	public boolean isValidateMember(OfficeElement members){
			// fails on a null member
			members.getClass();
			// Every non-null child is reported invalid, though appendMember stores it anyway.
			return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagName) {
		try
		{
			CT_String object = (CT_String)obj;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", object.val.toString());
			
			// Each child is written under its own tag name, after the val attribute.
			Iterator<OfficeElement> officeElements = object.getMembers();
			while(officeElements.hasNext())
			{
				OfficeElement element = officeElements.next();
				element.serialize(element, serializer, element.getTagName());
			}
			
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} 
		catch (Exception e)
		{
			// Errors are printed, not rethrown, so the caller gets no signal.
			System.err.println("CT_String");
			System.err.println(e);
		}
	}

}
