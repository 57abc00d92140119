/*
 * Holds an ordered list of child elements and writes them as a single XML element, serializing
 * each child under its own tag name in append order. Only ST_XstringType instances pass
 * isValidateMember, but appendMember does not consult it, so callers must check first.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Authors extends OfficeElement {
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

	/**
	 * A null argument yields false, because Class.isInstance returns false for null.
	 */
	public boolean isValidateMember(OfficeElement o) {
		OfficeElement child = o;
		if (ST_XstringType.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer,
			String tagName) {
		try {
			CT_Authors instance = (CT_Authors) o;
			serializer.startTag("", tagName);
			{
				Iterator<OfficeElement> iterator = instance.getMembers();
				while (iterator.hasNext()) {
					OfficeElement child = iterator.next();
					child.serialize(child, serializer, child.getTagName());
				}
			}
			serializer.endTag("", tagName);
			return;
		} catch (Exception e) {
			// Any failure is printed to standard error and swallowed, so the caller sees no
			// exception and the serializer may be left inside an open tag.
			System.err.println("CT_Authors");
			System.err.println(e);
		}
	}
}
