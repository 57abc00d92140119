/*
 * Holds a sheet-rename revision: an id, ua/ra flags, the sheet id, and the old and new names, plus
 * child elements. serialize writes all six attributes unconditionally inside one SpreadsheetML
 * main-namespace element. It then writes each child under its own tag, in the order appendMember
 * added them.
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
public class CT_RevisionSheetRename extends OfficeElement {

	@Nonnull
	public Long rId;

	@Nullable
	public Boolean ua = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Boolean ra = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nonnull
	public Long sheetId;

	@Nonnull
	public String oldName;

	@Nonnull
	public String newName;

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
		// Only CT_ExtensionList or a subclass passes this check. A null argument throws
		// NullPointerException.
		return CT_ExtensionList.class.isAssignableFrom(cls);
	}

	public CT_RevisionSheetRename() {
		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			CT_RevisionSheetRename rep = (CT_RevisionSheetRename) obj;

			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);

			// Every attribute is written with toString and no null test. A null in any field,
			// including the @Nullable ua or ra, throws inside the try. The catch then prints
			// "CT_RevisionSheetRename" and the exception and does not rethrow, so the caller sees
			// no failure.
			serializer.attribute("", "rId", rep.rId.toString());
			serializer.attribute("", "ua", rep.ua.toString());
			serializer.attribute("", "ra", rep.ra.toString());
			serializer.attribute("", "sheetId", rep.sheetId.toString());
			serializer.attribute("", "oldName", rep.oldName.toString());
			serializer.attribute("", "newName", rep.newName.toString());

			Iterator<OfficeElement> it = rep.getMembers();
			while (it.hasNext()) {
				OfficeElement reb = it.next();
				reb.serialize(reb, serializer, reb.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		} catch (Exception ex) {
			System.err.println("CT_RevisionSheetRename");
			System.err.println(ex);
		}
	}
}
