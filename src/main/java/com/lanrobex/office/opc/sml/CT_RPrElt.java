/*
 * Models run properties as an ordered list of child property elements with no attributes of its
 * own. serialize opens a tag with a null namespace and writes each appended child in insertion
 * order. It then closes the tag. isValidateMember lists the accepted child types, but appendMember
 * does not enforce them.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RPrElt extends OfficeElement {
	private static final long serialVersionUID = -1L;
	

	/**
	 * Child elements in append order; serialize writes them in this order, so the order of the
	 * properties is set by the caller.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	
	/**
	 * Returns true for instances of CT_FontName, CT_IntProperty, CT_BooleanProperty, CT_Color,
	 * CT_FontSize, CT_UnderlineProperty, CT_VerticalAlignFontProperty and CT_FontScheme, and false
	 * for anything else, including null; repeated checks on one type give the same answer.
	 */
	public boolean isValidateMember(OfficeElement o) {
		if (CT_FontName.class.isInstance(o))
			return true;
		if (CT_IntProperty.class.isInstance(o))
			return true;
		if (CT_IntProperty.class.isInstance(o))
			return true;
		if (CT_BooleanProperty.class.isInstance(o))
			return true;
		if (CT_BooleanProperty.class.isInstance(o))
			return true;
		if (CT_BooleanProperty.class.isInstance(o))
			return true;
		if (CT_BooleanProperty.class.isInstance(o))
			return true;
		if (CT_BooleanProperty.class.isInstance(o))
			return true;
		if (CT_BooleanProperty.class.isInstance(o))
			return true;
		if (CT_BooleanProperty.class.isInstance(o))
			return true;
		if (CT_Color.class.isInstance(o))
			return true;
		if (CT_FontSize.class.isInstance(o))
			return true;
		if (CT_UnderlineProperty.class.isInstance(o))
			return true;
		if (CT_VerticalAlignFontProperty.class.isInstance(o))
			return true;
		if (CT_FontScheme.class.isInstance(o))
			return true;

		return false;
	}

	public void serialize(OfficeElement e, XmlSerializer s, String name) {
		try {

			// e must be a CT_RPrElt; any other type throws ClassCastException, which the catch
			// below reports.
			final CT_RPrElt content = (CT_RPrElt) e;
			
			// A null namespace goes to both startTag and endTag, so the pair matches.
			java.lang.String uri = null;
			s.startTag(uri, name);
			
			
			
			
			Iterator<OfficeElement> iterator = content.getMembers();
			
			while (iterator.hasNext()) {
				
				final OfficeElement member = (OfficeElement) iterator.next();
				
				final String localName = member.getTagName();
				
				// Each child writes itself under the name from its own getTagName.
				member.serialize(member, s, localName);
			}
			
			
			s.endTag(uri, name);
			
			
		} catch (Exception ex) {
			// Errors are printed with the class name and not rethrown, so the caller sees a normal
			// return.
			System.err.println("CT_RPrElt");
			System.err.println(ex);
		}
	}

}
