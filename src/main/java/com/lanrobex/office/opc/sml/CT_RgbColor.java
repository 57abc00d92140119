/*
 * Holds an optional rgb string and any child elements, and writes them as one element. Unlike the
 * other elements here, it passes "" as the namespace to startTag and endTag. Children are emitted
 * in insertion order after the optional attribute.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RgbColor extends OfficeElement {

	@Nullable
	public String rgb;

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Returns false for every element, since no child type is listed. A null argument throws
	 * NullPointerException from getClass.
	 */
	public boolean isValidateMember(OfficeElement m) {

		Class<?> cls = m.getClass();
		/* not supported */return false;
	}

	public CT_RgbColor() {
		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			CT_RgbColor rep = (CT_RgbColor) obj;
			// startTag and endTag must be given the same namespace and tag name, or the serializer
			// will not match the pair.
			serializer.startTag("", tagname);
			// rgb is nullable; the attribute is written only when it is set.
			if (rep.rgb != null) {
				serializer.attribute("", "rgb", rep.rgb.toString());
			}

			Iterator<OfficeElement> it = rep.getMembers();
			while (it.hasNext()) {
				OfficeElement reb = it.next();
				reb.serialize(reb, serializer, reb.getTagName());
			}

			serializer.endTag("", tagname);
		} catch (Exception ex) {
			System.err.println("CT_RgbColor");
			System.err.println(ex);
		}
	}
}
