/*
 * Holds a cellSmartTag element: a numeric type, deleted and xmlBased flags, and child elements in
 * insertion order. serialize writes all three attributes, then lets each child write itself under
 * its own tag name, and closes the element in the SpreadsheetML main namespace. isValidateMember
 * recognises CT_CellSmartTagPr children; appendMember itself stores any element without checking.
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

/**
 * Represents the element <cellSmartTag> in the document.
 */
@NotThreadSafe
public class CT_CellSmartTag extends OfficeElement {

	private static final long serialVersionUID = -1;

	/**
	 * Required: serialize writes it without a null check, so it must be set before serializing.
	 */
	@Nonnull
	public Long type;

	/**
	 * Starts as false and is written on every serialize unless it has been set to null.
	 */
	@Nullable
	public Boolean deleted = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Boolean xmlBased = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * 获取所有成员
	 * 
	 * @return the members
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * 添加一条成员路径
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean isValidateMember(OfficeElement e) {
		final Class<CT_CellSmartTagPr> c1 = CT_CellSmartTagPr.class;
		if (c1.isInstance(e))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		try {
			CT_CellSmartTag m = (CT_CellSmartTag) obj;

			// start tag
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);

			// attributes
			serializer.attribute("", "type", m.type.toString());
			// Both flags are written as Boolean.toString text, unlike CT_CellFormula, which writes
			// "1" only when true, so the defaults produce deleted="false" and xmlBased="false" on
			// each element; a null flag throws and ends serialization in the catch.
			serializer.attribute("", "deleted", m.deleted.toString());
			serializer.attribute("", "xmlBased", m.xmlBased.toString());

			// members
			Iterator<OfficeElement> itelement = m.getMembers();
			OfficeElement element = null;
			while (itelement.hasNext()) {
				element = itelement.next();
				element.serialize(element, serializer, element.getTagName());
			}

			// end tag
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		} catch (Exception e) {
			// Errors are printed, not rethrown; output written before the failure stays in the
			// serializer.
			System.err.println("CT_CellSmartTag");
			System.err.println(e);
		}
	}
}
