/*
 * Represents an alternate-content chunk: an optional relationship id attribute plus child
 * elements, chiefly its import properties. appendMember stores each child in the ordered member
 * list and also keeps any CT_AltChunkPr in altChunkPr. serialize reads only the list, so that
 * field is a convenience view, and assigning it directly does not change the output.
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
public class CT_AltChunk extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/** ID Reference of Alternate Content */
	public @Nullable String id;

	/** Alternate Format Import Properties */
	public CT_AltChunkPr altChunkPr;

	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
		// When several CT_AltChunkPr children are appended, the field keeps the last one while all
		// of them stay in the list.
		if (CT_AltChunkPr.class.isInstance(elem)) {altChunkPr = (CT_AltChunkPr)elem;}
	}
	
	public boolean isValidateMember(OfficeElement val) {
		if (CT_AltChunkPr.class.isInstance(val)) {return true;}

		return false;
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String name) {
		try {
			CT_AltChunk e = (CT_AltChunk)elem;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			// The attribute is omitted when id is null; when present it goes in the relationships
			// namespace, unlike the element tag, which uses the main namespace.
			if (e.id != null) {
				serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", e.id.toString());
			}
			Iterator<OfficeElement> members = e.getMembers();
			while (members.hasNext()) {
				OfficeElement member = members.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
		} catch (Exception ex) {
			System.err.println("CT_AltChunk");
			System.err.println(ex);
		}
	}
}
