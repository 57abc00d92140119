/*
 * Represents an element with a required val attribute and an optional id attribute. It writes them
 * as a WordprocessingML element, followed by any appended children, under the tag name passed to
 * serialize.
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
public class CT_FitText extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	@Nonnull
	public String val;
	@Nullable
	public String id;

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns false for every member, whatever its class.
	 */
	public boolean isValidateMember(OfficeElement member) {
		final Class<? extends OfficeElement> clzz = member.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj,XmlSerializer s,String m){
		try{
			CT_FitText ft_obj=(CT_FitText)obj;
			String tagname=m;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			// XmlSerializer requires attributes to come directly after startTag and before any
			// child is written, so both are emitted ahead of the member loop.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", ft_obj.val.toString());
			// id is written only when set; a null val is not skipped and fails inside the try.
			if (ft_obj.id != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", ft_obj.id.toString());
			}
			//loop
			Iterator<OfficeElement> iter=ft_obj.getMembers();
			OfficeElement e,t;
			while(iter.hasNext()){
				e=iter.next();
				t=e;
				t.serialize(t, s, t.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}catch(Exception e){
			System.err.println("CT_FitText");
			System.err.println(e);
			return;
		}
	}
}
