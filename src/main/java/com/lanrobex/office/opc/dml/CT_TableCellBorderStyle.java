/*
 * Holds a DrawingML table cell border style element as an ordered list of children, with no
 * attributes. appendMember stores any element. isValidateMember accepts CT_ThemeableLineStyle and
 * CT_OfficeArtExtensionList or their subclasses. serialize writes the children in append order
 * between start and end tags in the DrawingML main namespace, named by the ns argument.
 */
package com.lanrobex.office.opc.dml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_TableCellBorderStyle extends com.lanrobex.office.opc.OfficeElement {
	private static final long serialVersionUID = -1L;

	public Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(
			com.lanrobex.office.opc.OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * The eight CT_ThemeableLineStyle tests all use the same class, so acceptance never depends on
	 * the member's tag name. A null member throws NullPointerException at getClass rather than
	 * returning false.
	 */
	public boolean isValidateMember(
			com.lanrobex.office.opc.OfficeElement member) {
		Class<? extends com.lanrobex.office.opc.OfficeElement> clz = member
				.getClass();
		if (com.lanrobex.office.opc.dml.CT_ThemeableLineStyle.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_ThemeableLineStyle.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_ThemeableLineStyle.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_ThemeableLineStyle.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_ThemeableLineStyle.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_ThemeableLineStyle.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_ThemeableLineStyle.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_ThemeableLineStyle.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList.class.isAssignableFrom(clz)) {
			return true;
		}
		return false;
	}

	// private fields
	@Nonnull
	private List<com.lanrobex.office.opc.OfficeElement> members = new LinkedList<com.lanrobex.office.opc.OfficeElement>();

		/**
		 * Failures are printed to standard error and not rethrown.
		 */
		@Override
		public void serialize(com.lanrobex.office.opc.OfficeElement particle,
                              org.xmlpull.v1.XmlSerializer s, String ns) {
			try {
				CT_TableCellBorderStyle instance = (CT_TableCellBorderStyle) particle;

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
				System.err.println("CT_TableCellBorderStyle");
				System.err.println(e);
			}
		}

	

}
