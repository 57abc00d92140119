/*
 * Holds a cellSmartTags element: the cell reference r and an ordered list of child elements.
 * serialize writes r, then has each child serialize itself with its own tag name, so the smart
 * tags and their properties are written beneath it in append order. isValidateMember reports
 * whether an element is a CT_CellSmartTag; appendMember does not consult it.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents the element <cellSmartTags> in the document.
 */
@NotThreadSafe
public class CT_CellSmartTags extends OfficeElement {

	private static final long serialVersionUID = -1;
	
	/**
	 * Required cell reference, written on every serialize without a null check, so it must be set
	 * beforehand.
	 */
	@Nonnull
	public String r;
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
	 * 添加一条成员路径, xpath = ./CT_CellSmartTags/cellSmartTag
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}
	public boolean isValidateMember(OfficeElement e) {
		final Class<CT_CellSmartTag> c1 = CT_CellSmartTag.class;
		if (c1.isInstance(e))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			// Fields come from obj, not this; passing any other OfficeElement throws
			// ClassCastException before the start tag is written, and the catch prints it.
			CT_CellSmartTags m = (CT_CellSmartTags) obj;
			
			// start tag
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
			
			// attributes
			serializer.attribute("", "r", m.r.toString());
			
			// members
			Iterator<OfficeElement> itelement = m.getMembers();
			OfficeElement element =null;
			while (itelement.hasNext()) {
				 element = itelement.next();
				element.serialize(element, serializer, element.getTagName());
			}
			
			// end tag
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		} catch (Exception e) {
			// Printed and swallowed, so a null r or a failing child ends output silently from the
			// caller's view.
			System.err.println("CT_CellSmartTags");
			System.err.println(e);
		}
	}
}
