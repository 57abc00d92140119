/*
 * Describes text formatting within a table style: attributes b and i plus an ordered list of
 * children holding fonts, a font reference, one of several colour forms and an extension list.
 * serialize writes the start tag, both attributes, each child in append order under its own tag
 * name, and the end tag. Any exception is printed and swallowed. isValidateMember names the
 * accepted child types, but appendMember does not call it.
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
public class CT_TableStyleTextStyle extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		Class<?> klass = member.getClass();
		// Each check uses isAssignableFrom, so subclasses of the nine listed types are accepted as
		// well.
		if (CT_FontCollection.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_FontReference.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_ScRgbColor.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_SRgbColor.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_HslColor.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_SystemColor.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_SchemeColor.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_PresetColor.class.isAssignableFrom(klass)) {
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
			CT_TableStyleTextStyle elementTmp = (CT_TableStyleTextStyle) officeElement;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			// Both attributes are always written even though the fields are marked nullable. Left
			// at their defaults, each comes out as the formatter's value of "def". A null field
			// makes toString throw, which ends the write at this point.
			serializer.attribute("", "b", elementTmp.b
					.toString());
			serializer.attribute("", "i", elementTmp.i
					.toString());
			Iterator<OfficeElement> iteratorTmp = elementTmp.getMembers();
			while (iteratorTmp.hasNext()) {
				OfficeElement tmp = iteratorTmp.next();
				tmp.serialize(tmp, serializer, tmp.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception exception) {
			System.err.println("CT_TableStyleTextStyle");
			System.err.println(exception);
		}
	}

	@Nullable
	public String b = ITypeFormatter.StringFormatter.valueOf("def");
	@Nullable
	public String i = ITypeFormatter.StringFormatter.valueOf("def");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
