/*
 * Holds four boolean settings and serializes them as attributes of one element in the
 * SpreadsheetML main namespace. Each field starts from a default that the formatter parses from a
 * string literal. serialize writes all four every time, in the order applyStyles, summaryBelow,
 * summaryRight, showOutlineSymbols, followed by any appended children. Because there is no null
 * check, a field set to null makes toString throw, and the catch prints the class name and the
 * exception.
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
public class CT_OutlinePr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_OutlinePr() {
		super();
	}

	@Nullable
	public Boolean applyStyles = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Boolean summaryBelow = ITypeFormatter.BooleanFormatter.valueOf("true");

	@Nullable
	public Boolean summaryRight = ITypeFormatter.BooleanFormatter.valueOf("true");

	@Nullable
	public Boolean showOutlineSymbols = ITypeFormatter.BooleanFormatter.valueOf("true");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns a live iterator over the list. serialize walks the same list, so appending while an
	 * iterator is in use makes the LinkedList iterator fail with ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}

	/**
	 * No child type is accepted; null throws from getClass rather than returning false.
	 */
	public boolean isValidateMember(OfficeElement element) {
		// no child elements are allowed
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {

		try {
			CT_OutlinePr cTOutlinePr = (CT_OutlinePr) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			serializer.attribute("", "applyStyles",
					cTOutlinePr.applyStyles.toString());
			serializer.attribute("", "summaryBelow",
					cTOutlinePr.summaryBelow.toString());
			serializer.attribute("", "summaryRight",
					cTOutlinePr.summaryRight.toString());
			serializer.attribute("", "showOutlineSymbols",
					cTOutlinePr.showOutlineSymbols.toString());

			Iterator<OfficeElement> iterator = cTOutlinePr.getMembers();
			while (iterator.hasNext()) {
				OfficeElement item = iterator.next();
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_OutlinePr");
			System.err.println(e);
		}
	}
}
