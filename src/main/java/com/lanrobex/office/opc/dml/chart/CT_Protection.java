/*
 * Stores the children of one chart-namespace element in order and serializes them under that
 * element's tag. The only type isValidateMember accepts is CT_Boolean. serialize writes the start
 * tag, each child's own output under the child's tag name, and the end tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Protection extends OfficeElement
{

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appends without validation, keeping order and duplicates; five CT_Boolean children are
	 * written in the order they were added.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Only CT_Boolean instances or subclasses pass; null and every other type return false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_Boolean.class.isInstance(member))
			return true;
		if (CT_Boolean.class.isInstance(member))
			return true;
		if (CT_Boolean.class.isInstance(member))
			return true;
		if (CT_Boolean.class.isInstance(member))
			return true;
		if (CT_Boolean.class.isInstance(member))
			return true;
		return false;
	}

	/**
	 * The name argument names only the outer tag, and each child names its own. A failed cast or
	 * serializer call is printed to standard error with the class name and not thrown.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer, String name)  {
		try {
			CT_Protection localObj = (CT_Protection)obj;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
			Iterator<OfficeElement> itMember = localObj.getMembers();
			while (itMember.hasNext())
			{
				OfficeElement value = itMember.next();
				value.serialize(value, xmlSerializer, value.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
		}
		catch(Exception e) {
			System.err.println("CT_Protection");
			System.err.println(e);
			return;
		}

	}

	private static final long serialVersionUID = -1;
	@Nonnull private List<OfficeElement> members;

	public CT_Protection ()  {
		super();
		// The list starts empty and is never replaced, so getMembers never sees a null list.
		this.members = new LinkedList<OfficeElement>();
	}

}
