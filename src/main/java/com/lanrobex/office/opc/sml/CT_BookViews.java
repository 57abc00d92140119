/*
 * Groups book-view children inside one element and writes them in append order with no attributes.
 * isValidateMember accepts CT_BookView or a subclass, but appendMember adds without checking.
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
public class CT_BookViews extends OfficeElement {
	@Nonnull
	private List<OfficeElement> members;

	{
		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1l;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	public boolean isValidateMember(OfficeElement o) {
		// getClass is called on the argument, so a null argument throws NullPointerException
		// instead of returning false.
		Class<? extends OfficeElement> child = o.getClass();
		if (CT_BookView.class.isAssignableFrom(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer,
			String tagName) {
		try {
			CT_BookViews instance = (CT_BookViews) o;
			// A null namespace is passed to both startTag and endTag; the two calls must match for
			// the element to close.
			serializer.startTag(null, tagName);
			{
				Iterator<OfficeElement> iterator = instance.getMembers();
				while (iterator.hasNext()) {
					OfficeElement child = iterator.next();
					child.serialize(child, serializer, child.getTagName());
				}
			}
			serializer.endTag(null, tagName);
			return;
		} catch (Exception e) {
			// The error is printed and swallowed, so the caller cannot tell a write failed.
			System.err.println("CT_BookViews");
			System.err.println(e);
		}
	}
}
