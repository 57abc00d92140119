/*
 * Holds one DrawingML system-color element: a required val attribute, an optional lastClr
 * attribute and an ordered list of child transform elements. appendMember stores each child in the
 * list and also points one typed public field at it. The field is chosen by the child's class and,
 * for the percentage classes, by its tag name. isValidateMember reports whether a child's class is
 * one of the accepted transform types. serialize writes the start tag, the attributes, every child
 * from the list in insertion order and the end tag, so assigning a typed field directly does not
 * change the output.
 */
package com.lanrobex.office.opc.dml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Carries no locking; the member list and the typed fields are updated without synchronisation.
 */
@NotThreadSafe
public class CT_SystemColor extends com.lanrobex.office.opc.OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Returns an iterator over the member list in append order; serialize walks it to write the
	 * children.
	 */
	public Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds to the list first, so every member is kept and serialised even when no typed field
	 * matches it. The first class test that matches then picks the field, and for
	 * CT_PositiveFixedPercentage, CT_PositivePercentage and CT_Percentage the tag name also
	 * decides. Example: a CT_Percentage tagged "lumMod" sets lumMod, while one tagged "xyz" sets
	 * no field but stays in the list. Appending a second member with the same tag replaces the
	 * field's reference, yet both members remain in the list and both are written.
	 */
	public void appendMember(
			com.lanrobex.office.opc.OfficeElement member) {
		this.members.add(member);
		if (com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage.class
				.isInstance(member)) {
			CT_PositiveFixedPercentage temp = (CT_PositiveFixedPercentage) member;
			// tint, shade and alpha share one class, so only the tag name separates them; any
			// other tag leaves every field unchanged.
			if (temp.getTagName().equals("tint")) {
				tint = (CT_PositiveFixedPercentage) member;
			} else if (temp.getTagName().equals("shade")) {
				shade = (CT_PositiveFixedPercentage) member;
			} else if (temp.getTagName().equals("alpha")) {
				alpha = (CT_PositiveFixedPercentage) member;
			}
		} else if (com.lanrobex.office.opc.dml.CT_ComplementTransform.class
				.isInstance(member)) {
			// Classes that map to a single field are assigned without looking at the tag name.
			comp = (CT_ComplementTransform) member;
		} else if (com.lanrobex.office.opc.dml.CT_InverseTransform.class
				.isInstance(member)) {
			inv = (CT_InverseTransform) member;
		} else if (com.lanrobex.office.opc.dml.CT_GrayscaleTransform.class
				.isInstance(member)) {
			gray = (CT_GrayscaleTransform) member;
		} else if (com.lanrobex.office.opc.dml.CT_FixedPercentage.class
				.isInstance(member)) {
			alphaOff = (CT_FixedPercentage) member;
		} else if (com.lanrobex.office.opc.dml.CT_PositivePercentage.class
				.isInstance(member)) {
			CT_PositivePercentage temp = (CT_PositivePercentage) member;
			// Only the alphaMod and hueMod tags are mapped; other tags on this class set no field.
			if (temp.getTagName().equals("alphaMod"))
				alphaMod = (CT_PositivePercentage) member;
			else if (temp.getTagName().equals("hueMod"))
				hueMod = (CT_PositivePercentage) member;
		} else if (com.lanrobex.office.opc.dml.CT_PositiveFixedAngle.class
				.isInstance(member)) {
			hue = (CT_PositiveFixedAngle) member;
		} else if (com.lanrobex.office.opc.dml.CT_Angle.class
				.isInstance(member)) {
			hueOff = (CT_Angle) member;
		} else if (com.lanrobex.office.opc.dml.CT_Percentage.class
				.isInstance(member)) {
			CT_Percentage temp = (CT_Percentage) member;
			// Fifteen tags are recognised here: sat, lum, red, green and blue, each with its Off
			// and Mod forms; the chain stops at the first equal tag.
			if (temp.getTagName().equals("sat"))
				sat = (CT_Percentage) member;
			else if (temp.getTagName().equals("satOff"))
				satOff = (CT_Percentage) member;
			else if (temp.getTagName().equals("satMod"))
				satMod = (CT_Percentage) member;
			else if (temp.getTagName().equals("lum"))
				lum = (CT_Percentage) member;
			else if (temp.getTagName().equals("lumOff"))
				lumOff = (CT_Percentage) member;
			else if (temp.getTagName().equals("lumMod"))
				lumMod = (CT_Percentage) member;
			else if (temp.getTagName().equals("red"))
				red = (CT_Percentage) member;
			else if (temp.getTagName().equals("redOff"))
				redOff = (CT_Percentage) member;
			else if (temp.getTagName().equals("redMod"))
				redMod = (CT_Percentage) member;
			else if (temp.getTagName().equals("green"))
				green = (CT_Percentage) member;
			else if (temp.getTagName().equals("greenOff"))
				greenOff = (CT_Percentage) member;
			else if (temp.getTagName().equals("greenMod"))
				greenMod = (CT_Percentage) member;
			else if (temp.getTagName().equals("blue"))
				blue = (CT_Percentage) member;
			else if (temp.getTagName().equals("blueOff"))
				blueOff = (CT_Percentage) member;
			else if (temp.getTagName().equals("blueMod"))
				blueMod = (CT_Percentage) member;
		} else if (com.lanrobex.office.opc.dml.CT_GammaTransform.class
				.isInstance(member)) {
			gamma = (CT_GammaTransform) member;
		} else if (com.lanrobex.office.opc.dml.CT_InverseGammaTransform.class
				.isInstance(member)) {
			invGamma = (CT_InverseGammaTransform) member;}
	}

	/**
	 * Returns true when the member is an instance of any of the transform classes that
	 * appendMember handles, and false otherwise, including for null, because
	 * Class.isInstance(null) is false. The test looks only at the class, so a CT_Percentage with
	 * any tag name is accepted even when appendMember would map it to no field.
	 */
	public boolean isValidateMember(
			com.lanrobex.office.opc.OfficeElement member) {
		com.lanrobex.office.opc.OfficeElement clz = member;
		if (com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage.class
				.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage.class
				.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_ComplementTransform.class
				.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_InverseTransform.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_GrayscaleTransform.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage.class
				.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_FixedPercentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_PositivePercentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_PositiveFixedAngle.class
				.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Angle.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_PositivePercentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_Percentage.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_GammaTransform.class.isInstance(clz)) {
			return true;
		}
		if (com.lanrobex.office.opc.dml.CT_InverseGammaTransform.class
				.isInstance(clz)) {
			return true;
		}
		// Reached only when no class test matched.
		return false;
	}

	// private fields
	@Nonnull
	private List<com.lanrobex.office.opc.OfficeElement> members = new LinkedList<com.lanrobex.office.opc.OfficeElement>();

	// attributes.

			@Nonnull
		public String val;

			/**
			 * Optional; serialize writes lastClr only when it is non-null, whereas val is always
			 * written.
			 */
			@Nullable
		public String lastClr;

	
	

	// elements
		public com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage tint;
		/**
		 * These fields are filled by appendMember and stay null until a matching member is
		 * appended; serialize ignores them and writes the member list.
		 */
		public com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage shade;
		public com.lanrobex.office.opc.dml.CT_ComplementTransform comp;
		public com.lanrobex.office.opc.dml.CT_InverseTransform inv;
		public com.lanrobex.office.opc.dml.CT_GrayscaleTransform gray;
		public com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage alpha;
		public com.lanrobex.office.opc.dml.CT_FixedPercentage alphaOff;
		public com.lanrobex.office.opc.dml.CT_PositivePercentage alphaMod;
		public com.lanrobex.office.opc.dml.CT_PositiveFixedAngle hue;
		public com.lanrobex.office.opc.dml.CT_Angle hueOff;
		public com.lanrobex.office.opc.dml.CT_PositivePercentage hueMod;
		public com.lanrobex.office.opc.dml.CT_Percentage sat;
		public com.lanrobex.office.opc.dml.CT_Percentage satOff;
		public com.lanrobex.office.opc.dml.CT_Percentage satMod;
		public com.lanrobex.office.opc.dml.CT_Percentage lum;
		public com.lanrobex.office.opc.dml.CT_Percentage lumOff;
		public com.lanrobex.office.opc.dml.CT_Percentage lumMod;
		public com.lanrobex.office.opc.dml.CT_Percentage red;
		public com.lanrobex.office.opc.dml.CT_Percentage redOff;
		public com.lanrobex.office.opc.dml.CT_Percentage redMod;
		public com.lanrobex.office.opc.dml.CT_Percentage green;
		public com.lanrobex.office.opc.dml.CT_Percentage greenOff;
		public com.lanrobex.office.opc.dml.CT_Percentage greenMod;
		public com.lanrobex.office.opc.dml.CT_Percentage blue;
		public com.lanrobex.office.opc.dml.CT_Percentage blueOff;
		public com.lanrobex.office.opc.dml.CT_Percentage blueMod;
		public com.lanrobex.office.opc.dml.CT_GammaTransform gamma;
		public com.lanrobex.office.opc.dml.CT_InverseGammaTransform invGamma;

		/**
		 * Reads from particle rather than this, so particle must be a CT_SystemColor for the cast
		 * to succeed. ns is used as the element's local name in the DrawingML main namespace. Any
		 * exception, such as a failed cast or a null val, is printed to standard error and not
		 * rethrown, possibly after the start tag was already written.
		 */
		@Override
		public void serialize(com.lanrobex.office.opc.OfficeElement particle,
                              org.xmlpull.v1.XmlSerializer s, String ns) {
			try {
				CT_SystemColor instance = (CT_SystemColor) particle;

				s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
						ns);

					// val is written without a null check, so a null val throws here and ends the
					// output through the catch below.
					s.attribute("", "val", instance.val.toString());
					if (instance.lastClr != null) {
						s.attribute("", "lastClr", instance.lastClr.toString());
					}
				
				// Each child is written under its own tag name, in append order.
				Iterator<com.lanrobex.office.opc.OfficeElement> iter = instance.getMembers();
				while (iter.hasNext()) {
					com.lanrobex.office.opc.OfficeElement elem = iter.next();
					elem.serialize(elem, s, elem.getTagName());
				}

				s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
						ns);

			} catch (Exception e) {
				// Prints the class name, then the exception, to standard error.
				System.err.println("CT_SystemColor");
				System.err.println(e);
			}
		}

	

}
