/*
 * Wraps a list of CT_PCDKPI children and serializes them in insertion order inside one element in
 * the SpreadsheetML main namespace, with an optional count attribute. count is written as given
 * and is never compared with the number of children, so nothing here keeps the two in step. Errors
 * are caught and printed with the class name.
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
public class CT_PCDKPIs extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_PCDKPIs() {
		super();
	}

	@Nullable
	public Long count;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}

	/**
	 * Accepts CT_PCDKPI and its subclasses, and gives false for null and all other types.
	 * appendMember skips this check.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if (CT_PCDKPI.class.isInstance(element)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_PCDKPIs cTPCDKPIs = (CT_PCDKPIs) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// count is optional and is written only when set.
			if (cTPCDKPIs.count != null) {
				serializer.attribute("", "count", cTPCDKPIs.count.toString());
			}
			Iterator<OfficeElement> iterator = cTPCDKPIs.getMembers();
			while (iterator.hasNext()) {
				OfficeElement item = iterator.next();
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_PCDKPIs");
			System.err.println(e);
		}
	}
}
