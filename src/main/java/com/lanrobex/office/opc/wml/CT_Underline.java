/*
 * Writes an element with up to five optional string attributes (val, color and three theme
 * values), followed by any appended children, through an XmlPull serializer. Callers set the
 * fields and append children, then call serialize. It emits the start tag, each non-null attribute
 * in a fixed order, the children in append order, and the end tag. isValidateMember accepts no
 * child type.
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
public class CT_Underline extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nullable
	public String val;

	@Nullable
	public String color;

	@Nullable
	public String themeColor;

	@Nullable
	public String themeTint;

	@Nullable
	public String themeShade;

	/**
	 * Append order here is the output order of the children.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	public boolean isValidateMember(OfficeElement child) {
		Class<?> type = child.getClass();
		return false;
	}

	/**
	 * ns_prefix is the element's local name for startTag and endTag, not a prefix: passing a name
	 * such as u yields a u element in the WordprocessingML namespace.
	 */
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String ns_prefix) {
		try {
			CT_Underline ele = (CT_Underline) e;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							ns_prefix);
			// optional attributes are only written when set
			if (ele.val != null) {
				serializer
						.attribute(
								"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"val", ele.val.toString());
			}
			if (ele.color != null) {
				serializer
						.attribute(
								"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"color", ele.color.toString());
			}
			if (ele.themeColor != null) {
				serializer
						.attribute(
								"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"themeColor", ele.themeColor.toString());
			}
			if (ele.themeTint != null) {
				serializer
						.attribute(
								"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"themeTint", ele.themeTint.toString());
			}
			if (ele.themeShade != null) {
				serializer
						.attribute(
								"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"themeShade", ele.themeShade.toString());
			}
			// Children follow all attributes because XmlPull accepts attributes only before a
			// tag's first content.
			for (Iterator<OfficeElement> iter = ele.getMembers(); iter
					.hasNext();) {
				OfficeElement p = iter.next();
				p.serialize(p, serializer, p.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							ns_prefix);
		} catch (Exception exc) {
			// The exception is printed to standard error and not rethrown, so the caller sees a
			// normal return.
			System.err.println("CT_Underline");
			System.err.println(exc);
		}
	}
}
