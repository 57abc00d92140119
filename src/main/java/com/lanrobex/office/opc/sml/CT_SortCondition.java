/*
 * Models one sort condition: attributes for the direction, the sort key and the range reference,
 * plus optional list, format and icon details, written in the SpreadsheetML main namespace.
 * serialize writes four attributes unconditionally and three only when set, in a fixed order, then
 * any appended children, although isValidateMember accepts no child type.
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
public class CT_SortCondition extends OfficeElement {
	private static final long serialVersionUID = -1;

	/**
	 * descending, sortBy and iconSet have formatter-parsed defaults, and ref has none. serialize
	 * writes all four without null checks, so ref must be set first; otherwise the catch block
	 * swallows the failure and the tag stays open.
	 */
	@Nullable public Boolean descending = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable public String sortBy = (String) ITypeFormatter.StringFormatter.valueOf("value");
	@Nonnull public String ref;
	/**
	 * customList, dxfId and iconId start null and are omitted until set.
	 */
	@Nullable public String customList;
	@Nullable public Long dxfId;
	@Nullable public String iconSet = (String) ITypeFormatter.StringFormatter.valueOf("3Arrows");
	@Nullable public Long iconId;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Always false, so no child element is valid here; a null argument throws.
	 */
	public boolean isValidateMember(OfficeElement element) {
		final Class<?> clazz = element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String name) {
		try {
			CT_SortCondition cT_SortCondition = (CT_SortCondition) e;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			String nameSpace = NAMESPACE;
			serializer.startTag(nameSpace, name);
			// The boolean goes out as Boolean.toString text, "true" or "false".
			serializer.attribute("", "descending", cT_SortCondition.descending.toString());
			serializer.attribute("", "sortBy", cT_SortCondition.sortBy.toString());
			serializer.attribute("", "ref", cT_SortCondition.ref.toString());
			if (cT_SortCondition.customList != null) {
				serializer.attribute("", "customList", cT_SortCondition.customList.toString());
			}
			if (cT_SortCondition.dxfId != null) {
				serializer.attribute("", "dxfId", cT_SortCondition.dxfId.toString());
			}
			// iconSet is written regardless of sortBy. The order of calls here fixes the output
			// order: descending, sortBy, ref, customList, dxfId, iconSet, iconId.
			serializer.attribute("", "iconSet", cT_SortCondition.iconSet.toString());
			if (cT_SortCondition.iconId != null) {
				serializer.attribute("", "iconId", cT_SortCondition.iconId.toString());
			}
			Iterator<OfficeElement> itor = cT_SortCondition.getMembers();
			while (itor.hasNext()) {
				OfficeElement member = itor.next();
				member.serialize(member, serializer, member.getTagName());
			}

			((XmlSerializer) serializer).endTag(nameSpace, name);
		} catch (Exception re) {
			// Reports the failing element by class name on standard error; the exception is not
			// rethrown.
			System.err.println("CT_SortCondition");
			System.err.println(re);
		}
	}
}
