/*
 * Groups conditional-format entries under one element that carries a count attribute. Children are
 * appended and written in order. The count is a separate field and is not derived from the
 * children.
 */
package com.lanrobex.office.opc.sml;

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
public class CT_ConditionalFormats extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Defaults to 0 and is never updated by appendMember. After appending two CT_ConditionalFormat
	 * children, serialize still writes count="0" unless the caller sets count to 2.
	 */
	@Nullable
	public Long count;

	@Nonnull
	private List<OfficeElement> members;

	public CT_ConditionalFormats() {
		members = new LinkedList<OfficeElement>();
		count = ITypeFormatter.LongFormatter.valueOf("0");
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	/**
	 * Only CT_ConditionalFormat children pass this check.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		if (CT_ConditionalFormat.class.isInstance(newElement)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_ConditionalFormats tableElement = (CT_ConditionalFormats) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Written without a null check. A null count throws here, and the catch prints the
			// error, leaving the start tag unclosed.
			serializer.attribute("", "count", tableElement.count.toString());

			Iterator<OfficeElement> tableIter = tableElement.getMembers();
			while (tableIter.hasNext()) {
				OfficeElement e = tableIter.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception ex) {
			System.err.println(CT_ConditionalFormats.class.getSimpleName());
			System.err.println(ex);
		}
	}

}
