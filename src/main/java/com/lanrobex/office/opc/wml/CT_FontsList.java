/*
 * Holds a list of child elements, of which isValidateMember accepts only CT_Font. serialize writes
 * them in append order inside a WordprocessingML element whose tag name the caller passes.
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
public class CT_FontsList extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}
	/**
	 * Appends without validation; the order of calls is the output order.
	 */
	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}
	/**
	 * CT_Font and its subclasses pass; anything else, including the other font-related kinds,
	 * returns false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		final Class<? extends OfficeElement> clzz = member.getClass();
		if (CT_Font.class.isAssignableFrom(clzz)) {
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj,XmlSerializer s,String m){
		try{
			CT_FontsList fl_obj=(CT_FontsList)obj;
			String tagname=m;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			//loop
			Iterator<OfficeElement> iter=fl_obj.getMembers();
			OfficeElement e,t;
			while(iter.hasNext()){
				e=iter.next();
				t=e;
				// Each child picks its own tag name, so this list element only supplies the
				// wrapper.
				t.serialize(t, s, t.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}catch(Exception e){
			System.err.println("CT_FontsList");
			System.err.println(e);
			return;
		}
	}
}
