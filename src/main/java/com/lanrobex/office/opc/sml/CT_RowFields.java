/*
 * Holds the row-field list of a pivot-style element: a count attribute and CT_Field children.
 * serialize writes the count and then each child in insertion order, inside one SpreadsheetML
 * main-namespace element.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RowFields extends OfficeElement {

	/**
	 * count starts from ITypeFormatter's parse of "0" and is not updated by appendMember. It keeps
	 * whatever value the caller assigns, even if the actual number of members differs.
	 */
	@Nullable
	public Long count = ITypeFormatter.LongFormatter.valueOf("0");

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	public boolean isValidateMember(OfficeElement m) {

		Class<?> cls = m.getClass();
		// Only CT_Field or a subclass passes this check. A null argument throws
		// NullPointerException.
		return CT_Field.class.isAssignableFrom(cls);
	}

	public CT_RowFields() {
		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			CT_RowFields rep = (CT_RowFields) obj;

			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);

			// count is written without a null test. Setting it to null makes toString throw, and
			// the catch prints the error after the start tag has been written.
			serializer.attribute("", "count", rep.count.toString());

			Iterator<OfficeElement> it = rep.getMembers();
			while (it.hasNext()) {
				OfficeElement reb = it.next();
				reb.serialize(reb, serializer, reb.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		} catch (Exception ex) {
			System.err.println("CT_RowFields");
			System.err.println(ex);
		}
	}
}
