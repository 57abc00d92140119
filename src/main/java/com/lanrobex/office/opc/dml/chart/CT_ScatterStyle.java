/*
 * Holds the scatter style name as a string and writes it as the val attribute of one
 * chart-namespace element, followed by any appended members.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Scatter Style
 */
@NotThreadSafe
public class CT_ScatterStyle extends OfficeElement {
	/**
	 * Defaults to "marker" through StringFormatter; no check against a list of style names is made
	 * before the value is written.
	 */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("marker");

	@Nonnull
	private List<OfficeElement> members;

	public CT_ScatterStyle() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		this.members.add(obj);
	}

	public boolean isValidateMember(OfficeElement member) {
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tag) {
		try {
			CT_ScatterStyle elem = (CT_ScatterStyle) obj;

			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);

			// Write attribute
			serializer.attribute("", "val", elem.val.toString());

			// Write members
			Iterator<OfficeElement> iter = elem.getMembers();
			// Members are written only after the attribute, because XmlSerializer accepts
			// attributes only between startTag and the first content.
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);
		} catch (Exception e) {
			// Exceptions are printed with this class name and swallowed, so the caller gets no
			// signal.
			System.err.println("CT_ScatterStyle");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
}
