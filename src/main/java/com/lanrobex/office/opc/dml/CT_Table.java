/*
 * Holds a DrawingML table element as an ordered list of child elements, with no attributes or
 * typed fields. appendMember adds children without checking them. isValidateMember separately
 * accepts the table properties, grid and row classes or their subclasses. serialize writes the
 * children in append order between the start and end tags.
 */
package com.lanrobex.office.opc.dml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_Table extends com.lanrobex.office.opc.OfficeElement {
	private static final long serialVersionUID = -1L;

	public Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(
			com.lanrobex.office.opc.OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Calls member.getClass() first, so a null member throws NullPointerException instead of
	 * returning false; isAssignableFrom also accepts subclasses of the three listed classes.
	 */
	public boolean isValidateMember(
			com.lanrobex.office.opc.OfficeElement member) {
		Class<? extends com.lanrobex.office.opc.OfficeElement> clz = member
				.getClass();
		if (CT_TableProperties.class.isAssignableFrom(clz)) {
			return true;
		}
		if (CT_TableGrid.class.isAssignableFrom(clz)) {
			return true;
		}
		if (CT_TableRow.class.isAssignableFrom(clz)) {
			return true;
		}
		return false;
	}

	// private fields
	@Nonnull
	private List<com.lanrobex.office.opc.OfficeElement> members = new LinkedList<com.lanrobex.office.opc.OfficeElement>();

		/**
		 * Exceptions are printed to standard error and swallowed, so callers see no failure.
		 */
		@Override
		public void serialize(com.lanrobex.office.opc.OfficeElement particle,
                              org.xmlpull.v1.XmlSerializer s, String ns) {
			try {
				CT_Table instance = (CT_Table) particle;

				s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
						ns);

									
				Iterator<com.lanrobex.office.opc.OfficeElement> iter = instance.getMembers();
				while (iter.hasNext()) {
					com.lanrobex.office.opc.OfficeElement elem = iter.next();
					elem.serialize(elem, s, elem.getTagName());
				}

				s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
						ns);

			} catch (Exception e) {
				System.err.println("CT_Table");
				System.err.println(e);
			}
		}

	

}
