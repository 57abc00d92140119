/*
 * Represents one cell mapped to XML data, with three required attributes plus optional children.
 * serialize writes them in the SpreadsheetML main namespace, attributes first, then each appended
 * child under its own tag.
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
public class CT_SingleXmlCell extends OfficeElement {
	private static final long serialVersionUID = -1;

	/**
	 * These three fields have no defaults and are written without a null check, so all must be set
	 * before serialize runs; a null one throws inside the try, and the element is left unfinished.
	 */
	@Nonnull public Long id;
	@Nonnull public String r;
	@Nonnull public Long connectionId;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Accepts only cell XML property and extension list children; null gives false.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if (CT_XmlCellPr.class.isInstance(element)) {
			return true;
		}

		if (CT_ExtensionList.class.isInstance(element)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String name) {
		try {
			CT_SingleXmlCell cT_SingleXmlCell = (CT_SingleXmlCell) e;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			String nameSpace = NAMESPACE;
			serializer.startTag(nameSpace, name);
			// Attributes are written in field order, id, r, connectionId, before any child
			// content.
			serializer.attribute("", "id", cT_SingleXmlCell.id.toString());
			serializer.attribute("", "r", cT_SingleXmlCell.r.toString());
			serializer.attribute("", "connectionId", cT_SingleXmlCell.connectionId.toString());
			Iterator<OfficeElement> itor = cT_SingleXmlCell.getMembers();
			while (itor.hasNext()) {
				OfficeElement member = itor.next();
				member.serialize(member, serializer, member.getTagName());
			}

			((XmlSerializer) serializer).endTag(nameSpace, name);
		} catch (Exception re) {
			System.err.println("CT_SingleXmlCell");
			System.err.println(re);
		}
	}
}
