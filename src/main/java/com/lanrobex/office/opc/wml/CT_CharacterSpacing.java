/*
 * Holds one required val attribute plus a child list. serialize writes val unconditionally, emits
 * the children in append order and closes the tag.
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
public class CT_CharacterSpacing extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Stored as a String and written as given, so no numeric conversion happens here.
	 */
	@Nonnull
	public String val ;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	public void appendMember(OfficeElement elementToBeAdded) {
		members.add(elementToBeAdded);
	}
	
	/**
	 * Returns false for every element, while appendMember adds without checking.
	 */
	public boolean isValidateMember(OfficeElement element) {
		return false;
	}
	
	@Override
	public void serialize (OfficeElement out, XmlSerializer xs, String elementName) {
		try {
			CT_CharacterSpacing self = (CT_CharacterSpacing) out;
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
			// A null val throws here, once the start tag is written; the catch block then prints
			// the error.
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", self.val.toString());
				
			Iterator<OfficeElement> iterMember = self.getMembers();
			while (iterMember.hasNext()) {
				OfficeElement e = iterMember.next();
				e.serialize(e, xs, e.getTagName());
			}

			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_CharacterSpacing");
			System.err.println(e);
		}
	}
}
