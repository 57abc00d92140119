/*
 * Models a chart element with no attributes that holds an ordered list of child elements.
 * isValidateMember reports whether a candidate is a CT_Boolean, CT_PieSer, CT_DLbls or
 * CT_ExtensionList, or a subclass of one. serialize writes the children in append order inside one
 * tag in the chart namespace, and appendMember does not call isValidateMember.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Pie3DChart extends OfficeElement {
    private static final long serialVersionUID = -1L;

	/****************************
	 * Elements
	 ****************************/
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	// varyColors
	// curs:ser
	// dLbls?
	// extLst?

	/****************************
	 * member public method
	 ****************************/

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Accepts any element, including types isValidateMember would reject, and keeps them in
	 * insertion order.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Tests each accepted type in turn and returns true on the first match, with subclasses
	 * matching too. A null member throws NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement member) {
		{
			Class<? extends CT_Boolean> m = CT_Boolean.class;
			Class<? extends OfficeElement> c = member.getClass();
			if (m.isAssignableFrom(c)) {
				return true;
			}
		}


		// curs:ser
		{
			// Any number of CT_PieSer members pass this check, since nothing counts them.
			Class<? extends CT_PieSer> m = CT_PieSer.class;
			Class<? extends OfficeElement> c = member.getClass();
			if (m.isAssignableFrom(c)) {
				return true;
			}
		}

		// dLbls?
		{
			Class<? extends CT_DLbls> m = CT_DLbls.class;
			Class<? extends OfficeElement> c = member.getClass();
			if (m.isAssignableFrom(c)) {
				return true;
			}
		}

		// extLst?
		{
			Class<? extends CT_ExtensionList> m = CT_ExtensionList.class;
			Class<? extends OfficeElement> c = member.getClass();
			if (m.isAssignableFrom(c)) {
				return true;
			}
		}
		// Reached only when the member is none of the four types checked above.
		return false;
	}

	@Override
	public void serialize(OfficeElement et, XmlSerializer serializer, String tag) {
		try {
			CT_Pie3DChart me = (CT_Pie3DChart) et;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
			{
				// No attributes are written, and children are emitted exactly in the order they
				// were appended.
				Iterator<OfficeElement> iter = me.getMembers();
				while (iter.hasNext()) {
					OfficeElement next = iter.next();
					next.serialize(next, serializer, next.getTagName());
				}
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);

		} catch (Exception e) {
			// The exception is printed and swallowed, so callers cannot detect the failure.
			System.err.println("CT_Pie3DChart");
			System.err.println(e);
		}
	}

}
