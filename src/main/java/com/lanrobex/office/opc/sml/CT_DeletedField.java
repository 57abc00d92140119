/*
 * Models a deleted field element carrying only a required name, written as one SpreadsheetML
 * element with a name attribute followed by any appended children.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Contains Deleted Field Name Information.
 */
@NotThreadSafe
public class CT_DeletedField extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List <OfficeElement> members;

	/*
	 * Deleted Field Name
	 */
	@Nonnull
	public  String name;

	public CT_DeletedField()
	{
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator <OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void appendMember(OfficeElement el)
	{
		members.add(el);
	}

	/**
	 * Rejects every element; a null el throws NullPointerException from getClass before false is
	 * returned. appendMember does not consult this, so serialize still writes whatever was
	 * appended.
	 */
	public boolean isValidateMember(OfficeElement el)
	{
		el.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xs, String tag)
	{
		try
		{
			CT_DeletedField deletedField = (CT_DeletedField) element;

			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
			// A null name throws NullPointerException after the start tag is written; the catch
			// prints the class name and exception, leaving the element unclosed.
			xs.attribute("", "name", deletedField.name.toString());

			Iterator <OfficeElement> iterChildren = deletedField.getMembers();
			while(iterChildren.hasNext()) {
				OfficeElement ele = iterChildren.next();
				ele.serialize(ele, xs, ele.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);

		} catch (Exception e) {
			System.err.println("CT_DeletedField");
			System.err.println(e);
		}
	}

}
