/*
 * Models a cell format record: indexes for number format, font, fill and border, an optional xfId,
 * and a set of flags. serialize writes the four indexes on every call and xfId when present. Each
 * flag is written only as "1" when it is true. Children such as alignment and protection follow in
 * append order. The tag uses a null namespace, and setting any flag to false writes nothing for
 * it.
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
public class CT_Xf extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * numFmtId, fontId, fillId and borderId must be set before serialize, which writes each with
	 * toString on every call. One left null throws inside the try, and the element is left with an
	 * open start tag.
	 */
	@Nullable
	public Long numFmtId;
	@Nullable
	public Long fontId;
	@Nullable
	public Long fillId;
	@Nullable
	public Long borderId;
	/**
	 * Optional, and written as decimal text when present, so 0 gives xfId="0".
	 */
	@Nullable
	public Long xfId;
	/**
	 * These two flags default to false; serialize writes them only when true.
	 */
	@Nullable
	public Boolean quotePrefix = ITypeFormatter.BooleanFormatter
			.valueOf("false");
	@Nullable
	public Boolean pivotButton = ITypeFormatter.BooleanFormatter
			.valueOf("false");
	/**
	 * The apply flags have no default and are written only as "1" when true, never as "0".
	 * serialize has no way to write an explicit false.
	 */
	@Nullable
	public Boolean applyNumberFormat;
	@Nullable
	public Boolean applyFont;
	@Nullable
	public Boolean applyFill;
	@Nullable
	public Boolean applyBorder;
	@Nullable
	public Boolean applyAlignment;
	@Nullable
	public Boolean applyProtection;
	@Nonnull
	private List<OfficeElement> members;

	public CT_Xf() {
		super();
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement c) {
		members.add(c);
	}

	/**
	 * A null element is rejected like any other non-matching one.
	 */
	public boolean isValidateMember(OfficeElement e) {
		// Accepts alignment, protection and extension-list children, including their subclasses.
		// serialize writes children in the order they were appended, so append them in the order
		// the output needs.
		if (CT_CellAlignment.class.isInstance(e)) {
			return true;
		}

		if (CT_CellProtection.class.isInstance(e)) {
			return true;
		}

		if (CT_ExtensionList.class.isInstance(e)) {
			return true;
		}

		return false;
	}

	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_Xf obj = (CT_Xf) element;
			serializer.startTag(null, tagName);

			{
				serializer.attribute("", "numFmtId", obj.numFmtId.toString());
			}
			{
				serializer.attribute("", "fontId", obj.fontId.toString());
			}
			{
				serializer.attribute("", "fillId", obj.fillId.toString());
			}
			{
				serializer.attribute("", "borderId", obj.borderId.toString());
			}
			if (xfId != null) {

				serializer.attribute("", "xfId", obj.xfId.toString());
			}

			// Comparing a Boolean with == true unboxes it, which is why each test first rules out
			// null.
			if (obj.quotePrefix != null && obj.quotePrefix == true) {
				serializer.attribute("", "quotePrefix", "1");
			}

			if (obj.pivotButton != null && obj.pivotButton == true) {
				serializer.attribute("", "pivotButton", "1");
			}

			if (applyNumberFormat != null && obj.applyNumberFormat == true) {
				serializer.attribute("", "applyNumberFormat", "1");
			}

			if (applyFont != null && obj.applyFont == true) {
				serializer.attribute("", "applyFont", "1");
			}

			if (applyFill != null && obj.applyFill == true) {
				serializer.attribute("", "applyFill", "1");
			}

			if (applyBorder != null && obj.applyBorder == true) {
				serializer.attribute("", "applyBorder", "1");
			}

			if (applyAlignment != null && obj.applyAlignment == true) {
				serializer.attribute("", "applyAlignment", "1");
			}

			if (applyProtection != null && obj.applyProtection == true) {
				serializer.attribute("", "applyProtection", "1");
			}

			{
				Iterator<OfficeElement> iter = obj.getMembers();
				while (iter.hasNext()) {
					OfficeElement tmp = iter.next();
					tmp.serialize(tmp, serializer, tmp.getTagName());
				}

			}
			serializer.endTag(null, tagName);
		} catch (Exception e) {
			System.err.println(CT_Xf.class.getSimpleName());
			System.err.println(e);
		}
	}
}
