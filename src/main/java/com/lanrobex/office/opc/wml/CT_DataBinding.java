/*
 * Holds the prefixMappings, xpath and storeItemID strings of a WordprocessingML data binding
 * element, plus an ordered list of child elements, and writes them as XML. Children are added with
 * appendMember and read back through getMembers. serialize writes the start tag, then the
 * attributes, then each child in the order it was appended, then the end tag. Any failure during
 * writing is printed to standard error and rethrown wrapped in a RuntimeException.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DataBinding extends OfficeElement {

	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	/**
	 * Returns false for every argument, including null, because no child type is listed here;
	 * appendMember does not consult it.
	 */
	public boolean isValidateMember(OfficeElement o) {
		Class<?> thisClass = o.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement out, XmlSerializer xmlMsg, String tagName) {
		try {
			// Writes the fields of out, not of this; a non-CT_DataBinding argument throws
			// ClassCastException, which the catch below rethrows.
			CT_DataBinding data = (CT_DataBinding) out;
			xmlMsg.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			StringBuilder sb = new StringBuilder();
			// prefixMappings is nullable; its attribute is written only when it is set.
			if (data.prefixMappings != null) {
				sb.append(data.prefixMappings.toString());
				xmlMsg.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "prefixMappings", sb.toString());
			}
			// A fresh builder per attribute keeps the values apart. Reusing sb would write xpath
			// as prefixMappings followed by xpath, so "ns" and "/a" would give "ns/a".
			sb = new StringBuilder();
			sb.append(data.xpath.toString());
			xmlMsg.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "xpath", sb.toString());
			sb = new StringBuilder();
			sb.append(data.storeItemID.toString());
			xmlMsg.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "storeItemID", sb.toString());
			
			Iterator<OfficeElement> it = data.getMembers();
			while (it.hasNext()) {
				OfficeElement member = it.next();
				member.serialize(member, xmlMsg, member.getTagName());
			}
			xmlMsg.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_DataBinding");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}		

private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public @Nullable String prefixMappings;

	public @Nonnull String xpath;

	public @Nonnull String storeItemID;

}
