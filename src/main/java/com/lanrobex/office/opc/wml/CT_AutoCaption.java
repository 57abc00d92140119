/*
 * Represents one automatic caption entry as an element with two required attributes, name and
 * caption, in the main namespace. It accepts no child types by its own test. serialize emits the
 * start tag, the two attributes, any appended children in order, and then the end tag.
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
public class CT_AutoCaption extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/** OLE Object Prog. ID */
	public @Nonnull String name;
	/** Caption Text */
	public @Nonnull String caption;

	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}
	
	public boolean isValidateMember(OfficeElement val) {
		return false;
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String name) {
		try {
			CT_AutoCaption e = (CT_AutoCaption)elem;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			// Attributes have to be written before any child start tag, since XmlSerializer
			// accepts attribute calls only directly after startTag.
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", e.name.toString());
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "caption", e.caption.toString());
			Iterator<OfficeElement> members = e.getMembers();
			while (members.hasNext()) {
				OfficeElement member = members.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
		} catch (Exception ex) {
			System.err.println("CT_AutoCaption");
			System.err.println(ex);
		}
	}
}
