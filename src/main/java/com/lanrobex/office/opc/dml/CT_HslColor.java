/*
 * Represents an HSL color element: three string attributes hue, sat and lum, plus an ordered list
 * of color-transform children. appendMember puts every child in the list and also points one named
 * field at it, chosen by Java type and then by tag name, for direct access. serialize ignores
 * those fields and writes the list in insertion order after the three attributes. isValidateMember
 * answers by type only, and unlike its sibling classes, serialize rethrows failures.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_HslColor extends OfficeElement {

	private static final long serialVersionUID = -1;

	/**
	 * These required attributes have no default: all three start null and must be assigned before
	 * serialize, or toString throws and serialize fails with a RuntimeException.
	 */
	@Nonnull
	public String hue;
	@Nonnull
	public String lum;
	@Nonnull
	public String sat;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Shortcuts to children, set by appendMember. Each stays null until a matching child arrives,
	 * and a later match replaces it while the list keeps both.
	 */
	public CT_PositiveFixedPercentage shade;
	public CT_PositiveFixedPercentage tint;
	public CT_PositiveFixedPercentage alpha;
	public CT_ComplementTransform comp;
	public CT_InverseTransform inv;
	public CT_GrayscaleTransform gray;
	public CT_FixedPercentage alphaOff;
	public CT_PositivePercentage alphaMod;
	/**
	 * hue2, sat2 and lum2 hold the child elements tagged hue, sat and lum, which are separate from
	 * the string attributes of the same names.
	 */
	public CT_PositiveFixedAngle hue2;
	public CT_Angle hueOff;
	public CT_PositivePercentage hueMod;
	public CT_Percentage sat2;
	public CT_Percentage satOff;
	public CT_Percentage satMod;
	public CT_Percentage lum2;
	public CT_Percentage lumOff;
	public CT_Percentage lumMod;
	public CT_Percentage red;
	public CT_Percentage redOff;
	public CT_Percentage redMod;
	public CT_Percentage green;
	public CT_Percentage greenOff;
	public CT_Percentage greenMod;
	public CT_Percentage blue;
	public CT_Percentage blueOff;
	public CT_Percentage blueMod;
	public CT_GammaTransform gamma;
	public CT_InverseGammaTransform invGamma;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The list add comes before the dispatch. A child that matches no field, such as a
	 * CT_PositiveFixedPercentage tagged anything but tint, shade or alpha, is therefore still
	 * serialized.
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
		if (CT_PositiveFixedPercentage.class.isInstance(obj)) {
			CT_PositiveFixedPercentage theObj = (CT_PositiveFixedPercentage) obj;
			if (theObj.getTagName().equals("tint")) {
				tint = theObj;
				return;
			}
			if (theObj.getTagName().equals("shade")) {
				shade = theObj;
				return;
			}
			if (theObj.getTagName().equals("alpha")) {
				alpha = theObj;
				return;
			}
			return;
		}
		if (CT_ComplementTransform.class.isInstance(obj)) {
			CT_ComplementTransform theObj = (CT_ComplementTransform) obj;
			comp = theObj;
			return;
		}
		if (CT_InverseTransform.class.isInstance(obj)) {
			CT_InverseTransform theObj = (CT_InverseTransform) obj;
			inv = theObj;
			return;
		}
		if (CT_GrayscaleTransform.class.isInstance(obj)) {
			CT_GrayscaleTransform theObj = (CT_GrayscaleTransform) obj;
			gray = theObj;
			return;
		}
		// Types that map to a single field are assigned without a tag check, so any
		// CT_FixedPercentage becomes alphaOff and any CT_Angle becomes hueOff.
		if (CT_FixedPercentage.class.isInstance(obj)) {
			CT_FixedPercentage theObj = (CT_FixedPercentage) obj;
			alphaOff = theObj;
			return;
		}
		if (CT_PositivePercentage.class.isInstance(obj)) {
			CT_PositivePercentage theObj = (CT_PositivePercentage) obj;
			if (theObj.getTagName().equals("alphaMod")) {
				alphaMod = theObj;
				return;
			}
			if (theObj.getTagName().equals("hueMod")) {
				hueMod = theObj;
				return;
			}
			return;
		}
		if (CT_PositiveFixedAngle.class.isInstance(obj)) {
			CT_PositiveFixedAngle theObj = (CT_PositiveFixedAngle) obj;
			hue2 = theObj;
			return;
		}
		if (CT_Angle.class.isInstance(obj)) {
			CT_Angle theObj = (CT_Angle) obj;
			hueOff = theObj;
			return;
		}
		// Example: a CT_Percentage tagged "lumMod" fails the earlier type tests, enters here, and
		// the chain of tag comparisons stops at lumMod. One tagged "lum" lands in lum2, and one
		// tagged "foo" sets no field.
		if (CT_Percentage.class.isInstance(obj)) {
			CT_Percentage theObj = (CT_Percentage) obj;
			if (theObj.getTagName().equals("sat")) {
				sat2 = theObj;
				return;
			}
			if (theObj.getTagName().equals("satOff")) {
				satOff = theObj;
				return;
			}
			if (theObj.getTagName().equals("satMod")) {
				satMod = theObj;
				return;
			}
			if (theObj.getTagName().equals("lum")) {
				lum2 = theObj;
				return;
			}
			if (theObj.getTagName().equals("lumOff")) {
				lumOff = theObj;
				return;
			}
			if (theObj.getTagName().equals("lumMod")) {
				lumMod = theObj;
				return;
			}
			if (theObj.getTagName().equals("red")) {
				red = theObj;
				return;
			}
			if (theObj.getTagName().equals("redOff")) {
				redOff = theObj;
				return;
			}
			if (theObj.getTagName().equals("redMod")) {
				redMod = theObj;
				return;
			}
			if (theObj.getTagName().equals("green")) {
				green = theObj;
				return;
			}
			if (theObj.getTagName().equals("greenOff")) {
				greenOff = theObj;
				return;
			}
			if (theObj.getTagName().equals("greenMod")) {
				greenMod = theObj;
				return;
			}
			if (theObj.getTagName().equals("blue")) {
				blue = theObj;
				return;
			}
			if (theObj.getTagName().equals("blueOff")) {
				blueOff = theObj;
				return;
			}
			if (theObj.getTagName().equals("blueMod")) {
				blueMod = theObj;
				return;
			}
			return;
		}
		if (CT_GammaTransform.class.isInstance(obj)) {
			CT_GammaTransform theObj = (CT_GammaTransform) obj;
			gamma = theObj;
			return;
		}
		if (CT_InverseGammaTransform.class.isInstance(obj)) {
			CT_InverseGammaTransform theObj = (CT_InverseGammaTransform) obj;
			invGamma = theObj;
			return;
		}

	}

	/**
	 * Returns true when obj is an instance of any listed transform class, whatever its tag name.
	 * For example, a CT_Percentage tagged "foo" passes even though appendMember assigns it to no
	 * field.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		if (CT_PositiveFixedPercentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_PositiveFixedPercentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_ComplementTransform.class.isInstance(obj)) {
			return true;
		}

		if (CT_InverseTransform.class.isInstance(obj)) {
			return true;
		}

		if (CT_GrayscaleTransform.class.isInstance(obj)) {
			return true;
		}

		if (CT_PositiveFixedPercentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_FixedPercentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_PositivePercentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_PositiveFixedAngle.class.isInstance(obj)) {
			return true;
		}

		if (CT_Angle.class.isInstance(obj)) {
			return true;
		}

		if (CT_PositivePercentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_Percentage.class.isInstance(obj)) {
			return true;
		}

		if (CT_GammaTransform.class.isInstance(obj)) {
			return true;
		}

		if (CT_InverseGammaTransform.class.isInstance(obj)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer ser, String nodeName) {
		try {
			// A wrong type for obj makes the cast fail, and the error is printed and rethrown.
			CT_HslColor fObj = (CT_HslColor) obj;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
			// Attributes must follow startTag before any child content, as XmlSerializer requires,
			// so hue, sat and lum are written first.
			ser.attribute("", "hue", fObj.hue.toString());
			ser.attribute("", "sat", fObj.sat.toString());
			ser.attribute("", "lum", fObj.lum.toString());
			for (Iterator<OfficeElement> iter = fObj.getMembers(); iter.hasNext();) {
				OfficeElement member = iter.next();
				member.serialize(member, ser, member.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_HslColor");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
