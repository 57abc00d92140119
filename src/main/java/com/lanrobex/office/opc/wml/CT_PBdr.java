/*
 * Holds up to six named border slots for one WordprocessingML element and writes every appended
 * child back out in order. appendMember puts each child into the private members list, which
 * serialize reads, and copies a CT_Border into the public field named by its tag name.
 * isValidateMember accepts only CT_Border instances. Exceptions during writing are printed to
 * standard error and not rethrown.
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
public class CT_PBdr extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * top, left, bottom, right, between and bar each hold the last CT_Border appended with that
	 * exact tag name, or null.
	 */
	public CT_Border top;

	public CT_Border left;

	public CT_Border bottom;

	public CT_Border right;

	public CT_Border between;

	public CT_Border bar;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Example: appending two CT_Border children tagged "top" leaves top pointing at the second.
	 * members holds both, so the output has two top elements.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		// A non-CT_Border child is still kept in members and written, but it fills no field.
		if (CT_Border.class.isInstance(member)) {
			CT_Border item = (CT_Border) member;
			// A null tag name throws NullPointerException here, after the child was already added
			// to members.
			if (item.getTagName().equals("top")) {
				this.top = item;
			} else if (item.getTagName().equals("left")) {
				this.left = item;
			} else if (item.getTagName().equals("bottom")) {
				this.bottom = item;
			} else if (item.getTagName().equals("right")) {
				this.right = item;
			} else if (item.getTagName().equals("between")) {
				this.between = item;
			} else if (item.getTagName().equals("bar")) {
				this.bar = item;
			}
		}
	}

	/**
	 * True for any CT_Border or subclass instance, whatever its tag, and false for anything else.
	 * member.getClass() makes a null argument throw NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_Border> clazz1 = CT_Border.class;
		Class<? extends OfficeElement> clazz2 = member.getClass();
		if (clazz1.isInstance(member)) {
			return true;
		} else {
			Class<CT_Border> clazz1_1 = CT_Border.class;
			Class<? extends OfficeElement> clazz2_1 = member.getClass();
			if (clazz1_1.isInstance(member)) {
				return true;
			} else {
				Class<CT_Border> clazz1_2 = CT_Border.class;
				Class<? extends OfficeElement> clazz2_2 = member.getClass();
				if (clazz1_2.isInstance(member)) {
					return true;
				} else {
					Class<CT_Border> clazz1_3 = CT_Border.class;
					Class<? extends OfficeElement> clazz2_3 = member.getClass();
					if (clazz1_3.isInstance(member)) {
						return true;
					} else {
						Class<CT_Border> clazz1_4 = CT_Border.class;
						Class<? extends OfficeElement> clazz2_4 = member.getClass();
						if (clazz1_4.isInstance(member)) {
							return true;
						} else {
							Class<CT_Border> clazz1_5 = CT_Border.class;
							Class<? extends OfficeElement> clazz2_5 = member.getClass();
							if (clazz1_5.isInstance(member)) {
								return true;
							} else {
								return false;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void serialize(OfficeElement src, XmlSerializer s, String tagName) {
		try {
			// src is normally this same object, because children are called as
			// element.serialize(element, ...). Writing from members means that setting the public
			// border fields directly changes nothing in the output.
			CT_PBdr formattedObj = (CT_PBdr) src;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// add elements
			Iterator<OfficeElement> itr = formattedObj.getMembers();
			while (itr.hasNext()) {
				OfficeElement element = itr.next();
				// Each border writes itself under its own tag name, such as "top", not under a
				// name chosen here.
				element.serialize(element, s, element.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_PBdr");
			System.err.println(e);
		}
	}
}
