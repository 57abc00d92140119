/*
 * Holds the calculatedMembers element: a count attribute and child elements kept in the order
 * appendMember receives them. serialize writes the element in the SpreadsheetML main namespace,
 * then calls each child's own serialize with that child's tag name, so the whole subtree is
 * written depth first. appendMember stores any element; isValidateMember is a separate check that
 * accepts CT_CalculatedMember.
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
 * Represents the element <calculatedMembers> in the document.
 */
@NotThreadSafe
public class CT_CalculatedMembers extends OfficeElement {

	private static final long serialVersionUID = -1;

	/**
	 * Must be non-null before serialize, which writes it without a null check; nothing here
	 * derives it from the member list.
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
	 * 添加一条成员路径, xpath = ./CT_CalculatedMembers/CT_CalculatedMember
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}
	public boolean isValidateMember(OfficeElement e) {
		final Class<CT_CalculatedMember> c1 = CT_CalculatedMember.class;
		if (c1.isInstance(e))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			CT_CalculatedMembers m = (CT_CalculatedMembers) obj;
			
			// start tag
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
			
			// attributes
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
			// Any failure, including a null count, is printed with the class name and swallowed,
			// leaving whatever was already written in the serializer.
			System.err.println("CT_CalculatedMembers");
			System.err.println(e);
		}
	}
}
