/*
 * Holds a container element whose valid children are CT_Comment entries. serialize writes the
 * start tag in the WordprocessingML namespace, each appended child in order, and the end tag, with
 * no attributes of its own. A failure is printed and not rethrown.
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
public class CT_Comments extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Children are kept in insertion order, which is the order the comments are written.
	 */
	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	/**
	 * isAssignableFrom on the runtime class accepts CT_Comment and its subclasses. A null child
	 * throws NullPointerException from getClass.
	 */
	public boolean isValidateMember(OfficeElement child) {
		Class<?> cls = child.getClass();
		if (CT_Comment.class.isAssignableFrom(cls)) {
			return true;
		}

		return false;

	}

	public CT_Comments() {
		this.members = new LinkedList<OfficeElement>();

	}

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String elementName) {
		try {
			CT_Comments parentTmp = ((CT_Comments) parent);
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);

			Iterator<OfficeElement> itParentTmpChildren = parentTmp.getMembers();
			while (itParentTmpChildren.hasNext()) {
				OfficeElement elem = itParentTmpChildren.next();
				// Each comment writes itself, with itself as parent and its own tag name.
				elem.serialize(elem, s, elem.getTagName());

			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			// The exception is printed and swallowed. Comments after a failing one, and the end
			// tag, are not written.
			System.err.println("CT_Comments");
			System.err.println(e);
		}
	}

}
