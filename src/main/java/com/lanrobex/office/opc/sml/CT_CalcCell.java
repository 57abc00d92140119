/*
 * Models one calculation chain entry as seven optional attributes and writes it as an XML element
 * in the spreadsheetml main namespace. serialize writes r and ref when set, then the Integer field
 * and the four Boolean fields, each only when non-null, and then any appended children. Failures
 * are printed and rethrown as RuntimeException. A child list and an append method exist, yet
 * isValidateMember accepts no element.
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
 * 
 * Calculation Chain Cell
 * represent CT_CalcCell
 * 计算链接单元格
 * 
 */
@NotThreadSafe
public class CT_CalcCell extends OfficeElement {

	private static final long	serialVersionUID	= -1;
	/**name="r"
	* Cell Reference
	* 单元格引用
	*  */
	@Nullable
	public String	r;
	/**name="ref"
	* Reference to Shared Formula Master Cell
	* 标识引用那种单元格被使用作为一种共有的计算的一部分。
	*  */
	@Nullable
	public String	ref;
	/**name="i"
	* Sheet ID
	* sheet的标识
	*  */
	@Nullable
	public Integer	i	= ITypeFormatter.IntegerFormatter.valueOf("0");
	/**name="s"
	* New Array Entry
	* 第一个单元格计算的一个新的数组和特指公式。
	*  */
	@Nullable
	public Boolean	s	= ITypeFormatter.BooleanFormatter.valueOf("false");
	/**name="l"
	* New Level
	* True(1)，如果此单元格不是计算链中新的一层紧接着前一个公式单元。
	*  */
	@Nullable
	public Boolean	l	= ITypeFormatter.BooleanFormatter.valueOf("false");
	/**name="t"
	* New Thread
	* True(1)，如果该单元格不是在计算链拥有相同的父类和同级的最后一个，否则为false。
	*  */
	@Nullable
	public Boolean	t	= ITypeFormatter.BooleanFormatter.valueOf("false");
	/**name="a"
	* Dependency Level
	* true(1)，如果这个单元具有量级公式依赖一个单元并同下一个单元在同一级。
	*  */
	@Nullable
	public Boolean	a	= ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nonnull
	private List<OfficeElement>	members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Stores any element, including null, without consulting isValidateMember. serialize writes
	 * whatever was added.
	 */
	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Returns false for every non-null element, so no child type counts as valid.
	 */
	public boolean isValidateMember(OfficeElement aMember) {
		Class<?> clazz = aMember.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_CalcCell tmpElement;
			tmpElement = (CT_CalcCell) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Attributes are written in field order: r, ref, i, s, l, t, a. The Boolean fields go
			// through Boolean.toString, so a true value is written as "true", not "1".
			if (tmpElement.r != null) {
				serializer.attribute("", "r", tmpElement.r.toString());
			}
			if (tmpElement.ref != null) {
				serializer.attribute("", "ref", tmpElement.ref.toString());
			}
			// i and the four flags start from ITypeFormatter values and are written whenever those
			// values are non-null. r and ref start null and appear only once assigned.
			if (tmpElement.i != null) {
				serializer.attribute("", "i", tmpElement.i.toString());
			}
			if (tmpElement.s != null) {
				serializer.attribute("", "s", tmpElement.s.toString());
			}
			if (tmpElement.l != null) {
				serializer.attribute("", "l", tmpElement.l.toString());
			}
			if (tmpElement.t != null) {
				serializer.attribute("", "t", tmpElement.t.toString());
			}
			if (tmpElement.a != null) {
				serializer.attribute("", "a", tmpElement.a.toString());
			}
			// Children appended despite isValidateMember are still written after the attributes,
			// each under its own getTagName.
			Iterator<OfficeElement> iterator = tmpElement.getMembers();
			while (iterator.hasNext()) {
				OfficeElement tmpMember = iterator.next();
				tmpMember.serialize(tmpMember, serializer, tmpMember.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			// Errors are printed and passed on, so the caller is told of a partial write.
			System.err.println("CT_CalcCell");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
