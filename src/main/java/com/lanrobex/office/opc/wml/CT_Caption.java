/*
 * Carries the attributes of one caption definition and writes them as a single element. name is
 * always written first. pos, chapNum, heading, noLabel and numFmt follow when set, with sep last.
 * Any appended children come after the attributes, in the order they were added.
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
public class CT_Caption extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nullable
	public String chapNum ;
	/**
	 * Written through BigInteger.toString, so a heading of 2 is written as the text "2".
	 */
	@Nullable
	public BigInteger heading ;
	/**
	 * Required: serialize calls toString on it with no null check, so a null name throws once the
	 * start tag has been written.
	 */
	@Nonnull
	public String name ;
	@Nullable
	public String noLabel ;
	@Nullable
	public String numFmt ;
	@Nullable
	public String pos ;
	@Nullable
	public String sep ;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elementToBeAdded) {
		members.add(elementToBeAdded);
	}
	
	/**
	 * Always false; appendMember accepts any element regardless.
	 */
	public boolean isValidateMember(OfficeElement element) {
		return false;
	}
	
	@Override
	public void serialize (OfficeElement out, XmlSerializer xs, String elementName) {
		try {
			CT_Caption self = (CT_Caption) out;
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", self.name.toString());
			// The order of these calls fixes the attribute order in the output, which is not the
			// order in which the fields are declared.
			if (self.pos != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pos", self.pos.toString());
			if (self.chapNum != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapNum", self.chapNum.toString());
			if (self.heading != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "heading", self.heading.toString());
			if (self.noLabel != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "noLabel", self.noLabel.toString());
			if (self.numFmt != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numFmt", self.numFmt.toString());
			if (self.sep != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sep", self.sep.toString());
				
			Iterator<OfficeElement> iterMember = self.getMembers();
			while (iterMember.hasNext()) {
				OfficeElement e = iterMember.next();
				e.serialize(e, xs, e.getTagName());
			}

			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_Caption");
			System.err.println(e);
		}
	}
}
