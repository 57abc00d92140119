/*
 * Models a chart element with no attributes that holds an ordered list of child elements.
 * isValidateMember reports whether a candidate is a CT_Boolean, CT_PieSer, CT_DLbls,
 * CT_FirstSliceAng or CT_ExtensionList, or a subclass of one. serialize writes the children in
 * append order inside one tag in the chart namespace. appendMember does not call isValidateMember.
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
public class CT_PieChart extends OfficeElement {
    private static final long serialVersionUID = -1L;

	/****************************
	 * Elements
	 ****************************/
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	// varyColors
	// curs:ser
	// dLbls?
	// firstSliceAng?
	// extLst?

	/****************************
	 * member public method
	 ****************************/

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Stores any element at the tail, with no type or count check.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Tests the five types in order and returns true on the first one the member's class is
	 * assignable to. A null member throws at getClass().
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

		// firstSliceAng?
		{
			// A CT_FirstSliceAng or any subclass is accepted, and nothing limits how many.
			Class<? extends CT_FirstSliceAng> m = CT_FirstSliceAng.class;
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
		// Reached only when none of the five types match.
		return false;
	}

	@Override
	public void serialize(OfficeElement et, XmlSerializer serializer, String tag) {
		try {
			CT_PieChart me = (CT_PieChart) et;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
			{
				// Output order is append order. Nothing here rearranges children into a required
				// sequence.
				Iterator<OfficeElement> iter = me.getMembers();
				while (iter.hasNext()) {
					OfficeElement next = iter.next();
					next.serialize(next, serializer, next.getTagName());
				}
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);

		} catch (Exception e) {
			// The exception is printed and swallowed, and the method returns normally.
			System.err.println("CT_PieChart");
			System.err.println(e);
		}
	}

}
