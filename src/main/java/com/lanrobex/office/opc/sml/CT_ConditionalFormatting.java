/*
 * Represents a conditional-formatting block with an optional cell range (sqref), a pivot flag that
 * defaults to false, and ordered rule or extension children. serialize writes pivot first, then
 * sqref when it is set, then each child under its own tag name.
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
public class CT_ConditionalFormatting extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Has no default, so a fresh instance omits the sqref attribute entirely.
	 */
	@Nullable
	public String sqref;

	@Nullable
	public Boolean pivot;

	@Nonnull
	private List<OfficeElement> members;

	public CT_ConditionalFormatting() {
		members = new LinkedList<OfficeElement>();
		pivot = ITypeFormatter.BooleanFormatter.valueOf("false");
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	/**
	 * Accepts CT_CfRule and CT_ExtensionList; appendMember does not consult this method.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		if (CT_CfRule.class.isInstance(newElement)) {
			return true;
		}
		if (CT_ExtensionList.class.isInstance(newElement)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_ConditionalFormatting tableElement = (CT_ConditionalFormatting) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// pivot is written unconditionally and before sqref, so the attribute order in the
			// output is fixed whichever fields were set.
			serializer.attribute("", "pivot", tableElement.pivot.toString());
			if (tableElement.sqref != null) {
				serializer.attribute("", "sqref", tableElement.sqref.toString());
			}

			Iterator<OfficeElement> tableIter = tableElement.getMembers();
			while (tableIter.hasNext()) {
				OfficeElement e = tableIter.next();
				e.serialize(e, serializer, e.getTagName());
			}
			// Any exception, whether from the serializer or from a null pivot, is caught below and
			// printed to standard error rather than rethrown.
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception ex) {
			System.err.println(CT_ConditionalFormatting.class.getSimpleName());
			System.err.println(ex);
		}
	}

}
