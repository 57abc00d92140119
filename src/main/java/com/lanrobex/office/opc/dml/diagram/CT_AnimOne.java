/*
 * Writes a diagram-namespace element with one optional val attribute, whose default the formatter
 * builds from "one", followed by any appended children. Unlike elements that swallow errors, this
 * one rethrows serialization failures to its caller.
 */
package com.lanrobex.office.opc.dml.diagram;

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
public class CT_AnimOne extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for every non-null element; a null argument throws at getClass.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<?> clazz = member.getClass();

		return false;
	}

	/**
	 * Because of this default, val is written unless a caller explicitly sets it to null.
	 */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("one");

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String qName) {
		try {
			CT_AnimOne objT = (CT_AnimOne) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/diagram",
							qName);
			// A null val omits the optional attribute.
			if (objT.val != null) {
				serializer.attribute("", "val", objT.val.toString());
			}
			Iterator<OfficeElement> iterator = null;

			iterator = objT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/diagram",
							qName);
		} catch (Exception e) {
			// Errors are printed and rethrown.
			System.err.println("CT_AnimOne");
			System.err.println(e);
			// The original exception travels as the cause. Checked IOExceptions from the
			// serializer therefore reach callers unchecked, and the method signature needs no
			// throws clause.
			throw new RuntimeException("CT_AnimOne", e);
		}
	}
}
