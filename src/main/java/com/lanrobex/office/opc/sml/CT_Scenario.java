/*
 * Holds a scenario: its name, locked and hidden flags, optional count, user and comment, and
 * CT_InputCells children. serialize writes the name and both flags every time and the optional
 * fields only when set. It then writes each child under its own tag, in insertion order, inside
 * one SpreadsheetML main-namespace element.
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
public class CT_Scenario extends OfficeElement {

	@Nonnull
	public String name;

	@Nullable
	public Boolean locked = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Boolean hidden = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Long count;

	@Nullable
	public String user;

	@Nullable
	public String comment;

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Only CT_InputCells or a subclass passes this check. A null argument throws
	 * NullPointerException from getClass.
	 */
	public boolean isValidateMember(OfficeElement m) {

		Class<?> cls = m.getClass();
		return CT_InputCells.class.isAssignableFrom(cls);
	}

	public CT_Scenario() {
		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			CT_Scenario rep = (CT_Scenario) obj;

			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);

			// name is required. If it is null, toString throws before any attribute is written,
			// and the catch prints the class name and the exception.
			serializer.attribute("", "name", rep.name.toString());
			// count, user and comment start out null and are written only when set.
			serializer.attribute("", "locked", rep.locked.toString());
			// locked and hidden have no null test and are written with Boolean.toString, so their
			// defaults appear as "false" rather than being omitted. This differs from how CT_Row
			// writes its flags.
			serializer.attribute("", "hidden", rep.hidden.toString());
			if (rep.count != null)
				serializer.attribute("", "count", rep.count.toString());
			if (rep.user != null)
				serializer.attribute("", "user", rep.user.toString());
			if (rep.comment != null)
				serializer.attribute("", "comment", rep.comment.toString());

			Iterator<OfficeElement> it = rep.getMembers();
			while (it.hasNext()) {
				OfficeElement reb = it.next();
				reb.serialize(reb, serializer, reb.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		} catch (Exception ex) {
			System.err.println("CT_Scenario");
			System.err.println(ex);
		}
	}
}
