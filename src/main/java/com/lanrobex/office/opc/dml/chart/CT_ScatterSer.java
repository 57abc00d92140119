/*
 * Represents a scatter series as an ordered list of child elements written inside one
 * chart-namespace element. The allowed child types are listed in isValidateMember, but
 * appendMember adds whatever it is given, so the content and order of the output follow the
 * caller's appends exactly.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Scatter Series
 */
@NotThreadSafe
public class CT_ScatterSer extends OfficeElement {
	@Nonnull
	private List<OfficeElement> members;

	public CT_ScatterSer() {
		members = new LinkedList<OfficeElement>();
	}

	/**
	 * The iterator works on the live LinkedList, so calling appendMember while it is in use makes
	 * the next call to next() throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		this.members.add(obj);
	}

	/**
	 * Types are checked with isInstance, so subclasses of any listed type are accepted as well;
	 * CT_ShapeProperties comes from the dml package rather than this chart package.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_UnsignedInt.class.isInstance(member))
			return true;

		if (CT_UnsignedInt.class.isInstance(member))
			return true;

		if (CT_SerTx.class.isInstance(member))
			return true;

		if (CT_ShapeProperties.class.isInstance(member))
			return true;

		if (CT_Marker.class.isInstance(member))
			return true;

		if (CT_DPt.class.isInstance(member))
			return true;

		if (CT_DLbls.class.isInstance(member))
			return true;

		if (CT_Trendline.class.isInstance(member))
			return true;

		if (CT_ErrBars.class.isInstance(member))
			return true;

		if (CT_AxDataSource.class.isInstance(member))
			return true;

		if (CT_NumDataSource.class.isInstance(member))
			return true;

		if (CT_Boolean.class.isInstance(member))
			return true;

		if (CT_ExtensionList.class.isInstance(member))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tag) {
		try {
			CT_ScatterSer elem = (CT_ScatterSer) obj;

			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);

			// Write members
			Iterator<OfficeElement> iter = elem.getMembers();
			// An empty member list produces an element with only a start tag and an end tag.
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);
		} catch (Exception e) {
			System.err.println("CT_ScatterSer");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
}
