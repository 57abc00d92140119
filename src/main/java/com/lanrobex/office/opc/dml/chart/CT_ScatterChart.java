/*
 * Holds the parts of a scatter chart and writes each appended member inside one chart-namespace
 * element. isValidateMember lists the accepted member types; serialize opens the element with the
 * caller's tag, hands off to each member in append order, and closes it.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Scatter Charts
 */
@NotThreadSafe
public class CT_ScatterChart extends OfficeElement {
	@Nonnull
	private List<OfficeElement> members;

	public CT_ScatterChart() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		this.members.add(obj);
	}

	/**
	 * Accepts scatter style, boolean, scatter series, data labels, unsigned int and extension list
	 * members and rejects everything else, including null, since isInstance(null) is false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_ScatterStyle.class.isInstance(member))
			return true;

		if (CT_Boolean.class.isInstance(member))
			return true;

		if (CT_ScatterSer.class.isInstance(member))
			return true;

		if (CT_DLbls.class.isInstance(member))
			return true;

		if (CT_UnsignedInt.class.isInstance(member))
			return true;

		if (CT_ExtensionList.class.isInstance(member))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tag) {
		try {
			CT_ScatterChart elem = (CT_ScatterChart) obj;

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
			// A failure in any member stops the loop and is only printed here, so the remaining
			// members and the endTag call are skipped.
			System.err.println("CT_ScatterChart");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
}
