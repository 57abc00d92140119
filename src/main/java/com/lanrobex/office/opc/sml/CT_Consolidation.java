/*
 * Represents consolidation settings: an autoPage flag that defaults to true, plus optional page
 * and range-set children. All of it is written as one spreadsheetml element, with children in
 * insertion order.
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
public class CT_Consolidation extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Written unconditionally, so setting it to null makes serialize throw after the start tag;
	 * the error is printed, not rethrown.
	 */
	@Nullable
	public Boolean autoPage;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Consolidation() {
		members = new LinkedList<OfficeElement>();
		autoPage = ITypeFormatter.BooleanFormatter.valueOf("true");
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	/**
	 * Accepts CT_Pages and CT_RangeSets. Nothing prevents appending either one more than once or
	 * in reverse order.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		if (CT_Pages.class.isInstance(newElement)) {
			return true;
		}
		if (CT_RangeSets.class.isInstance(newElement)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_Consolidation tableElement = (CT_Consolidation) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			serializer.attribute("", "autoPage", tableElement.autoPage.toString());

			// Children are written after the attribute, in the order appendMember received them.
			Iterator<OfficeElement> tableIter = tableElement.getMembers();
			while (tableIter.hasNext()) {
				OfficeElement e = tableIter.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception ex) {
			System.err.println(CT_Consolidation.class.getSimpleName());
			System.err.println(ex);
		}
	}

}
