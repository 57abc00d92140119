/*
 * Describes one conditional-format entry with scope, type and priority attributes and optional
 * pivot-area or extension children. The constructor presets scope and type, but priority must be
 * assigned before serialize is called. serialize writes all three attributes and then the children
 * in insertion order.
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
public class CT_ConditionalFormat extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String scope;

	@Nullable
	public String type;

	/**
	 * Has no default. On a fresh instance, serialize fails at this attribute after scope and type
	 * have already been written, and the exception is only printed to standard error.
	 */
	@Nonnull
	public Long priority;

	@Nonnull
	private List<OfficeElement> members;

	public CT_ConditionalFormat() {
		members = new LinkedList<OfficeElement>();
		// The defaults "selection" and "none" are parsed by ITypeFormatter and always written, so
		// setting either field to null makes serialize throw.
		scope = ITypeFormatter.StringFormatter.valueOf("selection");
		type = ITypeFormatter.StringFormatter.valueOf("none");
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	public boolean isValidateMember(OfficeElement newElement) {
		if (CT_PivotAreas.class.isInstance(newElement)) {
			return true;
		}
		if (CT_ExtensionList.class.isInstance(newElement)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_ConditionalFormat tableElement = (CT_ConditionalFormat) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Attributes are written in a fixed order without null checks.
			serializer.attribute("", "scope", tableElement.scope.toString());
			serializer.attribute("", "type", tableElement.type.toString());
			serializer.attribute("", "priority", tableElement.priority.toString());

			Iterator<OfficeElement> tableIter = tableElement.getMembers();
			while (tableIter.hasNext()) {
				OfficeElement e = tableIter.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception ex) {
			System.err.println(CT_ConditionalFormat.class.getSimpleName());
			System.err.println(ex);
		}
	}

}
