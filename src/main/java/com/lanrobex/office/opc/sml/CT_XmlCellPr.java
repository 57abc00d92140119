/*
 * Describes an element with a required numeric id and an optional uniqueName, which may contain a
 * CT_XmlPr and an extension list. It is written in the spreadsheetml namespace, with children
 * after the attributes in append order.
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
public class CT_XmlCellPr extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Required: serialize calls toString on id without a check, so a null id throws inside the try
	 * and only the start tag is written. A value of 5 is written as id="5".
	 */
	@Nonnull
	public Long id;
	@Nullable
	public String uniqueName;
	@Nonnull
	private List<OfficeElement> members;

	public CT_XmlCellPr() {
		super();
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement c) {
		members.add(c);
	}

	/**
	 * A null element is rejected like any other non-matching one.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_XmlPr.class.isInstance(e)) {
			return true;
		}

		if (CT_ExtensionList.class.isInstance(e)) {
			return true;
		}

		return false;
	}

	/**
	 * The id is written unconditionally. The uniqueName is written only when it is set.
	 */
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_XmlCellPr obj = (CT_XmlCellPr) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

			{
				serializer.attribute("", "id", obj.id.toString());
			}
			if (obj.uniqueName != null) {
				serializer.attribute("", "uniqueName", obj.uniqueName.toString());
			}
			{
				// A CT_XmlPr child serializes itself through this loop, getting its own
				// spreadsheetml start and end tags inside this element.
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
			System.err.println(CT_XmlCellPr.class.getSimpleName());
			System.err.println(e);
		}
	}
}
