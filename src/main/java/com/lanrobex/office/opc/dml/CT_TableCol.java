/*
 * Holds a DrawingML table column: a required w attribute and an ordered list of children, of which
 * isValidateMember accepts only CT_OfficeArtExtensionList or its subclasses. serialize writes w
 * and then each child in append order.
 */
package com.lanrobex.office.opc.dml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_TableCol extends com.lanrobex.office.opc.OfficeElement {
	private static final long serialVersionUID = -1L;

	public Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(
			com.lanrobex.office.opc.OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * A null member throws NullPointerException at getClass rather than returning false.
	 */
	public boolean isValidateMember(
			com.lanrobex.office.opc.OfficeElement member) {
		Class<? extends com.lanrobex.office.opc.OfficeElement> clz = member
				.getClass();
		if (com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList.class.isAssignableFrom(clz)) {
			return true;
		}
		return false;
	}

	// private fields
	@Nonnull
	private List<com.lanrobex.office.opc.OfficeElement> members = new LinkedList<com.lanrobex.office.opc.OfficeElement>();

	// attributes.

			@Nonnull
		public String w;

	
	

		/**
		 * w is written without a null check, so a null w throws inside the try; like any other
		 * error there, it is printed to standard error and swallowed.
		 */
		@Override
		public void serialize(com.lanrobex.office.opc.OfficeElement particle,
                              org.xmlpull.v1.XmlSerializer s, String ns) {
			try {
				CT_TableCol instance = (CT_TableCol) particle;

				s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
						ns);

					s.attribute("", "w", instance.w.toString());
				
				Iterator<com.lanrobex.office.opc.OfficeElement> iter = instance.getMembers();
				while (iter.hasNext()) {
					com.lanrobex.office.opc.OfficeElement elem = iter.next();
					elem.serialize(elem, s, elem.getTagName());
				}

				s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
						ns);

			} catch (Exception e) {
				System.err.println("CT_TableCol");
				System.err.println(e);
			}
		}

	

}
