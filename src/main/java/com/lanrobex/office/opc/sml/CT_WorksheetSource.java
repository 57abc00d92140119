/*
 * Models an element that refers to worksheet data by reference text, name, sheet name or
 * relationship id, and writes it in the spreadsheetml namespace. All four fields start null.
 * serialize writes each field that is set, then any appended children, although isValidateMember
 * accepts no child type.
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
public class CT_WorksheetSource extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String ref;
	@Nullable
	public String name;
	@Nullable
	public String sheet;
	@Nullable
	public String id;
	@Nonnull
	private List<OfficeElement> members;

	public CT_WorksheetSource() {
		super();
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement c) {
		members.add(c);
	}

	public boolean isValidateMember(OfficeElement e) {
		// no child elements are accepted; a null element still fails here
		e.getClass();
		return false;
	}

	/**
	 * Each of the four attributes is written only when it is set.
	 */
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_WorksheetSource obj = (CT_WorksheetSource) element;
			// The same namespace string is passed to endTag below, and it must match the one given
			// here for the serializer to close the tag.
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

			if (obj.ref != null) {
				serializer.attribute("", "ref", obj.ref.toString());
			}
			if (obj.name != null) {
				serializer.attribute("", "name", obj.name.toString());
			}
			if (obj.sheet != null) {
				serializer.attribute("", "sheet", obj.sheet.toString());
			}
			// id is the only attribute placed in the relationships namespace, so the serializer
			// qualifies it with that namespace. ref, name and sheet carry no namespace.
			if (obj.id != null) {
				serializer
						.attribute(
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
								"id", obj.id.toString());
			}
			{
				Iterator<OfficeElement> iter = obj.getMembers();
				while (iter.hasNext()) {
					OfficeElement tmp = iter.next();
					tmp.serialize(tmp, serializer, tmp.getTagName());
				}

			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
		} catch (Exception e) {
			System.err.println(CT_WorksheetSource.class.getSimpleName());
			System.err.println(e);
		}
	}
}
