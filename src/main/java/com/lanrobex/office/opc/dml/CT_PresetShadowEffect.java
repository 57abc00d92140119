/*
 * Models a preset shadow effect with a required prst attribute, dist and dir attributes that
 * default to zero, and colour children of six classes. appendMember stores each child in order and
 * also in the field for its colour class. A later child of the same class replaces the earlier one
 * only in that field. serialize writes all three attributes and then every stored child.
 */
package com.lanrobex.office.opc.dml;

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
public class CT_PresetShadowEffect extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * One field per colour class. Several can be set at once if different colours are appended,
	 * and all of them are serialized.
	 */
	public CT_ScRgbColor scrgbClr;

	public CT_SRgbColor srgbClr;

	public CT_HslColor hslClr;

	public CT_SystemColor sysClr;

	public CT_SchemeColor schemeClr;

	public CT_PresetColor prstClr;

	/**
	 * Has no default and must be set before serialize. Otherwise the null dereference is caught
	 * and only printed, and no prst is written.
	 */
	@Nonnull
	public String prst;
	@Nullable
	public Long dist;
	@Nullable
	public Integer dir;

	public CT_PresetShadowEffect() {
		members = new LinkedList<OfficeElement>();
		// dist and dir start from the text "0" through the formatter helpers, so both attributes
		// are written even when the caller never sets them.
		this.dist = ITypeFormatter.LongFormatter.valueOf("0");
		this.dir = ITypeFormatter.IntegerFormatter.valueOf("0");
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {

		members.add(member);

		// Class checks run in order and the first match wins. A child of none of the six classes
		// is still kept in members.
		if (CT_ScRgbColor.class.isInstance(member)) {
			this.scrgbClr = (CT_ScRgbColor) member;
		} else if (CT_SRgbColor.class.isInstance(member)) {
			this.srgbClr = (CT_SRgbColor) member;
		} else if (CT_HslColor.class.isInstance(member)) {
			this.hslClr = (CT_HslColor) member;
		} else if (CT_SystemColor.class.isInstance(member)) {
			this.sysClr = (CT_SystemColor) member;
		} else if (CT_SchemeColor.class.isInstance(member)) {
			this.schemeClr = (CT_SchemeColor) member;
		} else if (CT_PresetColor.class.isInstance(member)) {
			this.prstClr = (CT_PresetColor) member;
		}
	}

	public boolean isValidateMember(OfficeElement test) {

		Class<?> testClass = test.getClass();

		// isAssignableFrom on the runtime class also accepts subclasses, matching isInstance for
		// any non-null argument. A null argument fails earlier, at getClass.
		if (CT_ScRgbColor.class.isAssignableFrom(testClass)) {
			return true;
		}

		if (CT_SRgbColor.class.isAssignableFrom(testClass)) {
			return true;
		}

		if (CT_HslColor.class.isAssignableFrom(testClass)) {
			return true;
		}

		if (CT_SystemColor.class.isAssignableFrom(testClass)) {
			return true;
		}

		if (CT_SchemeColor.class.isAssignableFrom(testClass)) {
			return true;
		}

		if (CT_PresetColor.class.isAssignableFrom(testClass)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement content, XmlSerializer serializer,
			String tagName) {
		try {
			// Initialize
			CT_PresetShadowEffect myContent = (CT_PresetShadowEffect) content;
			Iterator<OfficeElement> myMembers;

			// Serialize self
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			// Serialize attributes
			serializer.attribute("", "prst", myContent.prst.toString());
			// dist and dir are written unconditionally despite being marked nullable. Clearing
			// either to null makes serialize stop here and print the error.
			serializer.attribute("", "dist", myContent.dist.toString());
			serializer.attribute("", "dir", myContent.dir.toString());

			// Serialize members
			myMembers = myContent.getMembers();
			// All attributes come before the first child, since XmlSerializer accepts attributes
			// only directly after startTag.
			while (myMembers.hasNext()) {
				OfficeElement item = myMembers.next();
				item.serialize(item, serializer, item.getTagName());
			}

			// End serialize self
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_PresetShadowEffect");
			System.err.println(e);
		}
	}
}
