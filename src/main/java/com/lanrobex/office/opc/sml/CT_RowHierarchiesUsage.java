/*
 * Holds an optional count and a list of CT_HierarchyUsage children, and writes them as one element
 * in the SpreadsheetML main namespace. serialize emits count only when it is non-null, followed by
 * each child in the order appendMember added them.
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
public class CT_RowHierarchiesUsage extends OfficeElement {

	@Nullable
	public Long count;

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
		// Accepts CT_HierarchyUsage and any subclass, and returns false for all other types. A
		// null argument throws NullPointerException.
		return CT_HierarchyUsage.class.isAssignableFrom(cls);
	}

	public CT_RowHierarchiesUsage() {
		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			CT_RowHierarchiesUsage rep = (CT_RowHierarchiesUsage) obj;

			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);

			// count starts null and has no default, so it is written only once assigned.
			if (rep.count != null) {
				serializer.attribute("", "count", rep.count.toString());
			}

			// Each child writes itself with its own tag name. The children are not re-checked
			// against isValidateMember before being written.
			Iterator<OfficeElement> it = rep.getMembers();
			while (it.hasNext()) {
				OfficeElement reb = it.next();
				reb.serialize(reb, serializer, reb.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		} catch (Exception ex) {
			System.err.println("CT_RowHierarchiesUsage");
			System.err.println(ex);
		}
	}
}
