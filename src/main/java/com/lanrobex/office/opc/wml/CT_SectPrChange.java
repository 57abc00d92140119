/*
 * Models a section-properties change element: two required attributes, an optional date, and a
 * child list that appendMember fills. A CT_SectPrBase child is also kept in the sectPr field, and
 * serialize writes attributes before children.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SectPrChange extends OfficeElement {

	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Lists any member; only a CT_SectPrBase also updates sectPr, with a later one replacing an
	 * earlier one.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_SectPrBase.class.isInstance(member)) {
			sectPr = (CT_SectPrBase) member;
		}

	}

	/**
	 * Accepts only CT_SectPrBase instances; a null member throws NullPointerException from
	 * getClass.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_SectPrBase> element1 = CT_SectPrBase.class;
		Class element2 = member.getClass();
		if (element1.isInstance(member)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_SectPrChange sectPrChange = (CT_SectPrChange) element;
			final String NAMESPACENAME = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			Iterator<OfficeElement> iter;
			OfficeElement officeElement;
			serializer.startTag(NAMESPACENAME, tagName);
			// id and author are written unconditionally before the optional date; a null value
			// throws NullPointerException from toString and ends in the catch block.
			serializer.attribute(NAMESPACENAME, "id", sectPrChange.id.toString());
			serializer.attribute(NAMESPACENAME, "author", sectPrChange.author.toString());
			if (sectPrChange.date != null) {
				serializer.attribute(NAMESPACENAME, "date", sectPrChange.date.toString());
			}
			iter = sectPrChange.getMembers();
			while (iter.hasNext()) {
				officeElement = iter.next();
				officeElement.serialize(officeElement, serializer, officeElement.getTagName());
			}
			serializer.endTag(NAMESPACENAME, tagName);
		} catch (Exception skip) {
			System.err.println("CT_SectPrChange");
			System.err.println(skip);
		}
	}

	// Attribute
	@Nonnull
	public String id;
	@Nonnull
	public String author;
	@Nullable
	public String date;

	// Child Element
	public CT_SectPrBase sectPr;
}
