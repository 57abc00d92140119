/*
 * Models a drawing relationship reference: an id and ordered children, written as one element with
 * no namespace and an r:id attribute when id is set.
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
 * Drawing relationship.
 */
@NotThreadSafe
public class CT_Drawing extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List <OfficeElement> members;

	/*
	 * Relationship Identifier.
	 */
	@Nonnull
	public  String id;

	public CT_Drawing()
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
			CT_Drawing drawing = (CT_Drawing) element;

			xs.startTag(null, tag);
			// The check reads this.id but writes drawing.id; they are the same field when element
			// is this, as the child loops in these classes pass it.
			if(id != null)
			{
				// The prefix is part of the literal attribute name with an empty namespace, so the
				// serializer declares no r prefix for it.
				xs.attribute("", "r:id", drawing.id.toString());
			}
			Iterator <OfficeElement> iterChildren = drawing.getMembers();
			while(iterChildren.hasNext()) {
				OfficeElement ele = iterChildren.next();
				ele.serialize(ele, xs, ele.getTagName());
			}
			xs.endTag(null, tag);

		} catch (Exception e) {
			System.err.println("CT_Drawing");
			System.err.println(e);
		}
	}

}
