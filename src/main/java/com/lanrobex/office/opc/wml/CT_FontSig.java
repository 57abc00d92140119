/*
 * Represents a font-signature element with six required string attributes and a child list.
 * serialize writes all six attributes in a fixed order right after the start tag, then each
 * appended child, under the tag name supplied by the caller.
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
public class CT_FontSig extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * All six values are stored and written as strings exactly as set; this class does not parse
	 * or check them.
	 */
	@Nonnull
	public String usb0;
	@Nonnull
	public String usb1;
	@Nonnull
	public String usb2;
	@Nonnull
	public String usb3;
	@Nonnull
	public String csb0;
	@Nonnull
	public String csb1;

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);    
	}

	/**
	 * Returns false for any member.
	 */
	public boolean isValidateMember(OfficeElement member) {
		final Class<? extends OfficeElement> clzz = member.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj,XmlSerializer s,String m){
		try{
			CT_FontSig fs_obj=(CT_FontSig)obj;
			String tagname=m;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			// None of the six is null-checked. The first null among them throws, the catch prints
			// the error and returns, and the attributes after it and the end tag are not written.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "usb0", fs_obj.usb0.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "usb1", fs_obj.usb1.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "usb2", fs_obj.usb2.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "usb3", fs_obj.usb3.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "csb0", fs_obj.csb0.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "csb1", fs_obj.csb1.toString());
			//loop
			Iterator<OfficeElement> iter=fs_obj.getMembers();
			OfficeElement e,t;
			while(iter.hasNext()){
				e=iter.next();
				t=e;
				t.serialize(t, s, t.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}catch(Exception e){
			// Only the class name and the exception are reported.
			System.err.println("CT_FontSig");
			System.err.println(e);
			return;
		}
	}
}
