/*
 * Represents a member with a single required name and writes it as a spreadsheetml element with a
 * name attribute and any appended children.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Member extends OfficeElement {

	private static final long serialVersionUID = -1L;


	public @Nonnull String name;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		// getClass throws NullPointerException on null; every other element is refused.
		e.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag_name)
	{
		// Because this check runs before the try, a missing name throws IllegalStateException
		// directly, unwrapped, and nothing of this element is written. An e that is not a
		// CT_Member skips the check and fails at the cast inside the try.
		if(e instanceof CT_Member && ((CT_Member)e).name == null)
			throw new IllegalStateException("CT_Member name is not set");
		try{
			CT_Member _CT_Member = (CT_Member)e;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// name has no default; a null name is rejected before the tag is opened.
			serializer.attribute("","name",_CT_Member.name.toString());
			Iterator<OfficeElement> _Iterator_Empty = _CT_Member.getMembers();
			while(_Iterator_Empty.hasNext())
			{
				OfficeElement one_Empty = _Iterator_Empty.next();
				one_Empty.serialize(one_Empty,serializer,one_Empty.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		}catch(Exception e1){
			System.err.println("CT_Member");
			System.err.println(e1);
			// Failures inside the try, such as a cast or serializer error, are printed and then
			// rethrown wrapped in RuntimeException.
			throw new RuntimeException(e1);
		}
	}
}
