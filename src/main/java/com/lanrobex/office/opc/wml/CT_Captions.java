/*
 * A container element with no attributes of its own. serialize writes the start tag, each appended
 * child in insertion order under the child's own tag name, and the end tag.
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
public class CT_Captions extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elementToBeAdded) {
		members.add(elementToBeAdded);
	}
	
	/**
	 * Accepts only CT_Caption and CT_AutoCaptions instances, but appendMember does not call this,
	 * so other types can still be added and serialized.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if (CT_Caption.class.isInstance(element))
			return true;
		if (CT_AutoCaptions.class.isInstance(element))
			return true;
		return false;
	}
	
	@Override
	public void serialize (OfficeElement out, XmlSerializer xs, String elementName) {
		try {
			CT_Captions self = (CT_Captions) out;
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
				
			// With no members the output is just an empty element named elementName.
			Iterator<OfficeElement> iterMember = self.getMembers();
			while (iterMember.hasNext()) {
				OfficeElement e = iterMember.next();
				e.serialize(e, xs, e.getTagName());
			}

			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_Captions");
			System.err.println(e);
		}
	}
}
