/*
 * Holds a size-represents setting as a string and writes it as one chart-namespace element with a
 * val attribute and any appended members.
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
 * Size Represents
 */
@NotThreadSafe
public class CT_SizeRepresents extends OfficeElement {
	/**
	 * The default "area" comes from StringFormatter; the value is not checked against a fixed list
	 * before writing, so any string set here reaches the output.
	 */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("area");

	@Nonnull
	private List<OfficeElement> members;

	public CT_SizeRepresents() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		this.members.add(obj);
	}

	/**
	 * Returns false for every input, so this check approves no member type, even though
	 * appendMember still accepts members.
	 */
	public boolean isValidateMember(OfficeElement member) {
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tag) {
		try {
			CT_SizeRepresents elem = (CT_SizeRepresents) obj;

			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);

			// Write attribute
			serializer.attribute("", "val", elem.val.toString());

			// Write members
			Iterator<OfficeElement> iter = elem.getMembers();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);
		} catch (Exception e) {
			// Failures are reported by class name and swallowed.
			System.err.println("CT_SizeRepresents");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
}
