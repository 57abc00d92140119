/*
 * Carries smart tag settings as two attributes with defaults and writes them in the SpreadsheetML
 * main namespace. It keeps a child list like its sibling elements but accepts no child type.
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
public class CT_SmartTagPr extends OfficeElement {
	private static final long serialVersionUID = -1;

	/**
	 * Both fields start from formatter-parsed defaults and are always written, so neither may be
	 * null when serialize runs.
	 */
	@Nullable public Boolean embed = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable public String show = (String) ITypeFormatter.StringFormatter.valueOf("all");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns false for any element, so no child is considered valid; a null argument throws on
	 * getClass.
	 */
	public boolean isValidateMember(OfficeElement element) {
		final Class<?> clazz = element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String name) {
		try {
			CT_SmartTagPr cT_SmartTagPr = (CT_SmartTagPr) e;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			String nameSpace = NAMESPACE;
			serializer.startTag(nameSpace, name);
			// Boolean.toString writes "true" or "false" here, not the "1" used by the sheet view
			// element; for example, embed set to Boolean.FALSE yields embed="false".
			serializer.attribute("", "embed", cT_SmartTagPr.embed.toString());
			serializer.attribute("", "show", cT_SmartTagPr.show.toString());
			Iterator<OfficeElement> itor = cT_SmartTagPr.getMembers();
			while (itor.hasNext()) {
				OfficeElement member = itor.next();
				member.serialize(member, serializer, member.getTagName());
			}

			((XmlSerializer) serializer).endTag(nameSpace, name);
		} catch (Exception re) {
			System.err.println("CT_SmartTagPr");
			System.err.println(re);
		}
	}
}
