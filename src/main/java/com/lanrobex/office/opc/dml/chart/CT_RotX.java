/*
 * Holds a chart X rotation value as a Byte and writes it as one element in the DrawingML chart
 * namespace, with val as an attribute followed by any appended child elements. Callers create it,
 * set val, optionally append members, then call serialize, which walks the members in the order
 * they were appended.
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
 * X Rotation
 */
@NotThreadSafe
public class CT_RotX extends OfficeElement {
	/**
	 * Starts as "0" passed through ByteFormatter; serialize writes it through toString, so a null
	 * val throws right after the start tag is written, and the error is only printed.
	 */
	@Nullable
	public Byte val = ITypeFormatter.ByteFormatter.valueOf("0");

	@Nonnull
	private List<OfficeElement> members;

	public CT_RotX() {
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
			CT_RotX elem = (CT_RotX) obj;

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
			System.err.println("CT_RotX");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
}
