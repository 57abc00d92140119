/*
 * Models an element with one required string attribute v in the spreadsheetml namespace and writes
 * it together with any appended children. isValidateMember accepts no child type.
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
public class CT_XStringElement extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Starts null with no default, so it must be set before serialize. serialize writes it on
	 * every call, and a null value throws inside the try, leaving only the start tag and an error
	 * line on standard error.
	 */
	@Nonnull
	public String v;
	@Nonnull
	private List<OfficeElement> members;

	public CT_XStringElement() {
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

	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_XStringElement obj = (CT_XStringElement) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

			{
				// The string is handed over as it is, and escaping of quotes, ampersands and angle
				// brackets is left to the XmlSerializer.
				serializer.attribute("", "v", obj.v.toString());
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
			System.err.println(CT_XStringElement.class.getSimpleName());
			System.err.println(e);
		}
	}
}
