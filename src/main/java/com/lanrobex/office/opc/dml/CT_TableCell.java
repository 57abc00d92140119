/*
 * Holds a DrawingML table cell: span and merge attributes with defaults, an optional id, and an
 * ordered list of child elements. isValidateMember accepts text body, cell properties and
 * extension list instances, while appendMember stores any element unchecked. serialize writes the
 * four defaulted attributes every time, writes id only when it is set, then writes the children in
 * append order. Unlike the other classes here, it rethrows failures.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_TableCell extends com.lanrobex.office.opc.OfficeElement {
	private static final long serialVersionUID = -1L;

	public Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(
			com.lanrobex.office.opc.OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * clz is computed from member.getClass(), so a null member throws NullPointerException before
	 * any isInstance test runs.
	 */
	public boolean isValidateMember(
			com.lanrobex.office.opc.OfficeElement member) {
		Class<? extends com.lanrobex.office.opc.OfficeElement> clz = member
				.getClass();
		if (CT_TextBody.class.isInstance(member)) {
			return true;
		}
		if (CT_TableCellProperties.class.isInstance(member)) {
			return true;
		}
		if (CT_OfficeArtExtensionList.class.isInstance(member)) {
			return true;
		}
		return false;
	}

	// private fields
	@Nonnull
	private List<com.lanrobex.office.opc.OfficeElement> members = new LinkedList<com.lanrobex.office.opc.OfficeElement>();

	// attributes.

			@Nullable
		public Integer rowSpan = (ITypeFormatter.IntegerFormatter
				.valueOf("1"));

			/**
			 * rowSpan and gridSpan start at 1, and hMerge and vMerge start at false, each set
			 * through an ITypeFormatter valueOf call. serialize writes all four with no null
			 * check, so setting any of them to null makes serialize throw.
			 */
			@Nullable
		public Integer gridSpan = (ITypeFormatter.IntegerFormatter
				.valueOf("1"));

			@Nullable
		public Boolean hMerge = (ITypeFormatter.BooleanFormatter
				.valueOf("false"));

			@Nullable
		public Boolean vMerge = (ITypeFormatter.BooleanFormatter
				.valueOf("false"));

			/**
			 * Optional; serialize writes id only when it is non-null.
			 */
			@Nullable
		public String id;

	
	

		@Override
		public void serialize(com.lanrobex.office.opc.OfficeElement particle,
                              org.xmlpull.v1.XmlSerializer s, String ns) {
			try {
				CT_TableCell instance = (CT_TableCell) particle;

				s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
						ns);

					s.attribute("", "rowSpan", instance.rowSpan.toString());
					s.attribute("", "gridSpan", instance.gridSpan.toString());
					s.attribute("", "hMerge", instance.hMerge.toString());
					s.attribute("", "vMerge", instance.vMerge.toString());
					if (instance.id != null) {
						s.attribute("", "id", instance.id.toString());
					}
				
				Iterator<com.lanrobex.office.opc.OfficeElement> iter = instance.getMembers();
				while (iter.hasNext()) {
					com.lanrobex.office.opc.OfficeElement elem = iter.next();
					elem.serialize(elem, s, elem.getTagName());
				}

				s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
						ns);

			} catch (Exception e) {
				// The error is printed to stderr and rethrown to the caller.
				System.err.println("CT_TableCell");
				System.err.println(e);
				throw new RuntimeException(e);
			}
		}

	

}
