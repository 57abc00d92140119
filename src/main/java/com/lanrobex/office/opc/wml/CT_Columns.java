/*
 * Holds a column-set element with equalWidth, space and sep strings and a BigInteger num as
 * optional attributes, plus child elements. appendMember records every child in members and also
 * copies any CT_Column into the public col list, so col is a typed view over the same instances.
 * serialize reads only members. A failure is printed and rethrown as a RuntimeException.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Columns extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String equalWidth;
	@Nullable
	public String space;
	@Nullable
	public BigInteger num;
	@Nullable
	public String sep;

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * A CT_Column, or any subclass of it, goes into both lists. For example, appending one column
	 * and then another kind of element leaves members with size 2 and col with size 1.
	 */
	public void appendMember(OfficeElement child) {
		members.add(child);
		if (CT_Column.class.isInstance(child)) {
			col.add((CT_Column) child);
		}
	}

	/**
	 * The check is run against the child itself.
	 */
	public boolean isValidateMember(OfficeElement child) {
		// Only CT_Column instances or subclasses are accepted. A null child fails at getClass
		// before the check is reached.
		Class<?> cls = child.getClass();
		if (CT_Column.class.isInstance(child)) {
			return true;
		}

		return false;

	}

	/**
	 * Public and mutable. Items added to col directly are not in members, so they are not
	 * serialized.
	 */
	public List<CT_Column> col = new ArrayList<CT_Column>();

	public CT_Columns() {
		this.members = new LinkedList<OfficeElement>();

	}

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String elementName) {
		try {
			CT_Columns parentTmp = ((CT_Columns) parent);
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);

			// num is a BigInteger and is written in decimal by toString; null fields are
			// not written.
			if (parentTmp.equalWidth != null)
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "equalWidth", parentTmp.equalWidth
					.toString());

			if (parentTmp.space != null)
			s
					.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space", parentTmp.space
							.toString());

			if (parentTmp.num != null)
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "num", parentTmp.num.toString());

			if (parentTmp.sep != null)
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sep", parentTmp.sep.toString());

			Iterator<OfficeElement> itParentTmpChildren = parentTmp.getMembers();
			while (itParentTmpChildren.hasNext()) {
				OfficeElement elem = itParentTmpChildren.next();
				// Output follows the members order, not col, so columns and any other children
				// appear interleaved as they were appended.
				elem.serialize(elem, s, elem.getTagName());

			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_Columns");
			System.err.println(e);
			// Rethrowing stops the whole write at the caller instead of continuing with a
			// half-written element.
			throw new RuntimeException(e);
		}
	}

}
