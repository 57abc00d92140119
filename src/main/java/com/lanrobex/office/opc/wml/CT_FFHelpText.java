/*
 * Models a form field's help text element: two attributes, type and val, plus any child elements,
 * written in the wordprocessingml main namespace. serialize opens a tag named by the encoding
 * argument, adds the attributes that are set, writes the children in append order and closes the
 * tag.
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
public class CT_FFHelpText extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement mem) {
		members.add(mem);
	}

	/**
	 * No member class is accepted: the result is false for any element, though appendMember stores
	 * anything.
	 */
	public boolean isValidateMember(OfficeElement mem) {
		Class<?> cls = mem.getClass();
		return false;
	}

	/**
	 * Both attributes are marked nullable; serialize writes only those that are set.
	 */
	@Nullable
	public String type;
	@Nullable
	public String val;

	/**
	 * type is written before val. An attribute that is null is left out of the output.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String encoding)
	{
		// Unlike CT_Em and CT_Empty, a failure here is printed and then rethrown wrapped in a
		// RuntimeException, so the caller sees it.
		try {
			CT_FFHelpText ele = (CT_FFHelpText) e;

			// Attributes must be written after startTag and before any child, because an XmlPull
			// serializer attaches attributes to the most recently started tag.
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
			if (ele.type != null) {
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", ele.type.toString());
			}
			if (ele.val != null) {
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", ele.val.toString());
			}
			Iterator<OfficeElement> it = ele.getMembers();
			while (it.hasNext()) {
				OfficeElement oe = it.next();
				oe.serialize(oe, serializer, oe.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
		} catch (Exception ex) {
			System.err.println("CT_FFHelpText");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
