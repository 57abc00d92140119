/*
 * Describes a smart tag type with three optional text attributes and writes it in the
 * SpreadsheetML main namespace, omitting any attribute left null.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SmartTagType extends OfficeElement {
	private static final long serialVersionUID = -1;

	/**
	 * These fields have no defaults: each starts null and stays out of the output until set.
	 */
	@Nullable public String namespaceUri;
	/**
	 * This field shares its name with serialize's name parameter, which holds the tag name there;
	 * the attribute is read through the cast reference, so the two do not collide.
	 */
	@Nullable public String name;
	@Nullable public String url;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Rejects every element, so no child type is valid here.
	 */
	public boolean isValidateMember(OfficeElement element) {
		final Class<?> clazz = element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String name) {
		try {
			CT_SmartTagType cT_SmartTagType = (CT_SmartTagType) e;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			String nameSpace = NAMESPACE;
			serializer.startTag(nameSpace, name);
			// Attributes appear in the fixed order namespaceUri, name, url, whenever present; for
			// example, with only url set, the start tag carries just url.
			if (cT_SmartTagType.namespaceUri != null) {
				serializer.attribute("", "namespaceUri", cT_SmartTagType.namespaceUri.toString());
			}
			if (cT_SmartTagType.name != null) {
				serializer.attribute("", "name", cT_SmartTagType.name.toString());
			}
			if (cT_SmartTagType.url != null) {
				serializer.attribute("", "url", cT_SmartTagType.url.toString());
			}
			Iterator<OfficeElement> itor = cT_SmartTagType.getMembers();
			while (itor.hasNext()) {
				OfficeElement member = itor.next();
				member.serialize(member, serializer, member.getTagName());
			}

			((XmlSerializer) serializer).endTag(nameSpace, name);
		} catch (Exception re) {
			System.err.println("CT_SmartTagType");
			System.err.println(re);
		}
	}
}
