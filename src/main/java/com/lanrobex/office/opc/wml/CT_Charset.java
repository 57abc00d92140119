/*
 * Models a character-set element with two optional attributes. serialize writes val and then
 * characterSet, each only when non-null, followed by the children in insertion order. With neither
 * set and no children, it writes an empty element.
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
public class CT_Charset extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * Both attributes are Strings written as given, with no validation.
	 */
	@Nullable
	public String characterSet ;
	@Nullable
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
	 * Always false; appendMember ignores it.
	 */
	public boolean isValidateMember(OfficeElement element) {
		return false;
	}
	
	@Override
	public void serialize (OfficeElement out, XmlSerializer xs, String elementName) {
		try {
			CT_Charset self = (CT_Charset) out;
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
			// Braces on these checks are cosmetic: each guards a single attribute call.
			if (self.val != null) {
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", self.val.toString());
			}
			if (self.characterSet != null) {
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "characterSet", self.characterSet.toString());
			}
				
			Iterator<OfficeElement> iterMember = self.getMembers();
			while (iterMember.hasNext()) {
				OfficeElement e = iterMember.next();
				e.serialize(e, xs, e.getTagName());
			}

			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_Charset");
			System.err.println(e);
		}
	}
}
