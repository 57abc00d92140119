/*
 * Holds the attribute values and child elements of one page-border element and writes them to an
 * XmlPull serializer. Callers set the public fields, add children with appendMember, then call
 * serialize, which writes val, then each optional attribute that is non-null, then the children in
 * the order they were added.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_BottomPageBorder extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nullable
	public String bottomLeft ;
	@Nullable
	public String bottomRight ;
	@Nullable
	public String color ;
	@Nullable
	public String frame ;
	@Nullable
	public String id ;
	@Nullable
	public String shadow ;
	@Nullable
	public BigInteger space ;
	@Nullable
	public BigInteger sz ;
	@Nullable
	public String themeColor ;
	@Nullable
	public String themeShade ;
	@Nullable
	public String themeTint ;
	/**
	 * Written without a null check, so a null val makes toString throw after the start tag is
	 * already out.
	 */
	@Nonnull
	public String val ;
	/**
	 * A LinkedList kept in append order; getMembers and serialize both walk it in that order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elementToBeAdded) {
		members.add(elementToBeAdded);
	}
	
	/**
	 * Always false, but appendMember never calls it, so any element passed in is still stored and
	 * serialized.
	 */
	public boolean isValidateMember(OfficeElement element) {
		return false;
	}
	
	@Override
	public void serialize (OfficeElement out, XmlSerializer xs, String elementName) {
		try {
			// The values come from out, not from this; an argument of another type throws
			// ClassCastException, which the catch block reports.
			CT_BottomPageBorder self = (CT_BottomPageBorder) out;
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", self.val.toString());
			if (self.color != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color", self.color.toString());
			if (self.themeColor != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor", self.themeColor.toString());
			if (self.themeTint != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint", self.themeTint.toString());
			if (self.themeShade != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade", self.themeShade.toString());
			// BigInteger values are written through toString, so sz set to 4 comes out as the
			// decimal text "4".
			if (self.sz != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz", self.sz.toString());
			if (self.space != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space", self.space.toString());
			if (self.shadow != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow", self.shadow.toString());
			if (self.frame != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame", self.frame.toString());
			// id, bottomLeft and bottomRight go into the relationships namespace, while every
			// other attribute uses the main namespace.
			if (self.id != null) xs.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships","id", self.id.toString());
			if (self.bottomLeft != null) xs.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships","bottomLeft", self.bottomLeft.toString());
			if (self.bottomRight != null) xs.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships","bottomRight", self.bottomRight.toString());
				
			Iterator<OfficeElement> iterMember = self.getMembers();
			while (iterMember.hasNext()) {
				OfficeElement e = iterMember.next();
				e.serialize(e, xs, e.getTagName());
			}

			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_BottomPageBorder");
			System.err.println(e);
		}
	}
}
