/*
 * Writes a shading element as XML in the WordprocessingML main namespace. It emits one required
 * val attribute, up to eight optional attributes only when they are set, and then any child
 * elements. The caller sets the public fields before calling serialize. Failures are logged to
 * stderr and rethrown wrapped in a RuntimeException.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Shd extends OfficeElement {

	// Attributes...
	@Nonnull
	public String val;
	/**
	 * Each nullable field from here on maps to an attribute of the same name and is left out of
	 * the output while it is null.
	 */
	@Nullable
	public String color;
	@Nullable
	public String themeColor;
	@Nullable
	public String themeTint;
	@Nullable
	public String themeShade;
	@Nullable
	public String fill;
	@Nullable
	public String themeFill;
	@Nullable
	public String themeFillTint;
	@Nullable
	public String themeFillShade;

	// Sub-elements:
	@Nonnull
	private List<OfficeElement> members;

	// Methods:
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * All attribute fields start null, val included, so val must be assigned before serialize or
	 * the call fails.
	 */
	public CT_Shd() {
		// Initialize the lists:
		members = new LinkedList<OfficeElement>();
	}

	public boolean isValidateMember(OfficeElement member) {
		// No member type is accepted here.
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement el_, XmlSerializer xs_, String tag_) {
		try {
			CT_Shd el = (CT_Shd) el_;

			xs_.startTag(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					tag_);

			// Serialize the attributes:
			{
				// val is required: if it is null, toString throws after startTag, and the catch
				// passes the failure on to the caller.
				xs_.attribute(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val", el.val.toString());
				// Optional attributes follow val in this fixed order. For example, with val and
				// fill set and the rest null, the tag gets exactly two attributes, val then fill.
				if (el.color != null)
					xs_.attribute(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"color", el.color.toString());
				if (el.themeColor != null)
					xs_.attribute(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"themeColor", el.themeColor.toString());
				if (el.themeTint != null)
					xs_.attribute(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"themeTint", el.themeTint.toString());
				if (el.themeShade != null)
					xs_.attribute(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"themeShade", el.themeShade.toString());
				if (el.fill != null)
					xs_.attribute(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"fill", el.fill.toString());
				if (el.themeFill != null)
					xs_.attribute(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"themeFill", el.themeFill.toString());
				if (el.themeFillTint != null)
					xs_.attribute(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"themeFillTint", el.themeFillTint.toString());
				if (el.themeFillShade != null)
					xs_.attribute(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"themeFillShade", el.themeFillShade.toString());

			}

			// Serialize the sub-elements:
			for (Iterator<OfficeElement> iterator = el.getMembers(); iterator
					.hasNext();) {
				OfficeElement cur_ = (OfficeElement) iterator.next();
				// Children are written only after every attribute, because the serializer does not
				// accept attributes once child content has started.
				cur_.serialize(cur_, xs_, cur_.getTagName());
			}

			xs_.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					tag_);
		} catch (Exception e_) {
			// Any failure is reported on stderr and passed on to the caller.
			System.err.println("CT_Shd");
			System.err.println(e_);
			// The original exception is kept as the cause, so the caller can still see the
			// serializer's failure.
			throw new RuntimeException(e_);
		}
	}

	private static final long serialVersionUID = -1L;

}
