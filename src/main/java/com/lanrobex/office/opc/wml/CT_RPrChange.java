/*
 * Holds a revision record for run properties: the id, author and optional date attributes plus the
 * stored children. appendMember keeps every child in an ordered list and points rPr at the latest
 * CT_RPrOriginal among them. serialize writes the start tag, then the attributes, then each child
 * in append order through its own serialize, then the end tag.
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

/**
 * Revision Information for Run Properties.
 * 
 * 
 */
@NotThreadSafe
public class CT_RPrChange extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/*
	 * attribute
	 */
	@Nonnull
	public String id;

	// ////////////////////////////////////////////////////////////////////

	// May be used to store the author of this change
	@Nonnull
	public String author;

	// May be used to store the date/time of this change
	@Nullable
	public String date;

	// ////////////////////////////////////////////////////////////////////

	/*
	 * 1. <rPr> (Previous Run Properties)
	 */
	public CT_RPrOriginal rPr;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {

		members.add(member);

		// Only a CT_RPrOriginal updates rPr, and a later one replaces an earlier one. Any other
		// child is kept and written but has no field.
		if (CT_RPrOriginal.class.isInstance(member)) {
			rPr = (CT_RPrOriginal) member;
		}
	}

	/**
	 * Accepts CT_RPrOriginal instances only; null gives false.
	 */
	public boolean isValidateMember(OfficeElement member) {

		if (CT_RPrOriginal.class.isInstance(member)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			CT_RPrChange ctr = (CT_RPrChange) ele;

			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			// id and author are written with no null check, so both must be set before serialize.
			// A null one throws here, after the start tag, and the catch prints it. The attribute
			// order is id, author, then date.
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id",
					ctr.id.toString());
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author",
					ctr.author.toString());
			// date is optional
			if (ctr.date != null) {
				xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date",
						ctr.date.toString());
			}

			Iterator<OfficeElement> iter = ctr.getMembers();
			while (iter.hasNext()) {
				OfficeElement element = iter.next();
				element.serialize(element, xmlSerializer, element.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			// Prints the exception after the class name and does not rethrow it.
			System.err.println("CT_RPrChange");
			System.err.println(e);
		}
	}

}
