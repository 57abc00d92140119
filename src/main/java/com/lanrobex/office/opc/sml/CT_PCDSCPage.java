/*
 * Serializes an element in the SpreadsheetML main namespace that holds CT_PageItem children and an
 * optional count attribute. Children are written in insertion order after the attribute, each
 * under its own tag name. count is written as set and not derived from the list size, so with
 * three children and count 5 the output says count="5".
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
public class CT_PCDSCPage extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_PCDSCPage() {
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
	 * Only CT_PageItem instances pass, and null gives false since isInstance rejects it. Nothing
	 * here checks that elements given to appendMember passed this test.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if (CT_PageItem.class.isInstance(element)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_PCDSCPage cTPCDSCPage = (CT_PCDSCPage) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Written only when count is set.
			if (cTPCDSCPage.count != null) {
				serializer.attribute("", "count", cTPCDSCPage.count.toString());
			}
			Iterator<OfficeElement> iterator = cTPCDSCPage.getMembers();
			while (iterator.hasNext()) {
				OfficeElement item = iterator.next();
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_PCDSCPage");
			System.err.println(e);
		}
	}
}
