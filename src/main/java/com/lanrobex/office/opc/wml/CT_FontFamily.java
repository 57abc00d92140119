/*
 * Represents a font-family element with one required val attribute and a child list. serialize
 * writes it in the WordprocessingML main namespace under the tag name it is given.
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
public class CT_FontFamily extends OfficeElement {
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
	 * No member is accepted by this check, and appendMember does not consult it.
	 */
	public boolean isValidateMember(OfficeElement member) {
		final Class<? extends OfficeElement> clzz = member.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj,XmlSerializer s,String m){
		try{
			CT_FontFamily f_obj=(CT_FontFamily)obj;
			String tagname=m;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			// val is read without a null check, so it must be set before serializing or the
			// element ends up without its end tag.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", f_obj.val.toString());
			//loop
			Iterator<OfficeElement> iter=f_obj.getMembers();
			OfficeElement e,t;
			while(iter.hasNext()){
				e=iter.next();
				t=e;
				// Children are written in append order.
				t.serialize(t, s, t.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}catch(Exception e){
			System.err.println("CT_FontFamily");
			System.err.println(e);
			return;
		}
	}
}
