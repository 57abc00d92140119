/*
 * Represents a value element with a mandatory boolean v and optional u, f, c and cp attributes,
 * plus children in append order. Attributes are written through toString, so booleans appear as
 * "true" or "false" rather than "1" or "0".
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Boolean extends OfficeElement {
	@Nonnull
	public Boolean v;

	@Nullable
	public Boolean u;

	@Nullable
	public Boolean f;

	@Nullable
	public String c;

	@Nullable
	public Long cp;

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
		Class<? extends OfficeElement> child = o.getClass();
		// Accepts CT_X instances and subclasses; the class lookup stored in child is not used by
		// the check.
		if (CT_X.class.isInstance(o)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer,
			String tagName) {
		try {
			CT_Boolean instance = (CT_Boolean) o;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			{
				// The mandatory v attribute is always written; optional attributes are written
				// only when set.
				serializer.attribute("", "v", instance.v.toString());
				if (instance.u != null) {
					serializer.attribute("", "u", instance.u.toString());
				}
				if (instance.f != null) {
					serializer.attribute("", "f", instance.f.toString());
				}
				if (instance.c != null) {
					serializer.attribute("", "c", instance.c.toString());
				}
				if (instance.cp != null) {
					// cp is a Long written in decimal, for example cp="3".
					serializer.attribute("", "cp", instance.cp.toString());
				}
			}
			{
				Iterator<OfficeElement> iterator = instance.getMembers();
				while (iterator.hasNext()) {
					OfficeElement child = iterator.next();
					child.serialize(child, serializer, child.getTagName());
				}
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			return;
		} catch (Exception e) {
			// A null v ends up here: the NullPointerException is printed, nothing is rethrown, and
			// the start tag stays open.
			System.err.println("CT_Boolean");
			System.err.println(e);
		}
	}
}
