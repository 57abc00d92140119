/*
 * Describes where a table sits in a sheet: a ref string, three required Long positions and two
 * page counts with initial values, plus child elements. serialize writes all six attributes
 * unconditionally in a fixed order. It then writes each child in append order and finishes with
 * the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * PivotTable Location
 */
@NotThreadSafe
public class CT_Location extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Ref attribute.
	 */
	@Nonnull
	public String ref;

	/**
	 * FirstHeaderRow attribute.
	 */
	@Nonnull
	public Long firstHeaderRow;

	/**
	 * FirstDataRow attribute.
	 */
	@Nonnull
	public Long firstDataRow;

	/**
	 * FirstDataCol attribute.
	 */
	@Nonnull
	public Long firstDataCol;

	/**
	 * RowPageCount attribute.
	 */
	@Nullable
	public Long rowPageCount = ITypeFormatter.LongFormatter.valueOf("0");

	/**
	 * ColPageCount attribute.
	 */
	@Nullable
	public Long colPageCount = ITypeFormatter.LongFormatter.valueOf("0");

	@Nonnull
	private List<OfficeElement> members;

	public CT_Location() {
		super();
		members = new LinkedList<OfficeElement>();
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Always false. A null member throws NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement member) {
		member.getClass();
		return false;
	}

	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			CT_Location self = (CT_Location) obj;
			final String nameSpace = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			xmlSerializer.startTag(nameSpace, tagName);
			// ref, firstHeaderRow, firstDataRow and firstDataCol have no initial value, so they
			// must be assigned before serialize. A null one throws at toString after the start tag
			// is out, and the catch only prints it.
			xmlSerializer.attribute("", "ref", self.ref.toString());
			xmlSerializer.attribute("", "firstHeaderRow",
					self.firstHeaderRow.toString());
			xmlSerializer.attribute("", "firstDataRow",
					self.firstDataRow.toString());
			xmlSerializer.attribute("", "firstDataCol",
					self.firstDataCol.toString());
			// rowPageCount and colPageCount are written even when they still hold their initial
			// values. Setting either to null makes it throw, just like the required fields.
			xmlSerializer.attribute("", "rowPageCount",
					self.rowPageCount.toString());
			xmlSerializer.attribute("", "colPageCount",
					self.colPageCount.toString());
			java.util.Iterator<OfficeElement> iter = self.getMembers();
			while (iter.hasNext()) {
				OfficeElement subElement = iter.next();
				subElement.serialize(subElement, xmlSerializer,
						subElement.getTagName());
			}
			xmlSerializer.endTag(nameSpace, tagName);
		} catch (Exception e) {
			System.err.println("CT_Location");
			System.err.println(e);
		}
	}

}
