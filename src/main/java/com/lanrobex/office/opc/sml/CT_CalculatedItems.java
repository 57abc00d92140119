/*
 * Holds the calculatedItems element as an optional count plus an ordered list of child elements,
 * and writes them as XML. Children are added with appendMember and kept in insertion order.
 * serialize writes the start tag in the SpreadsheetML main namespace, then count if set, then asks
 * each child to serialize itself under its own tag name, then closes the tag. isValidateMember
 * accepts only CT_CalculatedItem instances, but appendMember does not call it, so any element is
 * stored.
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

/**
 * Represents the element <calculatedItems> in the document.
 */
@NotThreadSafe
public class CT_CalculatedItems extends OfficeElement {

	private static final long serialVersionUID = -1;
	
	/**
	 * Written on serialize only when set; it is not kept in
	 * step with the member count.
	 */
	@Nullable
	public Long count;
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
	 * 添加一条成员路径, xpath = ./CT_CalculatedItems/CT_CalculatedItem
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}
	/**
	 * Uses Class.isInstance, so subclasses of CT_CalculatedItem also pass, and a null argument
	 * returns false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		final Class<CT_CalculatedItem> c1 = CT_CalculatedItem.class;
		if (c1.isInstance(e))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			// Fields are read from obj, not from this; any other type throws ClassCastException
			// before the start tag is written, and the catch below prints it.
			CT_CalculatedItems m = (CT_CalculatedItems) obj;
			
			// start tag
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
			
			// attributes
			if (m.count != null)
				serializer.attribute("", "count", m.count.toString());
			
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
			// Failures are printed to standard error and not rethrown, so the caller cannot tell
			// whether the element was fully written.
			System.err.println("CT_CalculatedItems");
			System.err.println(e);
		}
	}
}
