/*
 * Collects the child elements of a series axis and writes them inside one chart-namespace element.
 * The accepted child types, including types from the dml package for shape properties and text,
 * are listed in isValidateMember. serialize writes members in append order and never uses that
 * check, so both order and validity are up to whoever appends.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Series Axis
 */
@NotThreadSafe
public class CT_SerAx extends OfficeElement {
	/**
	 * Set in the constructor and never null afterwards; the LinkedList keeps append order and
	 * allows the same element to be appended more than once.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_SerAx() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		this.members.add(obj);
	}

	/**
	 * Checks run from top to bottom and return at the first matching type; anything not listed, or
	 * null, gets false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_UnsignedInt.class.isInstance(member))
			return true;

		if (CT_Scaling.class.isInstance(member))
			return true;

		if (CT_Boolean.class.isInstance(member))
			return true;

		if (CT_AxPos.class.isInstance(member))
			return true;

		if (CT_ChartLines.class.isInstance(member))
			return true;

		if (CT_ChartLines.class.isInstance(member))
			return true;

		if (CT_Title.class.isInstance(member))
			return true;

		if (CT_NumFmt.class.isInstance(member))
			return true;

		if (CT_TickMark.class.isInstance(member))
			return true;

		if (CT_TickMark.class.isInstance(member))
			return true;

		if (CT_TickLblPos.class.isInstance(member))
			return true;

		if (CT_ShapeProperties.class.isInstance(member))
			return true;

		if (CT_TextBody.class.isInstance(member))
			return true;

		if (CT_UnsignedInt.class.isInstance(member))
			return true;

		if (CT_Crosses.class.isInstance(member))
			return true;

		if (CT_Double.class.isInstance(member))
			return true;

		if (CT_Skip.class.isInstance(member))
			return true;

		if (CT_Skip.class.isInstance(member))
			return true;

		if (CT_ExtensionList.class.isInstance(member))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tag) {
		try {
			CT_SerAx elem = (CT_SerAx) obj;

			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);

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
			// An exception from a child skips the remaining children and the end tag, and it is
			// only reported on standard error.
			System.err.println("CT_SerAx");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
}
