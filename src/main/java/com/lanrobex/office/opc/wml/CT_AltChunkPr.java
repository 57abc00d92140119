/*
 * Holds the properties of an alternate chunk, whose only accepted child type is CT_OnOff.
 * appendMember puts children into an ordered list and points matchSrc at the latest CT_OnOff.
 * serialize writes the start tag, each child in insertion order, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AltChunkPr extends OfficeElement {
	private static final long serialVersionUID = -1L;

	public CT_OnOff matchSrc;
	
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
		// matchSrc follows the last CT_OnOff appended; output comes from the list, so setting
		// matchSrc directly is never serialized.
		if (CT_OnOff.class.isInstance(elem)) {matchSrc = (CT_OnOff)elem;}
	}
	
	public boolean isValidateMember(OfficeElement val) {
		if (CT_OnOff.class.isInstance(val)) {return true;}

		return false;
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String name) {
		try {
			CT_AltChunkPr e = (CT_AltChunkPr)elem;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			Iterator<OfficeElement> members = e.getMembers();
			while (members.hasNext()) {
				OfficeElement member = members.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
		} catch (Exception ex) {
			System.err.println("CT_AltChunkPr");
			System.err.println(ex);
		}
	}
}
