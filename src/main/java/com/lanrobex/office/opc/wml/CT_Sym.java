/*
 * Models a CT_Sym element with two optional attributes, font and char, plus an ordered child list,
 * and writes it through an XmlPull serializer. Any exception during writing is printed to standard
 * error and swallowed, so the caller continues as if the element were complete.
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
public class CT_Sym extends com.lanrobex.office.opc.OfficeElement {

	private static final long serialVersionUID = -1L;


	@Nullable
	public String font;
	/**
	 * Holds the value of the char attribute; the field is named char2 because char is a reserved
	 * word in Java, and serialize writes it back under the name char.
	 */
	@Nullable
	public String char2;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	public CT_Sym() {
		super();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newElement) {
		members.add(newElement);
	}
	
	/**
	 * Returns false for every non-null element, so no child type is accepted as valid here.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		// fails on null
		newElement.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String nodeNameString) {
		try {
			CT_Sym object = (CT_Sym) parent;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
			// Each attribute is written only when it is set; an unset one is omitted.
			if (object.font != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "font", object.font.toString());
			if (object.char2 != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "char", object.char2.toString());

			// Children follow the attributes, since the serializer accepts attributes only after
			// startTag and before any content.
			Iterator<OfficeElement> i = object.getMembers();
			while (i.hasNext()) {
				OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
		} catch (Exception e) {
			System.err.println("CT_Sym");
			System.err.println(e);
		}
	}

}
