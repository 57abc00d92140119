/*
 * Describes an element with a map id, an XPath string, a denormalized flag and an XML data type
 * name, written in the spreadsheetml namespace in that attribute order. All four attributes are
 * written on every call, and only the flag has a default. isValidateMember accepts only
 * extension-list children.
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
public class CT_XmlColumnPr extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * mapId, xpath and xmlDataType have no defaults and must be set before serialize, which calls
	 * toString on each without a null check.
	 */
	@Nonnull
	public Long mapId;
	@Nonnull
	public String xpath;
	/**
	 * Starts with the formatter's value for "false". serialize writes it through Boolean.toString,
	 * so the text is "true" or "false", not the "1" form CT_Xf writes. A null flag makes serialize
	 * throw.
	 */
	@Nullable
	public Boolean denormalized = ITypeFormatter.BooleanFormatter
			.valueOf("false");
	@Nonnull
	public String xmlDataType;
	@Nonnull
	private List<OfficeElement> members;

	public CT_XmlColumnPr() {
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
		if (CT_ExtensionList.class.isInstance(e)) {
			return true;
		}

		return false;
	}

	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_XmlColumnPr obj = (CT_XmlColumnPr) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

			{
				serializer.attribute("", "mapId", obj.mapId.toString());
			}
			{
				serializer.attribute("", "xpath", obj.xpath.toString());
			}
			{
				serializer.attribute("", "denormalized",
						obj.denormalized.toString());
			}
			{
				serializer.attribute("", "xmlDataType",
						obj.xmlDataType.toString());
			}
			{
				Iterator<OfficeElement> iter = obj.getMembers();
				while (iter.hasNext()) {
					OfficeElement tmp = iter.next();
					tmp.serialize(tmp, serializer, tmp.getTagName());
				}

			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
		} catch (Exception e) {
			System.err.println(CT_XmlColumnPr.class.getSimpleName());
			System.err.println(e);
		}
	}
}
