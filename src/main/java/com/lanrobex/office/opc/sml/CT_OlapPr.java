/*
 * Models an element in the SpreadsheetML main namespace whose state is a set of boolean flags, an
 * optional connection string and an optional drill row count, and writes it out as XML. Callers
 * set the public fields, then call serialize with an XmlSerializer. serialize opens the tag,
 * writes the attributes in a fixed order, writes any stored children and closes the tag.
 * isValidateMember answers false for every child, though appendMember itself stores any element
 * without consulting it. Any exception raised while writing is caught and printed to standard
 * error together with the class name.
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
public class CT_OlapPr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_OlapPr() {
		super();
	}

	/**
	 * Each boolean flag starts from a default that the formatter parses from a string literal.
	 * serialize always writes these flags without a null check, so setting one to null makes its
	 * toString call throw inside the try block.
	 */
	@Nullable
	public Boolean local = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public String localConnection;

	@Nullable
	public Boolean localRefresh = ITypeFormatter.BooleanFormatter.valueOf("true");

	@Nullable
	public Boolean sendLocale = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Long rowDrillCount;

	@Nullable
	public Boolean serverFill = ITypeFormatter.BooleanFormatter.valueOf("true");

	@Nullable
	public Boolean serverNumberFormat = ITypeFormatter.BooleanFormatter.valueOf("true");

	@Nullable
	public Boolean serverFont = ITypeFormatter.BooleanFormatter.valueOf("true");

	@Nullable
	public Boolean serverFontColor = ITypeFormatter.BooleanFormatter.valueOf("true");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}

	/**
	 * The getClass call only makes a null argument throw NullPointerException; any other element
	 * gets false.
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
			CT_OlapPr cTOlapPr = (CT_OlapPr) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			serializer.attribute("", "local", cTOlapPr.local.toString());
			if (cTOlapPr.localConnection != null) {
				serializer.attribute("", "localConnection", cTOlapPr.localConnection.toString());
			}
			serializer.attribute("", "localRefresh", cTOlapPr.localRefresh.toString());
			serializer.attribute("", "sendLocale", cTOlapPr.sendLocale.toString());
			if (cTOlapPr.rowDrillCount != null) {
				serializer.attribute("", "rowDrillCount", cTOlapPr.rowDrillCount.toString());
			}
			serializer.attribute("", "serverFill", cTOlapPr.serverFill.toString());
			serializer.attribute("", "serverNumberFormat", cTOlapPr.serverNumberFormat.toString());
			serializer.attribute("", "serverFont", cTOlapPr.serverFont.toString());
			serializer.attribute("", "serverFontColor", cTOlapPr.serverFontColor.toString());
			Iterator<OfficeElement> iterator = cTOlapPr.getMembers();
			while (iterator.hasNext()) {
				OfficeElement item = iterator.next();
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_OlapPr");
			System.err.println(e);
		}
	}
}
