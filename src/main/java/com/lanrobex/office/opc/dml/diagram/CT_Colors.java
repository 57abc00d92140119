/*
 * Models a diagram colors-definition element as two string attributes, meth and hueDir, plus an
 * ordered list of child elements, and writes it out as XML in the DrawingML diagram namespace. The
 * constructor presets meth and hueDir from the texts "span" and "cw". Children are added with
 * appendMember and written by serialize in the order they were added. isValidateMember accepts six
 * color element types, but appendMember does not consult it, so any check is up to the caller.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_HslColor;
import com.lanrobex.office.opc.dml.CT_PresetColor;
import com.lanrobex.office.opc.dml.CT_SRgbColor;
import com.lanrobex.office.opc.dml.CT_ScRgbColor;
import com.lanrobex.office.opc.dml.CT_SchemeColor;
import com.lanrobex.office.opc.dml.CT_SystemColor;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/* "Colors Definition". */
@NotThreadSafe
public class CT_Colors extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public String meth; // "span" Color Transform method.

	@Nullable
	public String hueDir; // "cw" Hue Direction.

	/**
	 * Kept in append order, and serialize writes the children in exactly this order.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_Colors() {
		members = new LinkedList<OfficeElement>();
		meth = ITypeFormatter.StringFormatter.valueOf("span");
		hueDir = ITypeFormatter.StringFormatter.valueOf("cw");
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		if (CT_ScRgbColor.class.isInstance(e)) return true;
		if (CT_SRgbColor.class.isInstance(e)) return true;
		if (CT_HslColor.class.isInstance(e)) return true;
		if (CT_SystemColor.class.isInstance(e)) return true;
		if (CT_SchemeColor.class.isInstance(e)) return true;
		if (CT_PresetColor.class.isInstance(e)) return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String nsName) {
		try {
			CT_Colors t = (CT_Colors)obj;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
			// Both attributes are written unconditionally, so a null meth or hueDir throws here
			// and the catch below skips the end tag.
			serializer.attribute("", "meth", t.meth.toString());
			serializer.attribute("", "hueDir", t.hueDir.toString());


			for (java.util.Iterator<OfficeElement> iter = t.getMembers(); iter.hasNext();) {
				OfficeElement elem = iter.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
		} catch (Exception e) {
			// Failures are only printed to standard error and not rethrown, so a caller sees a
			// normal return even when the output is partial.
			System.err.println("CT_Colors");
			System.err.println(e);
		}
	}
}
