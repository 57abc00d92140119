/*
 * Holds DrawingML table cell properties: eight attributes with string or boolean defaults, and an
 * ordered list of children such as line, fill, 3D cell, header and extension elements.
 * appendMember stores any element, and isValidateMember checks a class against the accepted list.
 * serialize writes all eight attributes, then each child in append order under its own tag name.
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
public class CT_TableCellProperties extends com.lanrobex.office.opc.OfficeElement {
	private static final long serialVersionUID = -1L;

	public Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(
			com.lanrobex.office.opc.OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true when the member's class is, or extends, one of the listed classes; the six
	 * CT_LineProperties tests all use one class, so the tag name plays no part. Example: a
	 * CT_NoFillProperties child returns true at its own test, while a class outside the list falls
	 * through to false. A null member throws NullPointerException at getClass.
	 */
	public boolean isValidateMember(
			com.lanrobex.office.opc.OfficeElement member) {
		Class<? extends com.lanrobex.office.opc.OfficeElement> clz = member
				.getClass();
		if (com.lanrobex.office.opc.dml.CT_LineProperties.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_LineProperties.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_LineProperties.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_LineProperties.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_LineProperties.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_LineProperties.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Cell3D.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_NoFillProperties.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_SolidColorFillProperties.class
				.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_GradientFillProperties.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_BlipFillProperties.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_PatternFillProperties.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_GroupFillProperties.class.isAssignableFrom(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Headers.class.isAssignableFrom(clz)) {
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

	// attributes.

			@Nullable
		public String marL = (ITypeFormatter.StringFormatter
				.valueOf("91440"));

			/**
			 * marL and marR default to "91440" and marT and marB to "45720"; all four are kept as
			 * strings and written verbatim.
			 */
			@Nullable
		public String marR = (ITypeFormatter.StringFormatter
				.valueOf("91440"));

			@Nullable
		public String marT = (ITypeFormatter.StringFormatter
				.valueOf("45720"));

			@Nullable
		public String marB = (ITypeFormatter.StringFormatter
				.valueOf("45720"));

			/**
			 * vert, anchor and horzOverflow default to "horz", "t" and "clip", and anchorCtr
			 * defaults to false.
			 */
			@Nullable
		public String vert = (ITypeFormatter.StringFormatter
				.valueOf("horz"));

			@Nullable
		public String anchor = (ITypeFormatter.StringFormatter
				.valueOf("t"));

			@Nullable
		public Boolean anchorCtr = (ITypeFormatter.BooleanFormatter
				.valueOf("false"));

			@Nullable
		public String horzOverflow = (ITypeFormatter.StringFormatter
				.valueOf("clip"));

	
	

		/**
		 * All eight attributes are written without null checks, so a null attribute throws at
		 * toString. The exception is printed to standard error and swallowed, and nothing more is
		 * written for this element.
		 */
		@Override
		public void serialize(com.lanrobex.office.opc.OfficeElement particle,
                              org.xmlpull.v1.XmlSerializer s, String ns) {
			try {
				CT_TableCellProperties instance = (CT_TableCellProperties) particle;

				s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
						ns);

					// Attributes are emitted in a fixed order: marL, marR, marT, marB, then vert,
					// anchor, anchorCtr and horzOverflow.
					s.attribute("", "marL", instance.marL.toString());
					s.attribute("", "marR", instance.marR.toString());
					s.attribute("", "marT", instance.marT.toString());
					s.attribute("", "marB", instance.marB.toString());
					s.attribute("", "vert", instance.vert.toString());
					s.attribute("", "anchor", instance.anchor.toString());
					s.attribute("", "anchorCtr", instance.anchorCtr.toString());
					s.attribute("", "horzOverflow", instance.horzOverflow.toString());
				
				Iterator<com.lanrobex.office.opc.OfficeElement> iter = instance.getMembers();
				while (iter.hasNext()) {
					com.lanrobex.office.opc.OfficeElement elem = iter.next();
					elem.serialize(elem, s, elem.getTagName());
				}

				s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
						ns);

			} catch (Exception e) {
				System.err.println("CT_TableCellProperties");
				System.err.println(e);
			}
		}

	

}
