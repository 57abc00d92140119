/*
 * Represents a font entry: a required name attribute and an ordered list of child elements,
 * written back as WordprocessingML XML. isValidateMember names the child kinds the entry accepts,
 * while appendMember stores any element it is given.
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
public class CT_Font extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	@Nonnull
	public String name;

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * The tests use isInstance, so subclasses of the listed types also pass. A null member never
	 * gets that far, since getClass on it throws NullPointerException first.
	 */
	public boolean isValidateMember(OfficeElement member) {
		final Class<? extends OfficeElement> clzz = member.getClass();
		if (CT_String.class.isInstance(member)) {
			return true;
		}
		if (CT_Panose.class.isInstance(member)) {
			return true;
		}
		if (CT_Charset.class.isInstance(member)) {
			return true;
		}
		if (CT_FontFamily.class.isInstance(member)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(member)) {
			return true;
		}
		if (CT_Pitch.class.isInstance(member)) {
			return true;
		}
		if (CT_FontSig.class.isInstance(member)) {
			return true;
		}
		if (CT_FontRel.class.isInstance(member)) {
			return true;
		}
		if (CT_FontRel.class.isInstance(member)) {
			return true;
		}
		if (CT_FontRel.class.isInstance(member)) {
			return true;
		}
		if (CT_FontRel.class.isInstance(member)) {
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj,XmlSerializer s,String m){
		try{
			CT_Font f_obj=(CT_Font)obj;
			String tagname=m;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			// The name attribute is written right after startTag because XmlSerializer accepts
			// attributes only before content. A null name fails here, and the catch returns before
			// endTag.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", f_obj.name.toString());
			//loop
			Iterator<OfficeElement> iter=f_obj.getMembers();
			OfficeElement e,t;
			while(iter.hasNext()){
				e=iter.next();
				t=e;
				t.serialize(t, s, t.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}catch(Exception e){
			System.err.println("CT_Font");
			System.err.println(e);
			return;
		}
	}
}
