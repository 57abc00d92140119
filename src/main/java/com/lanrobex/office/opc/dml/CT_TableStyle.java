/*
 * Describes one named table style: a styleId and a styleName written as attributes, and an ordered
 * list of children such as a background style, part styles and an extension list. isValidateMember
 * decides which child types are acceptable, and appendMember stores any element without checking.
 * serialize writes the tag, the two attributes, then each child in append order. Failures during
 * writing are printed to standard error and not passed to the caller.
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
public class CT_TableStyle extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns true for the background style, part style and extension list types, tested with
	 * isAssignableFrom so derived classes pass too; every other class returns false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<?> klass = member.getClass();
		if (CT_TableBackgroundStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TablePartStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TablePartStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TablePartStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TablePartStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TablePartStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TablePartStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TablePartStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TablePartStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TablePartStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TablePartStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TablePartStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TablePartStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TablePartStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_OfficeArtExtensionList.class.isAssignableFrom(klass)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String tagName) {
		try {
			CT_TableStyle elementTmp = (CT_TableStyle) officeElement;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			// Both attributes are written unconditionally; a null styleId or styleName throws on
			// toString, is caught below, and leaves the element without children or an end tag.
			serializer.attribute("", "styleId",
					elementTmp.styleId.toString());
			serializer.attribute("", "styleName",
					elementTmp.styleName.toString());
			Iterator<OfficeElement> iteratorTmp = elementTmp.getMembers();
			while (iteratorTmp.hasNext()) {
				OfficeElement tmp = iteratorTmp.next();
				tmp.serialize(tmp, serializer, tmp.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception exception) {
			System.err.println("CT_TableStyle");
			System.err.println(exception);
		}
	}

	@Nonnull
	public String styleId;
	@Nonnull
	public String styleName;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
