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
 * Represents the element <calculatedMember> in the document.
 */
@NotThreadSafe
public class CT_CalculatedMember extends OfficeElement {

	private static final long serialVersionUID = -1;
	
	/**
	 * The name attribute represents the name of the CalculatedMember.
	 */
	@Nonnull
	public String name;

	/**
	 * The mdx attribute represents MDX fragment that defines the CalculatedMember.
	 */
	@Nonnull
	public String mdx;
	
	/**
	 * The memberName attribute represents member name property of the calculated
	 * member associated with this CalculatedMember object.
	 */
	@Nullable
	public String memberName;
	
	/**
	 * The hierarchy attribute represents hierarchy containing the calculated
	 * member associated with this CalculatedMember object.
	 */
	@Nullable
	public String hierarchy;
	
	/**
	 * The parent attribute represents parent member containing the calculated
	 * member associated with this CalculatedMember object.
	 */
	@Nullable
	public String parent;
	
	/**
	 * The solveOrder attribute represents solveOrder of the calculated member
	 * associated with this CalculatedMember object.
	 */
	@Nullable
	public Integer solveOrder = ITypeFormatter.IntegerFormatter.valueOf("0");
	
	/**
	 * Boolean to indicate if a calculated member is a set. The set attribute
	 * refers to a member set or a tuple.
	 */
	@Nullable
	public Boolean set = ITypeFormatter.BooleanFormatter.valueOf("false");
	/**
	 * Holds only extension lists as accepted by isValidateMember, written after all attributes.
	 */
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
	 * 添加一条成员路径, xpath = ./CT_CalculatedMember/CT_ExtensionList
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}
	/**
	 * Accepts only CT_ExtensionList; null yields false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		final Class<CT_ExtensionList> c1 = CT_ExtensionList.class;
		if (c1.isInstance(e))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			// Fields are read from m, not this, so serializing another instance writes that
			// instance's values.
			CT_CalculatedMember m = (CT_CalculatedMember) obj;
			
			// start tag
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
			
			// attributes
			serializer.attribute("", "name", m.name.toString());
			serializer.attribute("", "mdx", m.mdx.toString());
			// memberName, hierarchy and parent are optional and are written only when set.
			if (m.memberName != null)
				serializer.attribute("", "memberName", m.memberName.toString());
			if (m.hierarchy != null)
				serializer.attribute("", "hierarchy", m.hierarchy.toString());
			if (m.parent != null)
				serializer.attribute("", "parent", m.parent.toString());
			// solveOrder and set default to 0 and false, so they are written unless set to null.
			if (m.solveOrder != null)
				serializer.attribute("", "solveOrder", m.solveOrder.toString());
			// Boolean.toString gives "true" or "false" rather than "1" or "0".
			if (m.set != null)
				serializer.attribute("", "set", m.set.toString());
			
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
			// Any failure is printed and swallowed, leaving a partly written element.
			System.err.println("CT_CalculatedMember");
			System.err.println(e);
		}
	}
}
