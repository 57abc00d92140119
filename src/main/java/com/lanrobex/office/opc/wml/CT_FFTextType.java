/*
 * Represents an element that carries one required val attribute plus a child list, and writes
 * itself as XML in the WordprocessingML main namespace under a tag name the caller chooses.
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
public class CT_FFTextType extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String val;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Rejects every member, so by this check the element takes no children, though appendMember
	 * still adds whatever it is given.
	 */
	public boolean isValidateMember(OfficeElement member) {
		final Class<? extends OfficeElement> clzz = member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement obj,XmlSerializer s,String m){
		try{
			CT_FFTextType fftt_obj=(CT_FFTextType)obj;
			String tagname=m;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			// val must be set first: a null throws NullPointerException here, and the catch
			// reports it and returns before the end tag is written.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", fftt_obj.val.toString());
			//loop
			Iterator<OfficeElement> iter=fftt_obj.getMembers();
			OfficeElement e,t;
			while(iter.hasNext()){
				e=iter.next();
				t=e;
				t.serialize(t, s, t.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}catch(Exception e){
			System.err.println("CT_FFTextType");
			System.err.println(e);
			return;
		}
	}
}
