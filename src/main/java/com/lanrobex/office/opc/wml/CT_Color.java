/*
 * Stores a required val and three optional theme attributes for one color element. serialize
 * writes val first, then themeColor, themeTint and themeShade when each is non-null, then the
 * children in insertion order. The output order of tint and shade differs from the order of the
 * fields.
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
public class CT_Color extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * The three theme fields are independent: each one is written only when it is non-null,
	 * whatever the others hold.
	 */
	@Nullable
	public String themeColor ;
	@Nullable
	public String themeShade ;
	@Nullable
	public String themeTint ;
	/**
	 * Must be set before serialize runs; a null val throws right after the start tag and aborts
	 * the rest of the element.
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
	 * Always false, and appendMember does not call it.
	 */
	public boolean isValidateMember(OfficeElement element) {
		return false;
	}
	
	@Override
	public void serialize (OfficeElement out, XmlSerializer xs, String elementName) {
		try {
			CT_Color self = (CT_Color) out;
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", self.val.toString());
			if (self.themeColor != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor", self.themeColor.toString());
			// themeTint is written before themeShade, the reverse of their field order.
			if (self.themeTint != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint", self.themeTint.toString());
			if (self.themeShade != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade", self.themeShade.toString());
				
			Iterator<OfficeElement> iterMember = self.getMembers();
			while (iterMember.hasNext()) {
				OfficeElement e = iterMember.next();
				e.serialize(e, xs, e.getTagName());
			}

			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			// Errors are printed to standard error and the method returns normally, possibly
			// leaving the tag unclosed.
			System.err.println("CT_Color");
			System.err.println(e);
		}
	}
}
