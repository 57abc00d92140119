/*
 * Describes an element with three required attributes, a map id, an XPath string and an XML data
 * type name, and writes them in the spreadsheetml namespace followed by any appended children.
 * isValidateMember accepts only extension-list elements and their subclasses.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_XmlPr extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * All three fields start null and are written without a null check, so each must be set first.
	 * Otherwise serialize throws inside its try, prints the error and leaves the start tag open. A
	 * mapId of 3 is written as mapId="3".
	 */
	@Nonnull
	public Long mapId;
	@Nonnull
	public String xpath;
	@Nonnull
	public String xmlDataType;
	@Nonnull
	private List<OfficeElement> members;

	public CT_XmlPr() {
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
			CT_XmlPr obj = (CT_XmlPr) element;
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
				serializer
						.attribute("", "xmlDataType", obj.xmlDataType.toString());
			}
			{
				// Children are written only after all three attributes, because the serializer
				// accepts attributes only while the start tag is still open.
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
			System.err.println(CT_XmlPr.class.getSimpleName());
			System.err.println(e);
		}
	}
}
