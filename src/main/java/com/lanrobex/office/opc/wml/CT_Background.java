/*
 * Represents a document background with four optional color attributes and child elements, where
 * CT_Drawing is the only type isValidateMember accepts. serialize writes each attribute only when
 * it is non-null, then the children in insertion order. An element with nothing set therefore
 * comes out as an empty tag.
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
public class CT_Background extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/** Document Background Color */
	public @Nullable String color;
	/** Document Background Theme Color */
	public @Nullable String themeColor;
	/** Document Background Theme Shade */
	public @Nullable String themeShade;
	/** Document Background Theme Tint */
	public @Nullable String themeTint;

	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}
	
	public boolean isValidateMember(OfficeElement val) {
		if (CT_Drawing.class.isInstance(val)) {return true;}

		return false;
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String name) {
		try {
			CT_Background e = (CT_Background)elem;
			// Attributes go out in the order color, themeColor, themeTint, themeShade, not the
			// field order; reordering them changes the text, but every one must still precede the
			// first child tag.
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			// Each value is written as given, with no format check, so a color of "FF0000" appears
			// verbatim as color="FF0000".
			if (e.color != null) {
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color", e.color.toString());
			}
			if (e.themeColor != null) {
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor", e.themeColor.toString());
			}
			if (e.themeTint != null) {
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint", e.themeTint.toString());
			}
			if (e.themeShade != null) {
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade", e.themeShade.toString());
			}
			Iterator<OfficeElement> members = e.getMembers();
			while (members.hasNext()) {
				OfficeElement member = members.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
		} catch (Exception ex) {
			// The class name and exception are printed and the method returns normally, so a
			// caller serializing a parent continues with the next sibling.
			System.err.println("CT_Background");
			System.err.println(ex);
		}
	}
}
