/*
 * Holds a worksheet row: its optional number, spans, style index, height, outline level and
 * several flags, followed by child cells or extension lists. serialize writes numeric and string
 * attributes when they are non-null. Boolean flags appear only when true, written as "1".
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
public class CT_Row extends OfficeElement {

	@Nullable
	public Long r;

	@Nullable
	public String spans;

	/**
	 * s and outlineLevel default to ITypeFormatter parses of "0", so they are non-null and written
	 * even when left untouched. Every Boolean flag starts from "false", so it is omitted until it
	 * is set to true.
	 */
	@Nullable
	public Long s = ITypeFormatter.LongFormatter.valueOf("0");

	@Nullable
	public Boolean customFormat = ITypeFormatter.BooleanFormatter
			.valueOf("false");

	@Nullable
	public Double ht;

	@Nullable
	public Boolean hidden = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Boolean customHeight = ITypeFormatter.BooleanFormatter
			.valueOf("false");

	@Nullable
	public Short outlineLevel = ITypeFormatter.ShortFormatter.valueOf("0");

	@Nullable
	public Boolean collapsed = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Boolean thickTop = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Boolean thickBot = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Boolean ph = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Accepts CT_Cell, CT_ExtensionList or their subclasses, checked in that order. Anything else
	 * returns false.
	 */
	public boolean isValidateMember(OfficeElement m) {

		Class<?> cls = m.getClass();
		boolean ret = false;
		ret = CT_Cell.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_ExtensionList.class.isAssignableFrom(cls);
		if (ret)
			return true;

		return false;
	}

	public CT_Row() {
		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			CT_Row rep = (CT_Row) obj;

			// A null namespace is passed here and in endTag, so the row is written without a
			// namespace of its own.
			serializer.startTag(null, tagname);

			if (r != null) {
				serializer.attribute("", "r", rep.r.toString());
			}

			if (spans != null) {
				serializer.attribute("", "spans", rep.spans.toString());
			}

			if (s != null) {
				serializer.attribute("", "s", rep.s.toString());
			}

			// Boolean flags use the form "1": customFormat set to true produces customFormat="1".
			// Both false and null produce no attribute, so a reader must treat an absent flag as
			// false.
			if (customFormat != null && customFormat) {
				serializer.attribute("", "customFormat", "1");
			}

			if (ht != null) {
				serializer.attribute("", "ht", rep.ht.toString());
			}

			if (hidden != null && hidden) {
				serializer.attribute("", "hidden", "1");
			}

			if (customHeight != null && customHeight) {
				serializer.attribute("", "customHeight", "1");
			}

			// outlineLevel is written whenever it is non-null, including at its default, so a
			// fresh row carries outlineLevel="0" and s="0".
			if (outlineLevel != null) {
				serializer.attribute("", "outlineLevel",
						rep.outlineLevel.toString());
			}

			if (collapsed != null && collapsed) {
				serializer.attribute("", "collapsed", "1");
			}

			if (thickTop != null && thickTop) {
				serializer.attribute("", "thickTop", "1");
			}

			if (thickBot != null && thickBot) {
				serializer.attribute("", "thickBot", "1");
			}

			if (ph != null && ph) {
				serializer.attribute("", "ph", "1");
			}

			Iterator<OfficeElement> it = rep.getMembers();
			while (it.hasNext()) {
				OfficeElement reb = it.next();
				reb.serialize(reb, serializer, reb.getTagName());
			}

			serializer.endTag(null, tagname);
		} catch (Exception ex) {
			// Unlike the other elements, which print the class name and the message, this one
			// prints a full stack trace. In both cases the exception is not rethrown.
			ex.printStackTrace();
		}
	}
}
