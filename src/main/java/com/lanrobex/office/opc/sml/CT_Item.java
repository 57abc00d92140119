/*
 * Models one item element whose attributes are mostly Boolean flags preset to fixed defaults, plus
 * the optional n and x values and a list of child elements. serialize emits the start tag, then
 * the attributes in a fixed order, then the children in append order, then the end tag. Any
 * exception stops it partway, and the exception is only printed to standard error.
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
 * Item
 */
@NotThreadSafe
public class CT_Item extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * N attribute.
	 */
	@Nullable
	public String n;

	/**
	 * T attribute.
	 */
	@Nullable
	public String t = ITypeFormatter.StringFormatter.valueOf("data");

	/**
	 * H attribute.
	 */
	@Nullable
	public Boolean h = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * S attribute.
	 */
	@Nullable
	public Boolean s = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * Sd attribute.
	 */
	@Nullable
	public Boolean sd = ITypeFormatter.BooleanFormatter.valueOf("true");

	/**
	 * F attribute.
	 */
	@Nullable
	public Boolean f = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * M attribute.
	 */
	@Nullable
	public Boolean m = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * C attribute.
	 */
	@Nullable
	public Boolean c = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * X attribute.
	 */
	@Nullable
	public Long x;

	/**
	 * D attribute.
	 */
	@Nullable
	public Boolean d = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * E attribute.
	 */
	@Nullable
	public Boolean e = ITypeFormatter.BooleanFormatter.valueOf("true");

	/**
	 * Children are kept in insertion order, and serialize walks them from front to back.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_Item() {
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
	 * Always false, so this check accepts no child type. appendMember does not consult it. A null
	 * argument throws NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement member) {
		member.getClass();
		return false;
	}

	/**
	 * All attributes are written even when they hold their defaults. n and x have no
	 * default, so they are written only when assigned.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			// The cast throws ClassCastException when obj is not a CT_Item. The catch below prints
			// it, and the method returns without writing anything.
			CT_Item self = (CT_Item) obj;
			final String nameSpace = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			xmlSerializer.startTag(nameSpace, tagName);
			if (self.n != null) {
				xmlSerializer.attribute("", "n", self.n.toString());
			}
			// t, h, s, sd, f, m, c, d and e are written unconditionally. Setting any of them to
			// null makes toString throw NullPointerException, and by then the start tag and the
			// attributes before it have already been written.
			xmlSerializer.attribute("", "t", self.t.toString());
			xmlSerializer.attribute("", "h", self.h.toString());
			xmlSerializer.attribute("", "s", self.s.toString());
			xmlSerializer.attribute("", "sd", self.sd.toString());
			xmlSerializer.attribute("", "f", self.f.toString());
			xmlSerializer.attribute("", "m", self.m.toString());
			xmlSerializer.attribute("", "c", self.c.toString());
			if (self.x != null) {
				xmlSerializer.attribute("", "x", self.x.toString());
			}
			xmlSerializer.attribute("", "d", self.d.toString());
			xmlSerializer.attribute("", "e", self.e.toString());
			java.util.Iterator<OfficeElement> iter = self.getMembers();
			while (iter.hasNext()) {
				// Each child picks its own tag name through getTagName and writes itself
				// recursively into the same serializer.
				OfficeElement subElement = iter.next();
				subElement.serialize(subElement, xmlSerializer,
						subElement.getTagName());
			}
			xmlSerializer.endTag(nameSpace, tagName);
		} catch (Exception e) {
			System.err.println("CT_Item");
			System.err.println(e);
		}
	}

}
