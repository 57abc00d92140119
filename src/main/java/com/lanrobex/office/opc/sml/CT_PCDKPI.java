/*
 * Models an element with a required unique name and value plus optional caption, folder, group,
 * parent, goal, status, trend, weight and time strings. All of them are serialized as unprefixed
 * attributes in the SpreadsheetML main namespace. serialize writes them in declaration order, then
 * any appended children, then the end tag. isValidateMember accepts no children. Any exception,
 * such as one from a required field left null, is caught and printed with the class name.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PCDKPI extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_PCDKPI() {
		super();
	}

	@Nonnull
	public String uniqueName;

	@Nullable
	public String caption;

	@Nullable
	public String displayFolder;

	@Nullable
	public String measureGroup;

	@Nullable
	public String parent;

	/**
	 * The XML attribute written for this field is named value, without the 2 of the field name.
	 */
	@Nonnull
	public String value2;

	@Nullable
	public String goal;

	@Nullable
	public String status;

	@Nullable
	public String trend;

	@Nullable
	public String weight;

	@Nullable
	public String time;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}

	/**
	 * Rejects every child; null throws from getClass.
	 */
	public boolean isValidateMember(OfficeElement element) {
		// no child elements are allowed
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_PCDKPI cTPCDKPI = (CT_PCDKPI) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Required attributes are written through toString, so each of them must be
			// set first. Optional attributes are skipped when null.
			serializer.attribute("", "uniqueName",
					cTPCDKPI.uniqueName.toString());
			if (cTPCDKPI.caption != null)
				serializer.attribute("", "caption",
						cTPCDKPI.caption.toString());
			if (cTPCDKPI.displayFolder != null)
				serializer.attribute("", "displayFolder",
						cTPCDKPI.displayFolder.toString());
			if (cTPCDKPI.measureGroup != null)
				serializer.attribute("", "measureGroup",
						cTPCDKPI.measureGroup.toString());
			if (cTPCDKPI.parent != null)
				serializer.attribute("", "parent", cTPCDKPI.parent.toString());
			// Sits between the optional parent and goal attributes. A null value2 throws here,
			// after uniqueName and any earlier optional attributes have already been written.
			serializer.attribute("", "value", cTPCDKPI.value2.toString());
			if (cTPCDKPI.goal != null)
				serializer.attribute("", "goal", cTPCDKPI.goal.toString());
			if (cTPCDKPI.status != null)
				serializer.attribute("", "status", cTPCDKPI.status.toString());
			if (cTPCDKPI.trend != null)
				serializer.attribute("", "trend", cTPCDKPI.trend.toString());
			if (cTPCDKPI.weight != null)
				serializer.attribute("", "weight", cTPCDKPI.weight.toString());
			if (cTPCDKPI.time != null)
				serializer.attribute("", "time", cTPCDKPI.time.toString());
			// Children come after all attributes, since the XmlPull serializer accepts attributes
			// only while the start tag is still open.
			Iterator<OfficeElement> iterator = cTPCDKPI.getMembers();
			while (iterator.hasNext()) {
				OfficeElement item = iterator.next();
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_PCDKPI");
			System.err.println(e);
		}
	}
}
