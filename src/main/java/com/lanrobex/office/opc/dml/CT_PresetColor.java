/*
 * Holds a preset colour element with its ordered colour transform children and writes it back out
 * as XML. appendMember stores every child in members in append order. It also routes the child to
 * a typed public field, chosen first by class and, for the percentage classes used by several
 * tags, by tag name. serialize walks members, not the fields, so the fields serve only as lookups.
 * The class is annotated as not thread safe.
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
public class CT_PresetColor extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Each typed field below holds the last child of that class and tag that was passed to
	 * appendMember, and stays null until one arrives.
	 */
	public CT_PositiveFixedPercentage tint;
	public CT_PositiveFixedPercentage shade;
	public CT_PositiveFixedPercentage alpha;
	public CT_ComplementTransform comp;

	public CT_InverseTransform inv;

	public CT_GrayscaleTransform gray;

	@Nonnull
	public String val;
	public CT_FixedPercentage alphaOff;
	public CT_PositivePercentage alphaMod;
	public CT_PositiveFixedAngle hue;
	public CT_Angle hueOff;
	public CT_PositivePercentage hueMod;
	public CT_Percentage sat;
	public CT_Percentage satOff;
	public CT_Percentage satMod;
	public CT_Percentage lum;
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

	public CT_PresetColor() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		// Returns a live iterator over members. Removing through it drops the child from output
		// but leaves any typed field that still points at it.
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {

		// The child is stored before dispatch, so it is kept and serialized even when no field
		// matches, for example a CT_PositiveFixedPercentage tagged neither tint, shade nor alpha.
		// Appending two tint children replaces the tint field, but both stay in members and both
		// are written.
		members.add(member);

		// Branches are tested in order and the first class that matches wins.
		// CT_PositiveFixedPercentage, CT_PositivePercentage and CT_Percentage serve several tags,
		// so those branches split further on getTagName.
		if (CT_PositiveFixedPercentage.class.isInstance(member)) {
			CT_PositiveFixedPercentage o = (CT_PositiveFixedPercentage) member;
			if (o.getTagName().equals("tint")) {
				this.tint = (CT_PositiveFixedPercentage) member;
			} else if (o.getTagName().equals("shade")) {
				this.shade = (CT_PositiveFixedPercentage) member;
			} else if (o.getTagName().equals("alpha")) {
				this.alpha = (CT_PositiveFixedPercentage) member;
			}
		} else if (CT_ComplementTransform.class.isInstance(member)) {
			this.comp = (CT_ComplementTransform) member;
		} else if (CT_InverseTransform.class.isInstance(member)) {
			this.inv = (CT_InverseTransform) member;
		} else if (CT_GrayscaleTransform.class.isInstance(member)) {
			this.gray = (CT_GrayscaleTransform) member;
		} else if (CT_FixedPercentage.class.isInstance(member)) {
			// Every CT_FixedPercentage lands in alphaOff, whatever its tag name.
			this.alphaOff = (CT_FixedPercentage) member;
		} else if (CT_PositivePercentage.class.isInstance(member)) {
			CT_PositivePercentage o = (CT_PositivePercentage) member;
			if (o.getTagName().equals("alphaMod")) {
				this.alphaMod = (CT_PositivePercentage) member;
			} else if (o.getTagName().equals("hueMod")) {
				this.hueMod = (CT_PositivePercentage) member;
			}
		} else if (CT_PositiveFixedAngle.class.isInstance(member)) {
			this.hue = (CT_PositiveFixedAngle) member;
		} else if (CT_Angle.class.isInstance(member)) {
			this.hueOff = (CT_Angle) member;
		} else if (CT_Percentage.class.isInstance(member)) {
			// Fifteen tag names share CT_Percentage, each matched by exact, case sensitive string
			// equality. A CT_Percentage with any other tag sets no field.
			CT_Percentage o = (CT_Percentage) member;
			if (o.getTagName().equals("sat")) {
				this.sat = (CT_Percentage) member;
			} else if (o.getTagName().equals("satOff")) {
				this.satOff = (CT_Percentage) member;
			} else if (o.getTagName().equals("satMod")) {
				this.satMod = (CT_Percentage) member;
			} else if (o.getTagName().equals("lum")) {
				this.lum = (CT_Percentage) member;
			} else if (o.getTagName().equals("lumOff")) {
				this.lumOff = (CT_Percentage) member;
			} else if (o.getTagName().equals("lumMod")) {
				this.lumMod = (CT_Percentage) member;
			} else if (o.getTagName().equals("red")) {
				this.red = (CT_Percentage) member;
			} else if (o.getTagName().equals("redOff")) {
				this.redOff = (CT_Percentage) member;
			} else if (o.getTagName().equals("redMod")) {
				this.redMod = (CT_Percentage) member;
			} else if (o.getTagName().equals("green")) {
				this.green = (CT_Percentage) member;
			} else if (o.getTagName().equals("greenOff")) {
				this.greenOff = (CT_Percentage) member;
			} else if (o.getTagName().equals("greenMod")) {
				this.greenMod = (CT_Percentage) member;
			} else if (o.getTagName().equals("blue")) {
				this.blue = (CT_Percentage) member;
			} else if (o.getTagName().equals("blueOff")) {
				this.blueOff = (CT_Percentage) member;
			} else if (o.getTagName().equals("blueMod")) {
				this.blueMod = (CT_Percentage) member;
			}
		} else if (CT_GammaTransform.class.isInstance(member)) {
			this.gamma = (CT_GammaTransform) member;
		} else if (CT_InverseGammaTransform.class.isInstance(member)) {
			this.invGamma = (CT_InverseGammaTransform) member;
		}
	}

	/**
	 * Returns true only when the member is an instance of a listed type.
	 */
	public boolean isValidateMember(OfficeElement test) {

		// isInstance on a null reference returns false, so a null argument yields false here
		// rather than throwing. Tag names are not checked, so a CT_Percentage with any tag passes.
		Object testClass = test;
		if (CT_PositiveFixedPercentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_ComplementTransform.class.isInstance(testClass)) {
			return true;
		}
		if (CT_InverseTransform.class.isInstance(testClass)) {
			return true;
		}
		if (CT_GrayscaleTransform.class.isInstance(testClass)) {
			return true;
		}
		if (CT_PositiveFixedPercentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_FixedPercentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_PositivePercentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_PositiveFixedAngle.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Angle.class.isInstance(testClass)) {
			return true;
		}
		if (CT_PositivePercentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Percentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Percentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Percentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Percentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Percentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Percentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Percentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Percentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Percentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Percentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Percentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Percentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_Percentage.class.isInstance(testClass)) {
			return true;
		}
		if (CT_GammaTransform.class.isInstance(testClass)) {
			return true;
		}
		if (CT_InverseGammaTransform.class.isInstance(testClass)) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the element, the val attribute, then each child under its own tag name. Any
	 * exception, including a null val, is printed to stderr and rethrown unchecked.
	 */
	@Override
	public void serialize(OfficeElement content, XmlSerializer serializer,
			String tagName) {
		try {
			// Initialize
			CT_PresetColor myContent = (CT_PresetColor) content;
			// The content argument is cast, not this. Passing an element of another class throws
			// ClassCastException, which the catch wraps.
			Iterator<OfficeElement> myMembers;

			// Serialize self
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			// Serialize attributes
			serializer.attribute("", "val", myContent.val.toString());

			// Serialize members
			myMembers = myContent.getMembers();
			// Children are written in append order, each under the tag name it reports, so two
			// tint entries produce two tint elements.
			while (myMembers.hasNext()) {
				OfficeElement item = myMembers.next();
				item.serialize(item, serializer, item.getTagName());
			}

			// End serialize self
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_PresetColor");
			System.err.println(e);
			// The other element classes shown only print the error, but this one rethrows it. A
			// failure here therefore reaches the caller as an unchecked exception with the
			// original as its cause.
			throw new RuntimeException(e);
		}
	}
}
