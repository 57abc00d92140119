/*
 * Models an element that carries a relationship id attribute and an ordered list of child
 * elements, and writes it through an XmlPull serializer. Children added with appendMember are
 * emitted by serialize in the order they were added, each under its own tag name. isValidateMember
 * accepts no child type. Any exception during writing is printed to standard error and not passed
 * on.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

// relationship-id
@NotThreadSafe
public class CT_TablePart extends OfficeElement {
	private static final long		serialVersionUID = -1;
	
	/**
	 * Written as an attribute literally named r:id, with an empty namespace string.
	 */
	@Nonnull
	public String					id;
	
	@Nonnull
	private List<OfficeElement>		members;

	public CT_TablePart() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		Class<? extends OfficeElement> member_class = member.getClass();
		boolean is_valid = false;
		return is_valid;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			// Fields are read from the cast argument rather than from this, so callers pass the
			// element itself, as the member loop below does.
			CT_TablePart tb_part = (CT_TablePart)e;
			s.startTag(null, tagName);
			if(id!=null){
				s.attribute("", "r:id", tb_part.id.toString());
			}
			Iterator<OfficeElement> iter = tb_part.getMembers();
			while(iter.hasNext()){
				OfficeElement member = iter.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception ex) {
			System.err.println("CT_TablePart");
			System.err.println(ex);
		}		
	}
}
